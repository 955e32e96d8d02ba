package app.form

/**
 * A sign-in flow screen that holds a form page.
 */
interface FormViewModel {

    interface Listener {
        /**
         * The screen's view model is set up; the screen needs nothing more by default (its base
         * shows the form page itself).
         */
        fun onViewModelInitialised() {}
    }
}
