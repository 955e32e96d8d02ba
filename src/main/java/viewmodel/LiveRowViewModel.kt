package viewmodel

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.live.LiveItem

/**
 * A live (video) row of a feed: title, subtitle and image; a tap reports the live item.
 */
class LiveRowViewModel : BaseViewModel<LiveRowViewModel.Callback>() {

    interface Callback : BaseViewModel.Callback {
        fun onLiveClicked(item: LiveItem)
    }

    var item: LiveItem? = null

    val title = MutableLiveData<String?>()
    val subTitle = MutableLiveData<String?>()
    val imageUrl = MutableLiveData<String?>()

    fun onClick() {
        item?.let { view?.onLiveClicked(it) }
    }
}
