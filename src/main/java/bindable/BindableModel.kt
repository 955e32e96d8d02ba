package bindable

/**
 * A sign-in flow presenter, under the name the almost-done page binds it by.
 */
typealias BindableModel = presenter.BaseAuthPresenter<*>
