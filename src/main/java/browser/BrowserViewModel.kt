package browser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The in-app browser (activity_browser): whether the page is loading and how far, for the
 * progress bar; the close button ends the screen.
 */
class BrowserViewModel : ViewModel() {

    interface BrowserView {
        fun bindViewModel(viewModel: ViewModel)
        fun finish()
    }

    var view: BrowserView? = null

    val loading = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>()

    /**
     * newProgress is 0 to 100; the page counts as loading until it reaches 100.
     */
    fun onProgressChanged(newProgress: Int) {
        progress.value = newProgress
        loading.value = newProgress < 100
    }

    fun onCloseClick() {
        view?.finish()
    }
}
