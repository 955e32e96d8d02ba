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
 * The options sheet of a listen-back episode (fragment_listen_back_dialog): play it, download it
 * or open its detail page.
 */
class ListenBackViewModel : ViewModel(), BasePlaybackController.DownloadListener {

    interface PelneFenListener {
        fun bindViewModel(viewModel: ViewModel)
        fun startDownload(downloadRequest: DownloadRequest)
        fun showPodcastDetail(podcastItem: PodcastItem)
    }

    var view: PelneFenListener? = null

    lateinit var podcastItem: PodcastItem

    val title = MutableLiveData<String>()
    val date = MutableLiveData<String>()
    val imageUrl = MutableLiveData<String>()

    /** Whether the user likes the episode, as the last like reply said. */
    val liked = MutableLiveData<Boolean>()

    val playbackController = PlaybackController()

    fun init(item: PodcastItem, items: List<PodcastItem>, player: Player2) {
        podcastItem = item
        title.value = item.getTheTitle()?.trim()
        date.value = item.getDate()
        imageUrl.value = item.getTheImageUrl()
        playbackController.attachDownloadService("Downloading", PodcastDownloadRepo.permissionRational,
            item, items, player, DownloadManager, TritonOnDemandManager)
        playbackController.downloadListener = this
        view?.bindViewModel(this)
    }

    fun onPlayClick() = playbackController.togglePlayback()

    fun onDetailClick() {
        view?.showPodcastDetail(podcastItem)
    }

    override fun onStartDownload(podcastRequest: DownloadRequest) {
        view?.startDownload(podcastRequest)
    }

    override fun onCleared() {
        super.onCleared()
        playbackController.onCleared()
    }
}
