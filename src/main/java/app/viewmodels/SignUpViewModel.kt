package app.viewmodels

import androidx.lifecycle.MutableLiveData
import presenter.BaseAuthPresenter

/**
 * Presenter of the sign-in or sign-up page, the first page of the sign-in flow: it offers the
 * email sign-up and shows how many guest launches are left.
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

    fun onSignUpClick() {
        listener?.openSignUpFlow()
    }
}
