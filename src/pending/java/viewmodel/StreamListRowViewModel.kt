package viewmodel

import com.bellavex.model.streams.StreamListItem
import com.renvolia.framework.base.player.PlayerApi
import downloader.Downloader
import mvvm.BaseViewModel
import permission.PermissionRationale

/**
 * A list of music streams in a feed. It keeps what the nested stream adapter needs to play and
 * download: the player, the download manager, the permission text and the download title.
 */
class StreamListRowViewModel(
    val player: PlayerApi,
    val downloadManager: Downloader<*>,
    val permissionRational: PermissionRationale,
    val downloadTitle: String
) : BaseViewModel<BaseViewModel.Callback>() {
    var item: StreamListItem? = null
}
