package model

import ep.ViewModelBase

/**
 * A sign-in flow screen's view model typed by what the screen is opened with.
 */
open class BaseModel<T> : ViewModelBase() {

    @Suppress("UNCHECKED_CAST")
    val typedData: T?
        get() = data as T?
}
