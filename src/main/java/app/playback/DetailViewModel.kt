/*
 * Backs a detail row. loadItem seeds the playing flag from autoPlay, fills the title from the
 * item, and then binds row playback over the whole item list. isExpanded starts collapsed and is
 * never changed here.
 */
package app.playback

import androidx.lifecycle.MutableLiveData
import app.download.LifecycleBinder
import com.bellavex.model.BaseItem
import com.renvolia.framework.base.player.Player2
import permission.PermissionRationale

class DetailViewModel(override val item: BaseItem?,
                      open val items: List<BaseItem>,
                      autoPlay: Boolean) : BaseItemViewModel(item, autoPlay) {

    val title = MutableLiveData<String>()
    val isExpanded = MutableLiveData<Boolean>(false)

    /**
     * Fills the row's title from its item and binds its playback.
     */
    fun loadItem(player: Player2,
                 downloadManager: LifecycleBinder<*>,
                 permissionRational: PermissionRationale,
                 downloadNotificationTextPrefix: String) {
        // A null autoPlay counts as not playing.
        isPlaying.setValue(autoPlay ?: false)
        title.setValue(item.rowTitle())
        bindRowPlayback(items, player, downloadManager, permissionRational, downloadNotificationTextPrefix)
    }
}
