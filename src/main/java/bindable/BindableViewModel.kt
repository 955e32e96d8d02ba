package bindable

/**
 * A sign-in flow presenter, under the name the account page binds it by.
 */
typealias BindableViewModel = presenter.BaseAuthPresenter<*>
