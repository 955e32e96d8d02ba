/*
 * Backs one podcast or show-episode row: bindPodcast fills its LiveData, looks up the series or
 * show, attaches the download service and works out purchase and lock state. Play, open and
 * download requests pass through the access checks inherited from AccessGuard. They reach the
 * listener only when those checks return false. bindPodcast also sets this ViewModel as the
 * controller's downloadListener.
 */
package app.items

import androidx.lifecycle.MutableLiveData
import app.download.DownloadController
import app.download.DownloadRequest
import logging.DebugManager as SdkUtils
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.model.shows.ShowRepo
import com.bellavex.model.triton.TritonOnDemandManager
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.Player2 as i
import permission.PermissionRationale
import playback.BasePlaybackController
import ui.access.AccessGuard

class PodcastViewModel : AccessGuard<PodcastViewModel.PodcastListener>(), BasePlaybackController.DownloadListener {
    var podcast: PodcastItem? = null
    var seriesItem: SeriesItem? = null
    val title: MutableLiveData<String> = MutableLiveData()
    val seriesTitle: MutableLiveData<String> = MutableLiveData()
    val episodeTitle: MutableLiveData<String> = MutableLiveData()
    val date: MutableLiveData<String> = MutableLiveData()
    val duration: MutableLiveData<String> = MutableLiveData()
    val summary: MutableLiveData<String> = MutableLiveData()
    val imageUrl: MutableLiveData<String> = MutableLiveData()
    val explicit: MutableLiveData<Boolean> = MutableLiveData()
    val trailer: MutableLiveData<Boolean> = MutableLiveData()
    val purchased: MutableLiveData<Boolean> = MutableLiveData()
    val locked: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * A var because bindPodcast swaps in the series' own selected LiveData, so this row and the
     * series share one instance.
     */
    var selected: MutableLiveData<Boolean> = MutableLiveData()
    val playbackController = PlaybackController()

    fun bindPodcast(
        item: PodcastItem,
        shows: List<*>?,
        player: i,
        downloadManager: DownloadController,
        permissionRationale: PermissionRationale,
        notificationText: String
    ) {
        podcast = item
        // If isPodcast() is true, the series fills seriesTitle and selected, and both are skipped
        // when the series is not found; otherwise title comes from the show and is null when no
        // show is found.
        if (item.isPodcast()) {
            seriesItem = SeriesRepo.getSeries(item.seriesId)
            seriesItem?.let {
                seriesTitle.value = it.title
                selected = it.selected
            }
        } else title.value = ShowRepo.getShow(item.showId)?.title
        episodeTitle.value = item.theTitle?.trim()
        imageUrl.value = item.theImageUrl
        date.value = item.getDate()
        duration.value = item.getDurationText()
        summary.value = item.getDate() + " - " + item.getDurationText()
        // A null shows list becomes empty and non-StreamService entries are dropped; PodcastItem
        // entries stay, since PodcastItem is a StreamService.
        playbackController.attachDownloadService(notificationText, permissionRationale, item, shows.orEmpty().filterIsInstance<media.StreamService>(), player, downloadManager, TritonOnDemandManager)
        playbackController.downloadListener = this
        explicit.value = item.isExplicit
        trailer.value = item.isTrailer
        // A null entitlement passes a null id to isPurchased.
        purchased.value = RevenueCatManager.isPurchased(item.entitlement?.externalId)
        // Trailers are always locked; paywalled episodes only while purchases are not enabled
        locked.value = item.isTrailer == true || (item.paywall == true && !RevenueCatManager.enabled)
    }

    fun onPlayClick() {
        if (checkPodcastAccess(podcast)) return
        // Toggles only when not already PLAYING, so a play click never pauses a running stream
        // before the listener's playPodcast.
        if (playbackController.playbackState.value != AIMPlayerEvent.PlaybackState.PLAYING) playbackController.togglePlayback()
        podcast?.let { view?.playPodcast(it) }
    }

    fun onOpenClick() {
        if (checkPodcastAccess(podcast)) return
        // Toggles whatever the current state is, unlike onPlayClick.
        playbackController.togglePlayback()
        podcast?.let { view?.openPodcast(it) }
    }

    override fun onStartDownload(podcastRequest: DownloadRequest) {
        SdkUtils.logDebug(this, "startDownload()")
        SdkUtils.logDebug(this, "view: $view")
        // Uses the default access check, not checkPodcastAccess; when it returns true, the request
        // is dropped.
        if (checkDefaultAccess()) return
        view?.startDownload2(podcastRequest)
    }

    interface PodcastListener : AccessListener<PodcastViewModel> {
        fun startDownload2(podcastRequest: DownloadRequest)
        fun playPodcast(item: PodcastItem)
        fun sharePodcast(item: PodcastItem)
        fun openPodcast(item: PodcastItem)
    }

    override fun onCleared() {
        super.onCleared()
        playbackController.onCleared()
    }
}
