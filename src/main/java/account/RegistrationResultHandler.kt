/*
 * Picks one of four behaviours by idx and casts the stored receiver to the type that branch needs.
 * Index 0 continues guest registration through a user token refresh; 1 clears a series item's
 * selection; 2 refreshes the user from the API through a LoginResultHandler; any other index reads
 * a token pair from a login.
 */
package account

import android.util.Pair


import logging.DebugManager
import app.shuffle.ShuffleLogin

import java.util.function.Consumer

import com.bellavex.model.api.Api
import com.bellavex.model.database.DatabaseManagerFactory
import com.bellavex.model.series.SeriesItem

import login.LoginResultHandler

import user.account.ShuffleEmailRequest

class RegistrationResultHandler(real: Any, idx: Int): Consumer<Any?> {
    private val real: Any = real
    private val idx: Int = idx
    override fun accept(arg: Any?) {
      if(idx == 0) {
        (real as AppLaunchViewModel).run whenResult@ {
          val success = arg as Boolean?
          DebugManager.logFine(this, "Anonymous user registered with API, success == ${success ?: false}")
          // A null result is treated as false, as the log above reports it.
          val isSuccess = success ?: false
          DebugManager.logDebug(this, "handleShuffleGuestRegistrationResponse()")
          DebugManager.logFine(this, "AFB:- Anonymous user registered, get user token from API and handle guest sign up competition...")
          // RegisterResultCallback ignores what the refresh returns, so the later runnable reports
          // this registration flag rather than the outcome of the refresh; the uid passed may be
          // null.
          Api.refreshUserToken(currentUser?.uid, RegisterResultCallback(isSuccess, this))
        }
        return
      }
      if(idx == 1) {
        (real as SeriesItem).run whenResult@ {
          selected.setValue(false)
        }
        return
      }
      if(idx == 2) {
        (real as ShuffleEmailRequest).run whenResult@ {
          DatabaseManagerFactory.database.refreshUserFromAPI(LoginResultHandler(this, 3))
        }
        return
      }
      (real as ShuffleLogin).run whenResult@ {
        val pair = arg as Pair<*, *>
        // A null or empty token in the pair's second slot ends the login with a null user and
        // skips the API refresh.
        if((pair.second as String?).isNullOrEmpty()) {
          DebugManager.logFine(this, "AFB:- User token is empty")
          postUserResult(null)
          return
        }
        DebugManager.logFine(this, "AFB:- User token is not empty updating user details")
        DatabaseManagerFactory.database.refreshUserFromAPI(UserResultHandler(this, 3))
      }
    }
  }
