package viewmodel

/**
 * A sign-in flow presenter, under the name the email verification page binds it by.
 */
typealias ViewModelBase = presenter.BaseAuthPresenter<*>
