package hp

/**
 * The email-verification screen of the sign-in flow.
 */
interface EmailVerificationContract {

    interface Callbacks {
        /**
         * The screen's view model is initialised; the screen needs nothing more by default.
         */
        fun onEmailVerifReady() {}
    }
}
