package mvvm

/**
 * A sign-in flow presenter, under the name the email verification page makes it by.
 */
typealias MuseBaseVm = presenter.BaseAuthPresenter<*>
