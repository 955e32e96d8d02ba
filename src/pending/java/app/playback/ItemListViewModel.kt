package app.playback

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.BaseItem

class ItemListViewModel(override val item: BaseItem?,
                        open val items: List<BaseItem>,
                        autoPlay: Boolean) : BaseItemViewModel(item, autoPlay) {

    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val description = MutableLiveData<String>()

    /**
     * Starts false, so an entry shows as unselected until set.
     */
    val isSelected = MutableLiveData<Boolean>(false)
}
