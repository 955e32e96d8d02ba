package viewmodel

import com.bellavex.model.streams.StreamListItem
import com.renvolia.framework.base.player.Player2 as PlayerApi
import downloader.Downloader
import permission.PermissionRationale

/**
 * A row holding a list of streams (stations). It carries the player and download set-up that
 * the nested list's rows use.
 */
class StreamListRowViewModel(
    val player: PlayerApi,
    val downloadManager: Downloader<*>,
    val permissionRational: PermissionRationale,
    val downloadTitle: String
) : BaseViewModel<BaseViewModel.Callback>() {

    var item: StreamListItem? = null
}
