package presenter

/**
 * A sign-in flow presenter, under the name the account page makes it by.
 */
typealias BasePresenter = BaseAuthPresenter<*>
