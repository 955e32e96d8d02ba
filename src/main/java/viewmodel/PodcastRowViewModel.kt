package viewmodel

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.podcasts.PodcastItem
import com.renvolia.framework.base.player.Player2 as PlayerApi
import downloader.Downloader
import permission.PermissionRationale

/**
 * One episode row of a feed: title, date, length and image, with the player and download
 * set-up its play and download buttons use. The episodes of the whole feed go along, so that
 * playing one queues the others.
 */
class PodcastRowViewModel : BaseViewModel<PodcastRowViewModel.Callback>() {

    interface Callback : BaseViewModel.Callback {
        fun onPodcastClicked(item: PodcastItem)
        fun onPodcastPlayClicked(item: PodcastItem)
        fun onPodcastDownloadClicked(item: PodcastItem)
    }

    var item: PodcastItem? = null
    var items: List<PodcastItem> = emptyList()
    var player: PlayerApi? = null
    var downloadManager: Downloader<*>? = null
    var permissionRational: PermissionRationale? = null
    var downloadTitle: String? = null

    val title = MutableLiveData<String?>()
    val subTitle = MutableLiveData<String?>()
    val imageUrl = MutableLiveData<String?>()
    val duration = MutableLiveData<String?>()

    fun setup(
        item: PodcastItem,
        items: List<PodcastItem>,
        player: PlayerApi,
        downloadManager: Downloader<*>,
        permissionRational: PermissionRationale,
        downloadTitle: String
    ) {
        this.item = item
        this.items = items
        this.player = player
        this.downloadManager = downloadManager
        this.permissionRational = permissionRational
        this.downloadTitle = downloadTitle
        title.value = item.getTheTitle()
        subTitle.value = item.getDate()
        imageUrl.value = item.getTheImageUrl()
        duration.value = item.getDurationText()
    }

    fun onClick() {
        item?.let { view?.onPodcastClicked(it) }
    }

    fun onPlayClick() {
        item?.let { view?.onPodcastPlayClicked(it) }
    }

    fun onDownloadClick() {
        item?.let { view?.onPodcastDownloadClicked(it) }
    }
}
