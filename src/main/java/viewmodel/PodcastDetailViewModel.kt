package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.download.DownloadRequest
import app.items.PlaybackController
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.triton.TritonOnDemandManager
import com.renvolia.framework.base.player.Player2
import com.renvolia.framework.download.DownloadManager
import playback.BasePlaybackController

/**
 * One episode shown full screen (fragment_podcast_detail): its texts, its play and download
 * state, and the taps on close, download and more.
 */
class PodcastDetailViewModel : ViewModel(), BasePlaybackController.DownloadListener {

    interface PodcastDetailListener {
        fun bindViewModel(viewModel: ViewModel)
        fun onClose()
        fun startDownload(downloadRequest: DownloadRequest)
        fun showPelneFenDialog(podcastItem: PodcastItem)
    }

    var view: PodcastDetailListener? = null

    lateinit var podcastItem: PodcastItem
    var podcastItems: List<PodcastItem> = emptyList()

    val title = MutableLiveData<String>()
    val date = MutableLiveData<String>()
    val duration = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val imageUrl = MutableLiveData<String>()
    val explicit = MutableLiveData<Boolean>()

    val playbackController = PlaybackController()

    /**
     * Fills the texts, attaches playback and download for the episode, then hands itself to the
     * view.
     */
    fun init(item: PodcastItem, items: List<PodcastItem>, player: Player2) {
        podcastItem = item
        podcastItems = items
        title.value = item.getTheTitle()?.trim()
        date.value = item.getDate()
        duration.value = item.getDurationText()
        description.value = item.contentDescription
        imageUrl.value = item.getTheImageUrl()
        explicit.value = item.isExplicit
        playbackController.attachDownloadService("Downloading", PodcastDownloadRepo.permissionRational,
            item, items, player, DownloadManager, TritonOnDemandManager)
        playbackController.downloadListener = this
        view?.bindViewModel(this)
    }

    fun onPlayClick() = playbackController.togglePlayback()

    fun onCloseClick() {
        view?.onClose()
    }

    fun onMoreClick() {
        view?.showPelneFenDialog(podcastItem)
    }

    override fun onStartDownload(podcastRequest: DownloadRequest) {
        view?.startDownload(podcastRequest)
    }

    override fun onCleared() {
        super.onCleared()
        playbackController.onCleared()
    }
}
