package app.signup

import presenter.BaseAuthPresenter

/** The presenter of a guest sign-up under the name the user callbacks give it; the same class as BaseAuthPresenter. */
typealias GuestSignUpHandler = BaseAuthPresenter<*>
