package info

import android.view.View
import androidx.lifecycle.MutableLiveData as u
import viewmodel.BaseViewModel

class InfoViewModel : BaseViewModel<InfoViewModel.Listener>() {

    val isVisible = u<Boolean>(false)
    val isEnabled = u<Boolean>(false)

    /** True when the user is signed in through the telco (digicel) app. */
    val signedInForDigicel = u<Boolean>(false)
    /** True when in-app subscriptions are on, so the subscription help applies. */
    val enableBilling = u<Boolean>(false)

    /**
     * Forwards the clicked view; does nothing while no listener is attached.
     */
    fun onInfo(view: View) {
        listener?.onInfo(view)
    }

    interface Listener : BaseViewModel.BaseView<InfoViewModel> {
        fun onDismiss()
        fun close()
        fun onRetry()
        fun onInfo(view: View)
    }
}
