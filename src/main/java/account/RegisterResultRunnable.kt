/*
 * Applies a guest registration outcome on the main thread. On success it stores the view model's
 * current user in the session and notifies the view; on failure it logs the problem, shows an
 * error and signs the session out.
 */
package account

import logging.DebugManager

import session.AppSession

class RegisterResultRunnable(success: Boolean, owner: AppLaunchViewModel): Runnable {
    private val success: Boolean = success
    private val owner: AppLaunchViewModel = owner
    override fun run() {
      owner.run {
        if(success) {
          AppSession.getInstance().setCurrentUser(currentUser)
          view?.onGuestRegistered()
        } else {
          DebugManager.logTrace(this, "Error: There was a problem registering with API")
          view?.showError(Exception("Error: There was a problem registering with API"))
          AppSession.getInstance().signOut()
        }
      }
    }
  }
