// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth, which no registry here serves).
// Sign-in keeps accounts in memory, per process: e-mail accounts with their password, and anonymous users.
// E-mails it would send (verification, password reset) go to an outbox, as "<kind>:<address>".
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;
    private final List<String> outbox = new ArrayList<>();

    /** Notified whenever the signed-in user changes. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (accounts.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(this, UUID.randomUUID().toString(), email, false);
        accounts.put(email, user);
        passwords.put(email, password);
        return signedIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = accounts.get(email);
        if (user == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        }
        if (!passwords.get(email).equals(password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid."));
        }
        return signedIn(user);
    }

    /** Answers later, on the main thread, as the real sign-in does once its server has answered. */
    public Task<AuthResult> signInAnonymously() {
        TaskCompletionSource<AuthResult> answer = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                answer.setResult(signedIn(new FirebaseUser(this, UUID.randomUUID().toString(), null, true)).getResult());
            }
        });
        return answer.getTask();
    }

    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        List<String> methods = accounts.containsKey(email)
                ? Collections.singletonList("password") : Collections.<String>emptyList();
        return Tasks.forResult(new SignInMethodQueryResult(methods));
    }

    /** A reset e-mail goes to an address that has an account; any other is refused. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!accounts.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        }
        outbox.add("reset:" + email);
        return Tasks.forResult(null);
    }

    /** The e-mails sent so far, oldest first. */
    public synchronized List<String> getOutbox() {
        return new ArrayList<>(outbox);
    }

    synchronized void send(String kind, String email) {
        outbox.add(kind + ":" + email);
    }

    public synchronized void signOut() {
        currentUser = null;
        notifyListeners();
    }

    public synchronized void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    synchronized Task<AuthResult> linkWithEmail(FirebaseUser user, String email, String password) {
        if (accounts.containsKey(email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        user.becomeEmailAccount(email);
        accounts.put(email, user);
        passwords.put(email, password);
        return Tasks.forResult(new AuthResult(user));
    }

    synchronized void delete(FirebaseUser user) {
        if (user.getEmail() != null) {
            accounts.remove(user.getEmail());
            passwords.remove(user.getEmail());
        }
        if (currentUser == user) {
            signOut();
        }
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners();
        return Tasks.forResult(new AuthResult(user));
    }

    private void notifyListeners() {
        for (AuthStateListener listener : new ArrayList<>(listeners)) {
            listener.onAuthStateChanged(this);
        }
    }
}
