package app.page

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * An article or video page shown in a web view (fragment_webview): the address the web view loads.
 */
class PageViewModel : ViewModel() {

    interface Callbacks {
        fun bindViewModel(viewModel: PageViewModel)
    }

    var view: Callbacks? = null

    val webUrl = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>(true)

    fun setWebUrl(url: String) {
        webUrl.value = url
        view?.bindViewModel(this)
    }

    fun onPageFinished() {
        loading.value = false
    }
}
