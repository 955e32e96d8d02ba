package gp

/**
 * The almost-done screen of the sign-in flow.
 */
interface AlmostDoneContract {

    interface Callbacks {
        /**
         * The screen's view model is initialised; the screen needs nothing more by default.
         */
        fun onAlmostDoneReady() {}
    }
}
