package accountcreate

import auth.AsyncCallback
import auth.AuthManager
import presenter.BaseAuthPresenter
import java.lang.ref.WeakReference

/**
 * Presenter of the account page of the sign-in flow: the email (twice) and password (twice) the
 * user types. A valid form signs the session's user up for an email-and-password account.
 */
class AccountCreateViewModel : BaseAuthPresenter<AccountCreateViewModel.AccountCreateFragmentListener>(),
    AsyncCallback<AuthManager.LoginResult> {

    interface AccountCreateFragmentListener : BaseAuthPresenter.View {
        fun clearErrors()
        fun showEmailConfirmError()
        fun showPasswordConfirmError()
        fun showPasswordError()
        fun onAccountCreated()
        fun onAccountReady()
    }

    var emailConfirm: String? = null
    var password: String? = null
    var passwordConfirm: String? = null

    override fun load() {
        view?.onAccountReady()
    }

    /**
     * Checks every field, reporting each failing one, and signs the user up when all pass: both
     * emails equal, a password of 6 or more characters, both passwords equal.
     */
    fun onCreateClick() {
        val page = view ?: return
        page.clearErrors()
        var valid = true
        if (email.isNullOrBlank() || email != emailConfirm) {
            page.showEmailConfirmError()
            valid = false
        }
        if ((password?.length ?: 0) < 6) {
            page.showPasswordError()
            valid = false
        } else if (password != passwordConfirm) {
            page.showPasswordConfirmError()
            valid = false
        }
        if (!valid) return
        user?.let {
            it.email = email
            it.password = password
            it.provider = "password"
            setLoading(true)
            AuthManager.getInstance().signUp(it, WeakReference(this))
        }
    }

    /** The account is created, or Firebase's refusal (e.g. an email already in use) is shown. */
    override fun onComplete(result: AuthManager.LoginResult) {
        setLoading(false)
        if (result.user == null) showError(result.error?.message) else view?.onAccountCreated()
    }
}
