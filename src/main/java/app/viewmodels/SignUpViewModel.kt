package app.viewmodels

import androidx.lifecycle.MutableLiveData
import auth.AuthManager
import presenter.BaseAuthPresenter
import session.AppSession

/**
 * Presenter of the sign-in or sign-up page, the first page of the sign-in flow: it takes the
 * user's email, goes on to the email flow and shows how many guest launches are left.
 */
class SignUpViewModel : BaseAuthPresenter<SignUpViewModel.Listener>() {

    interface Listener : BaseAuthPresenter.View {
        fun openSignUpFlow()
        fun updateSignInButton(enable: Boolean)
    }

    /**
     * The page; the same as view.
     */
    var listener: Listener?
        get() = view
        set(value) {
            view = value
        }

    /**
     * Guest launches left; the page sets it before load.
     */
    val guestTrialsRemaining = MutableLiveData<Int>()

    /**
     * The guest button is enabled while guest launches are left.
     */
    override fun load() {
        listener?.updateSignInButton((guestTrialsRemaining.value ?: 0) > 0)
    }

    /**
     * The email typed goes on the session's user (a new one when nobody is signed in), whom the
     * email flow's pages sign in or sign up.
     */
    fun onSignUpClick() {
        val signingIn = AuthManager.getInstance().getUser() ?: return
        signingIn.email = email
        AppSession.getInstance().updateUser(signingIn)
        listener?.openSignUpFlow()
    }
}
