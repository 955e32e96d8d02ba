package accountcreate

import presenter.BaseAuthPresenter
import session.AppSession

/**
 * Presenter of the account page of the sign-in flow: the email (twice) and password (twice) the
 * user types. A valid form becomes the session user's email-and-password account.
 */
class AccountCreateViewModel : BaseAuthPresenter<AccountCreateViewModel.AccountCreateFragmentListener>() {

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
     * Checks every field, reporting each failing one, and creates the account when all pass: both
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
            it.isAnonymous = false
            AppSession.getInstance().updateUser(it)
        }
        page.onAccountCreated()
    }
}
