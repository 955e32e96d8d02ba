package jp

/**
 * The forgot-password screen of the sign-in flow.
 */
interface ForgotPasswordContract {

    interface Callbacks {
        /**
         * The screen's view model is initialised; the screen needs nothing more by default.
         */
        fun onForgotPasswordReady() {}
    }
}
