package jp

/**
 * The password screen of the sign-in flow.
 */
interface PasswordContract {

    interface Callbacks {
        /**
         * The screen's view model is initialised; the screen needs nothing more by default.
         */
        fun onPasswordReady() {}
    }
}
