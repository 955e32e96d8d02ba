package presenters

import presenter.BaseAuthPresenter

/** The auth flows' presenter under the name the user tasks give it; the same class as BaseAuthPresenter. */
typealias AuthPresenter = BaseAuthPresenter<*>
