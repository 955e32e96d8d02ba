package accountcreate

import account.form.ProfileForm
import auth.AsyncCallback
import auth.AuthManager
import java.lang.ref.WeakReference

/**
 * Presenter of the account page of the sign-in flow: the profile form's first and last name and
 * password, with the email and the password typed again. A valid form signs the session's user
 * up for an email-and-password account with the credentials the form builds.
 */
class AccountCreateViewModel : ProfileForm<AccountCreateViewModel.AccountCreateFragmentListener>(),
    AsyncCallback<AuthManager.LoginResult> {

    interface AccountCreateFragmentListener : ProfileForm.SubmitListener<AccountCreateViewModel> {
        fun clearErrors()
        fun showEmailConfirmError()
        fun showPasswordConfirmError()
        fun showPasswordError()
        fun onAccountCreated()
        fun onAccountReady()
    }

    var emailConfirm: String? = null
    var passwordConfirm: String? = null

    override fun load() {
        view?.onAccountReady()
    }

    /**
     * Checks every field, reporting each failing one, and signs the user up when all pass: the
     * form's names and password of 6 or more characters, both emails equal, both passwords equal.
     */
    fun onCreateClick() {
        val page = view ?: return
        page.clearErrors()
        var valid = validate()
        if (email.isNullOrBlank() || email != emailConfirm) {
            page.showEmailConfirmError()
            valid = false
        }
        if (passwordError != null) {
            page.showPasswordError()
        } else if (password != passwordConfirm) {
            page.showPasswordConfirmError()
            valid = false
        }
        if (!valid) return
        user?.let {
            credentials = it
            buildCredentials()
            it.email = email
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
