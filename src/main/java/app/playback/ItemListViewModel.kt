/*
 * Backs a list row. loadItem seeds the playing flag, fills the title and subtitle from the item,
 * and then binds row playback over the whole item list. loadItem leaves description untouched.
 */
package app.playback

import androidx.lifecycle.MutableLiveData
import app.download.LifecycleBinder
import com.bellavex.model.BaseItem
import com.renvolia.framework.base.player.Player2
import permission.PermissionRationale

class ItemListViewModel(override val item: BaseItem?,
                        open val items: List<BaseItem>,
                        autoPlay: Boolean) : BaseItemViewModel(item, autoPlay) {

    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val description = MutableLiveData<String>()

    /**
     * Starts unselected, and loadItem never changes it.
     */
    val isSelected = MutableLiveData<Boolean>(false)

    /**
     * Fills the row from its item and binds its playback.
     */
    fun loadItem(player: Player2,
                 downloadManager: LifecycleBinder<*>,
                 permissionRational: PermissionRationale,
                 downloadNotificationTextPrefix: String) {
        // A null autoPlay counts as not playing.
        isPlaying.setValue(autoPlay ?: false)
        title.setValue(item.rowTitle())
        subtitle.setValue(item.rowSubtitle())
        bindRowPlayback(items, player, downloadManager, permissionRational, downloadNotificationTextPrefix)
    }
}
