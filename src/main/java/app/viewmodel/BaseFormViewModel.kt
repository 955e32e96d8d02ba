package app.viewmodel

import ep.ViewModelBase

/**
 * View model of a sign-in flow screen that holds a form page (the account-create screen). Its
 * listener is the screen itself, the same as view; setup is the flow's initialize.
 */
open class BaseFormViewModel : ViewModelBase() {

    val listener: Any?
        get() = view

    fun setListener(listener: Any?) {
        view = listener
    }

    fun setup() = initialize()
}
