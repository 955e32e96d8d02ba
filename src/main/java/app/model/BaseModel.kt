package app.model

/**
 * A sign-in flow presenter, under the name the sign-in or sign-up page binds it by.
 */
typealias BaseModel = presenter.BaseAuthPresenter<*>
