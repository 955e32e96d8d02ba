package auth

import account.ShuffleUserBase
import presenter.BaseAuthPresenter
import session.AppSession

/**
 * Presenter of the password page: once the user is signed in, the session keeps the user and the
 * page leaves the flow.
 */
open class LoginViewModel<T> : BaseAuthPresenter<T>() {

    /**
     * The password typed on the page.
     */
    var password: String? = null

    open fun onLoginComplete(user: ShuffleUserBase) {
        AppSession.getInstance().updateUser(user)
        setLoading(false)
        (view as? BaseAuthPresenter.AuthView)?.navigateToLogin()
    }
}
