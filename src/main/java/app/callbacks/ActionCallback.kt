/*
 * Consumer that routes one asynchronous result to a target chosen by kind: 0 passes a String/Long
 * pair to a token handler, 1 completes login or sign-up, 2 updates a like state, and every other
 * value reports a sign-up registration result. Target and value are cast without checks, so a kind
 * paired with the wrong target type throws ClassCastException.
 */
package app.callbacks

import android.util.Pair
import account.AppLaunchViewModel
import logging.DebugManager as SdkUtils
import app.viewmodel.signup.SignUpViewModel
import com.bellavex.model.digicel.DigicelUserRepoSendRequest
import session.AppSession
import java.util.function.Consumer
import viewmodel.ListenBackViewModel

class ActionCallback(val target: Any?, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> (target as DigicelUserRepoSendRequest).handleTokenResult(value as Pair<String?, Long?>?)
            1 -> {
                val vm = target as AppLaunchViewModel
                val res = value as AppSession.Result?
                if (res != null) {
                    val error = res.error
                    // Success needs both no error and a non-null user; an error-free result with a
                    // null user still falls through to the failure path, which opens the login
                    // screen without showing an error, while a null result does nothing at all.
                    if (error == null) {
                        val user = res.user
                        if (user != null) {
                            vm.onLoginSignUpComplete(user, res.loginOrSignUp)
                            return
                        }
                    }
                    SdkUtils.logDebug(vm, "handleLoginSignUpException()")
                    if (error != null) {
                        vm.view?.showError(error)
                    }
                    vm.view?.launchLoginScreen()
                }
            }
            2 -> {
                val listen = target as ListenBackViewModel
                val success = value as Boolean?
                SdkUtils.logDebug(listen, "Like sent (" + listen.liked + ")")
                // A null value leaves the like state unchanged, though the log line above still
                // runs.
                if (success != null) {
                    listen.liked.l(success)
                }
            }
            else -> {
                val signup = target as SignUpViewModel
                val success = value as Boolean?
                signup.onRegisterResponse(success ?: false)
            }
        }
    }
}
