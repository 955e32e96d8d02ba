package ip

/**
 * The sign-in-or-sign-up screen of the sign-in flow.
 */
interface LoginSignUpContract {

    interface Callbacks {
        /**
         * The screen's view model is initialised; the screen needs nothing more by default.
         */
        fun onLoginSignUpReady() {}
    }
}
