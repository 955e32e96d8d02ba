// Stands in for the internals of FirebaseInstallations (firebase-installations, served) that the
// app's minifier named a_2 and that the app's registration step (ReloadOrRegisterTask, mode 1)
// reaches into; none of them is public in the artifact. The installation entry is kept with the
// artifact's public PersistedInstallation and its expiry told by its public Utils. No Firebase
// server is here: registering an id or fetching a token fails with UNAVAILABLE, and the step
// reports that error as the real class would.
package com.google.firebase.installations;

import android.content.Context;

import com.bellavex.viewmodel.activity.choosemarket.ReloadOrRegisterTask;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.util.HashSet;
import java.util.Set;

public class a_2 {

    /** Guards the stored entry within the process (the real class's lockGenerateFid). */
    public static final Object m = new Object();

    /** The Firebase app the installation belongs to. */
    public final App a;

    /** Where the installation entry is kept. */
    public final Store c;

    /** Tells whether an entry's auth token has run out. */
    public final Expiry d;

    /** The installation id last seen registered (the real class's cachedFid). */
    public String j;

    /** Told when the installation id changes. */
    public final Set<FidListener> k = new HashSet<>();

    /** The last error and the last state reached, for whoever waits on them. */
    public Exception lastError;
    public PersistedInstallationEntry lastState;

    public a_2(FirebaseApp app) {
        a = new App(app);
        c = new Store(new PersistedInstallation(app));
        d = new Expiry(Utils.getInstance());
    }

    /**
     * Registers or refreshes the installation (the real class's doRegistrationOrRefresh): the stored
     * entry, without its auth token when forceRefresh, is reported as the state reached (the stand-in
     * generates no new id), then the server step (ReloadOrRegisterTask, mode 1) runs on a thread of its
     * own, as the real class runs it on its network executor.
     */
    public void b(boolean forceRefresh) {
        PersistedInstallationEntry entry;
        synchronized (m) {
            entry = c.c();
        }
        if (forceRefresh) {
            entry = entry.withClearedAuthToken();
        }
        h(entry);
        new Thread(new ReloadOrRegisterTask(this, forceRefresh)).start();
    }

    /** Fetches a new auth token for a registered entry; there is no server to ask. */
    public PersistedInstallationEntry c(PersistedInstallationEntry entry) throws FirebaseInstallationsException {
        throw new FirebaseInstallationsException("Firebase Installations server not reachable", FirebaseInstallationsException.Status.UNAVAILABLE);
    }

    /** Registers the entry's id with the server; there is no server to ask. */
    public PersistedInstallationEntry f(PersistedInstallationEntry entry) throws FirebaseInstallationsException {
        throw new FirebaseInstallationsException("Firebase Installations server not reachable", FirebaseInstallationsException.Status.UNAVAILABLE);
    }

    /** Reports an error to whoever waits on the installation. */
    public synchronized void g(Exception e) {
        lastError = e;
    }

    /** Reports the state the installation reached to whoever waits on it. */
    public synchronized void h(PersistedInstallationEntry entry) {
        lastState = entry;
    }

    /** The Firebase app and its context. */
    public static final class App {
        public final FirebaseApp app;
        public final Context a;

        App(FirebaseApp app) {
            this.app = app;
            this.a = app.getApplicationContext();
        }

        /** Checks the app is not deleted; the served FirebaseApp tells no deleted state publicly. */
        public void b() {
        }
    }

    /** The stored installation entry. */
    public static final class Store {
        private final PersistedInstallation persisted;

        Store(PersistedInstallation persisted) {
            this.persisted = persisted;
        }

        public PersistedInstallationEntry c() {
            return persisted.readPersistedInstallationEntryValue();
        }

        public PersistedInstallationEntry b(PersistedInstallationEntry entry) {
            return persisted.insertOrUpdatePersistedInstallationEntry(entry);
        }
    }

    /** Token expiry of an entry. */
    public static final class Expiry {
        private final Utils utils;

        Expiry(Utils utils) {
            this.utils = utils;
        }

        public boolean b(PersistedInstallationEntry entry) {
            return utils.isAuthTokenExpired(entry);
        }
    }

    /** Told when the installation id changes. */
    public interface FidListener {
        void a();
    }
}
