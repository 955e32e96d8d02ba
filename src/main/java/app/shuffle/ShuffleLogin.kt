/*
 * Delays the base login completion until the user token and the user record have been fetched from
 * the API. onLoginComplete turns loading on and starts the fetch. postUserResult turns loading off
 * and posts to the main thread. There, handleUserResult shows an error for a null user or
 * otherwise runs the base onLoginComplete.
 */
package app.shuffle

import account.ShuffleUserBase
import android.os.Handler
import android.os.Looper
import auth.LoginViewModel
import com.bellavex.model.api.Api
import com.bellavex.model.user.ShuffleUser
import logging.Logger

class ShuffleLogin : LoginViewModel<Any>() {

    companion object {
        @JvmField
        val IDLE_STATE = 0

        @JvmStatic
        fun handleUserResult(user: ShuffleUser?, owner: ShuffleLogin) {
            when (user) {
                null -> {
                    Logger.error(owner, "AFB:- Error: Could not retrieve user information from API")
                    owner.showError("Error: Could not retrieve user information")
                }
                else -> {
                    Logger.info(owner, "AFB:- User information updated completing login")
                    owner.completeLogin(user)
                }
            }
        }
    }


    var pendingItems: MutableList<String>                 = ArrayList()
    var loadedItems: MutableList<String>                  = ArrayList()

    override fun onLoginComplete(user: ShuffleUserBase) {
        setLoading(true)
        Logger.info(this, "AFB:- login complete, get user token from API...")
        // The token request runs first, and its callback refreshes the user from the database,
        // which passes its result to postUserResult.
        Api.getUserToken(user.uid) { com.bellavex.model.database.DatabaseManagerFactory.database.refreshUserFromAPI { shuffleUser -> postUserResult(shuffleUser) } }
    }

    fun postUserResult(user: ShuffleUser?) {
        setLoading(false)
        // Posting to the main looper runs handleUserResult on the UI thread, whichever thread
        // delivered the result.
        Handler(Looper.getMainLooper()).post { handleUserResult(user, this) }
    }

    // Finishes the login with the base implementation once the user has been fetched
    private fun completeLogin(user: ShuffleUserBase) = super.onLoginComplete(user)
}
