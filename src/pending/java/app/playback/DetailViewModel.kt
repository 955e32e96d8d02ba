package app.playback

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.BaseItem

class DetailViewModel(override val item: BaseItem?,
                      open val items: List<BaseItem>,
                      autoPlay: Boolean) : BaseItemViewModel(item, autoPlay) {

    val title = MutableLiveData<String>()
    /**
     * Starts collapsed; the title and this flag are all this adds to the base.
     */
    val isExpanded = MutableLiveData<Boolean>(false)
}
