package app.register

import app.viewmodel.signup.SignUpViewModel
import java.util.function.Consumer

/**
 * Receives the API's answer to a user registration. kind 1 hands it to a SignUpViewModel's
 * onRegisterResponse; a null answer counts as failure. A target of another class throws
 * ClassCastException.
 */
class RegisterCallback(val target: Any, val kind: Int) : Consumer<Boolean?> {
    override fun accept(success: Boolean?) {
        when (kind) {
            1 -> (target as SignUpViewModel).onRegisterResponse(success ?: false)
        }
    }
}
