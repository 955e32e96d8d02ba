package auth

import account.ShuffleUserBase
import presenter.BaseAuthPresenter
import session.AppSession
import java.lang.ref.WeakReference

/**
 * Presenter of the password page: the typed password is checked against the Firebase account of
 * the user's email; once the user is signed in, the session keeps the user and the page leaves
 * the flow.
 */
open class LoginViewModel<T> : BaseAuthPresenter<T>(), AsyncCallback<AuthManager.LoginResult> {

    /**
     * The password typed on the page.
     */
    var password: String? = null

    /** Logs the user in with the typed password. */
    fun onLoginClick() {
        val signingIn = user ?: return
        setLoading(true)
        AuthManager.getInstance().logIn(signingIn, password, WeakReference(this))
    }

    /** Firebase's answer: a refused password is shown, an accepted one completes the login. */
    override fun onComplete(result: AuthManager.LoginResult) {
        val account = result.user
        if (account == null) {
            setLoading(false)
            showError(result.error?.message)
        } else {
            onLoginComplete(account)
        }
    }

    /**
     * The user (as the API gives it) becomes the session's: the signed-in account's uid and
     * guest flag carry over to it.
     */
    open fun onLoginComplete(user: ShuffleUserBase) {
        this.user?.let {
            user.uid = it.uid
            user.isAnonymous = it.isAnonymous
        }
        AppSession.getInstance().updateUser(user)
        setLoading(false)
        (view as? BaseAuthPresenter.AuthView)?.navigateToLogin()
    }
}
