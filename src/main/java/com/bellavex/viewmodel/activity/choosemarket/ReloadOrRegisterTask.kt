/*
 * Runs one of two jobs, chosen by which constructor built it. In mode 0 it finishes market
 * selection. On success it puts the user with the chosen market into the session, stops the
 * app-level feeds, restarts them in a coroutine and resets onboarding once they have all reported
 * back. On failure it reports the error and clears the session. In mode 1 it reads a persisted
 * installation entry under a lock, registers or refreshes it, writes the result back under the
 * same lock, and then notifies listeners and reports the outcome.
 */
package com.bellavex.viewmodel.activity.choosemarket

import logging.DebugManager
import com.bellavex.App as AppInstance
import com.bellavex.model.user.ShuffleUser
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.installations.local.PersistedInstallation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.AppSession
import java.io.IOException

class ReloadOrRegisterTask : Runnable {

    /**
     * Only the constructors set this: 0 for the view-model job and 1 for the installations job;
     * any value other than 0 takes the installations branch.
     */
    val mode: Int

    val target: Any

    /**
     * In mode 0 this holds the registration success flag; in mode 1 it holds the force-refresh
     * flag.
     */
    val reload: Boolean
    @Override
    override fun run() {
        when (mode) {
            0 -> {
                val viewModel = target as ChooseMarketActivityVM
                if (reload) {
                    // The user now registered with the API has the market chosen.
                    (viewModel.user as? ShuffleUser)?.marketId = viewModel.selectedItem?.id
                    AppSession.getInstance().setUser(viewModel.user)
                    DebugManager.logDebug(viewModel, "reloadFeeds()")
                    val s = AppInstance.session
                    if (s != null) {
                        val feeds = s.startupHelper.appLevelFeeds
                        if (feeds != null) {

                            // stop all the feeds
                            for (f in feeds) {
                                    f?.stopFeed()
                            }
                            // The restart is launched on the main dispatcher only after every feed
                            // in the list has been stopped; the safe call skips null entries in
                            // the list.
                            CoroutineScope(Dispatchers.Main).launch {
                                val activator = com.renvolia.framework.feed.a_2.a(this, feeds)
                                activator.c() { result ->
                                    if (activator.d?.size == activator.b.size) { // check that every feed has reported back
                                        DebugManager.logFine(activator, "Feeds finished re-loading")

                                        activator.c = true
                                        activator.b.clear() // reset
                                        activator.d?.clear() // reset

                                        if (!activator.b()) {
                                            DebugManager.logTrace(activator, "Not all feeds were able to re-load")
                                        } else {
                                            DebugManager.logFine(activator, "All feeds re-loaded successfully")
                                        }

                                        // Do onboarding logic
                                        viewModel.resetOnboarding()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // On failure the view gets onError first, then the session is cleared, and
                    // only then is onRegistrationFailed called.
                    DebugManager.logTrace(viewModel, "Error: There was a problem registering with API")
                    viewModel.view?.onError(Exception("Error: There was a problem registering with API"))
                    AppSession.getInstance().clearSession()
                    viewModel.view?.onRegistrationFailed()
                }
            }
            else -> {
                // Registers or refreshes the installation entry, then stores it and notifies listeners
                val installations = target as com.google.firebase.installations.a_2
                val forceRefresh = reload
                val lock = com.google.firebase.installations.a_2.m
                // The read runs inside the class-wide lock. The result of m4.b_2.a, when it is not
                // null, has b() called in the finally block even if the read throws.
                val entry: com.google.firebase.installations.local.PersistedInstallationEntry = synchronized(lock) {
                    val app = installations.a
                    app.b()
                    val processLock = m4.b_2.a(app.a)
                    try {
                        installations.c.c()
                    } finally {
                        processLock?.b()
                    }
                }
                val updated: com.google.firebase.installations.local.PersistedInstallationEntry
                try {
                    // Entries with REGISTER_ERROR or UNREGISTERED status go through f. Any other
                    // status goes through c, unless forceRefresh is false and
                    // installations.d.b(entry) returns false; in that case the task returns
                    // without writing anything.
                    if (entry.f() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR
                            || entry.f() == PersistedInstallation.RegistrationStatus.UNREGISTERED) {
                        updated = installations.f(entry)
                    } else {
                        if (!forceRefresh && !installations.d.b(entry)) {
                            return
                        }
                        updated = installations.c(entry)
                    }
                } catch (e: FirebaseInstallationsException) {
                    // A failure at this step is passed to g, and nothing is written back or
                    // announced.
                    installations.g(e)
                    return
                }
                // The write uses the same lock and finally pattern as the read.
                synchronized(lock) {
                    val app = installations.a
                    app.b()
                    val processLock = m4.b_2.a(app.a)
                    try {
                        installations.c.b(updated)
                    } finally {
                        processLock?.b()
                    }
                }
                synchronized(installations) {
                    // Listeners run only when at least one is held and the b value of the updated
                    // entry differs from the one read at the start.
                    if (installations.k.size != 0 && !entry.b.equals(updated.b)) {
                        for (fidListener in installations.k) {
                            fidListener.a()
                        }
                    }
                }
                // Only a REGISTERED result stores its b value in installations.j, under the
                // installations monitor.
                if (updated.f() == PersistedInstallation.RegistrationStatus.REGISTERED) {
                    val fid = updated.b
                    synchronized(installations) {
                        installations.j = fid
                    }
                }
                // A REGISTER_ERROR result ends in g with a BAD_CONFIG exception. Otherwise the c
                // status chooses between g with an IOException and h with the updated entry.
                if (updated.f() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
                    installations.g(FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG))
                } else {
                    val status = updated.c
                    if (status == PersistedInstallation.RegistrationStatus.NOT_GENERATED
                            || status == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION) {
                        installations.g(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
                    } else {
                        installations.h(updated)
                    }
                }
            }
        }
    }

    /**
     * Mode 0: reload carries the registration outcome handed on by MainThreadPoster.
     */
    constructor(reload: Boolean, viewModel: ChooseMarketActivityVM){
        mode = 0
        this.reload = reload
        target = viewModel
    }

    constructor(installations: com.google.firebase.installations.a_2, forceRefresh: Boolean){
        mode = 1
        target = installations
        reload = forceRefresh
    }
}
