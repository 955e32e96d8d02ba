package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.download.DownloadRequest
import app.items.PlaybackController
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.queue.QueueManager
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.model.triton.TritonOnDemandManager
import com.renvolia.framework.base.player.Player2
import com.renvolia.framework.download.DownloadManager
import playback.BasePlaybackController

/**
 * The options sheet of a podcast episode (fragment_podcast_dialog): play, download, add to the
 * queue, open the episode, its series page or the series' subscription sheet.
 */
class PodcastDialogViewModel : ViewModel(), BasePlaybackController.DownloadListener {

    interface PodcastDialogListener {
        fun bindViewModel(viewModel: PodcastDialogViewModel)
        fun startDownload(downloadrequest: DownloadRequest)
        fun openPodcastList(item: PodcastItem)
        fun openSeries(item: SeriesItem?)
        fun openSeriesDetail(item: PodcastItem)
    }

    var view: PodcastDialogListener? = null

    lateinit var podcastItem: PodcastItem
    var seriesItem: SeriesItem? = null

    val title = MutableLiveData<String>()
    val seriesTitle = MutableLiveData<String>()
    val imageUrl = MutableLiveData<String>()

    /** Whether the user likes the episode, as the last like reply said. */
    val liked = MutableLiveData<Boolean>()

    val playbackController = PlaybackController()

    fun init(item: PodcastItem, items: List<PodcastItem>, player: Player2) {
        podcastItem = item
        seriesItem = SeriesRepo.getSeries(item.seriesId)
        title.value = item.getTheTitle()?.trim()
        seriesTitle.value = seriesItem?.title
        imageUrl.value = item.getTheImageUrl()
        playbackController.attachDownloadService("Downloading", PodcastDownloadRepo.permissionRational,
            item, items, player, DownloadManager, TritonOnDemandManager)
        playbackController.downloadListener = this
    }

    fun onPlayClick() = playbackController.togglePlayback()

    /** Puts the episode at the end of the user's queue; one already queued stays where it is. */
    fun onQueueClick() {
        QueueManager.add(podcastItem)
    }

    fun onOpenClick() {
        view?.openPodcastList(podcastItem)
    }

    fun onSeriesClick() {
        view?.openSeriesDetail(podcastItem)
    }

    /**
     * Opens the subscription sheet of the episode's series; nothing happens when the series is not
     * known.
     */
    fun onSubscribeClick() {
        seriesItem?.let { view?.openSeries(it) }
    }

    override fun onStartDownload(podcastRequest: DownloadRequest) {
        view?.startDownload(podcastRequest)
    }

    override fun onCleared() {
        super.onCleared()
        playbackController.onCleared()
    }
}
