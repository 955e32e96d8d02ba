package passcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bellavex.view.fragment.home.podcasts.publishers.DispatchingObserver

/**
 * View model of the tester login page (fragment_dialog_login): the layout writes the typed code
 * into passcodeLiveData; once four characters are in, observer checks the code and reports to view.
 */
class PasscodeFragment : ViewModel() {

    interface PasscodeListener {
        fun onViewModelReady(viewModel: PasscodeFragment?)
        fun onIncorrectPassword()
        fun onLoginDismissed()
    }

    interface PasscodeView {
        fun onPasscodeCorrect()
        fun onPasscodeWrong()
    }

    var passcodeListener: PasscodeListener? = null

    val passcodeLiveData = MutableLiveData<String>()

    /**
     * Observed forever by the page, so onCleared removes it.
     */
    val observer = DispatchingObserver(this, 2)

    /**
     * A right code closes the login, a wrong one is reported; both go to passcodeListener.
     */
    val view: PasscodeView? = object : PasscodeView {
        override fun onPasscodeCorrect() {
            passcodeListener?.onLoginDismissed()
        }

        override fun onPasscodeWrong() {
            passcodeListener?.onIncorrectPassword()
        }
    }

    override fun onCleared() {
        super.onCleared()
        passcodeLiveData.removeObserver(observer)
    }
}
