/*
 * Routes one callback result by the type code given at construction. Code 0 treats the target as
 * the market view model, logs the registration outcome and asks the API to refresh the user token,
 * handing a MainThreadPoster that carries the outcome. Any other code treats the target as a
 * sign-up view model and refreshes the user from the database through a ResultObserver. A target
 * of the wrong class throws ClassCastException at the cast.
 */
package com.bellavex.viewmodel.activity.choosemarket

import logging.DebugManager
import com.bellavex.model.api.Api
import com.bellavex.model.database.DatabaseManagerFactory

import app.stations.ResultObserver
import java.util.function.Consumer
import app.viewmodel.signup.SignUpViewModel

class DelegatingCallback(val target: Any, val type: Int) : Consumer<Any?> {

    @Override
    override fun accept(o: Any?) {
        when (type) {
            0 ->
              (target as ChooseMarketActivityVM).apply {
                  // A null result is logged as false.
                  val success = o as Boolean?
                  DebugManager.logDebug(
                          this,
                          "Anonymous user registered with API, success == ${success ?: false}"
                  )
                  DebugManager.logDebug(
                          this,
                          "AFB:- Anonymous user registered, get user token from API and handle guest sign up competition..."
                  )
                  Api.refreshUserToken(user?.uid, MainThreadPoster(success!!, this))
              }
            else ->
            (target as SignUpViewModel).apply {
                DatabaseManagerFactory.database.refreshUserFromAPI(
                  ResultObserver(
                    this,
                    1)
                )
            }
        }
    }


}
