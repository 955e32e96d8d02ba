/*
 * A screen view model that mirrors the player's current item, the station's on-now show, the queue
 * size and the player's error into LiveData fields the screen observes. Player events refresh
 * errorText from the media session state. A service change refreshes the queue info, the podcast,
 * stream and on-demand flags, previous/next availability, like state and download or playback
 * setup, then the now-playing text. Screen actions such as downloads pass the access guard before
 * reaching the view. onCleared detaches from the player and cancels the queued progress refresh.
 */
package ui.player

import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData
import app.download.DownloadItem
import app.download.DownloadRequest
import app.download.LifecycleBinder
import app.items.PlaybackController
import logging.logDebug
import media.MediaSource
import media.PlayerEventListener
import media.StreamService
import app.permissions.PermissionRationale
import app.playback.TrackerHost
import app.tracking.SourceTracker
import com.bellavex.model.BaseItem
import com.bellavex.model.like.LikeManager
import com.bellavex.model.ondemand.OnDemandService
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.queue.QueueManager
import com.bellavex.model.schedules.ScheduleRepo
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.shows.ShowRepo
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.triton.TritonAudio
import com.bellavex.model.triton.TritonOnDemandManager
import com.swrve.sdk.v0_2
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import ui.access.AccessGuard

class PlayerViewModel : AccessGuard<PlayerViewModel.View>(),
    TrackerHost.Listener, PlayerEventListener {

    interface View : AccessGuard.AccessListener<PlayerViewModel> {
        fun startDownload(request: DownloadRequest)
        fun close()
        fun showInfoDialog()
        fun showPermissionPrompt()
        fun openShow(show: ShowItem)
        fun showDownloadError()
        fun info()
    }

    val sourceTracker = SourceTracker()

    val playbackController = PlaybackController()

    /**
     * Cleared in onCleared; while it is null, onServiceChanged updates only the queue info and the
     * podcast flag.
     */
    var player: Player? = null

    /**
     * These three must be assigned before onServiceChanged handles a PodcastItem with a player
     * set, otherwise reading them there throws.
     */
    lateinit var downloadManager: LifecycleBinder<*>
    lateinit var permissionRational: PermissionRationale
    lateinit var downloadNotificationTextPrefix: String

    val handler = Handler()

    val queueSizeText = MutableLiveData<String>()

    val queueEmpty = MutableLiveData<Boolean>()

    val logoUrl = MutableLiveData<String>()

    val sponsorLogoUrl = MutableLiveData<String>()

    val titleText = MutableLiveData<String>()

    val timeText = MutableLiveData<String>()

    val playedPercent = MutableLiveData<Int>(0)

    val hasContacts = MutableLiveData<Boolean>()

    val isPodcast = MutableLiveData<Boolean>()

    val isStream = MutableLiveData<Boolean>()

    val isLiked = MutableLiveData<Boolean>()

    val infoText = MutableLiveData<String>()

    val positionValue = MutableLiveData<Int>()

    val showActive = MutableLiveData<Boolean>(false)

    val startTimeText = MutableLiveData<String>()

    val startShortText = MutableLiveData<String>()

    val endShortText = MutableLiveData<String>()

    val showItem = MutableLiveData<ShowItem>()

    val isOnDemand = MutableLiveData<Boolean>(false)

    val currentItem = MutableLiveData<StreamService>()

    /**
     * Both stay false unless the current item is on-demand and the player reports a neighbour in
     * that direction.
     */
    val hasPrevious = MutableLiveData<Boolean>(false)
    val hasNext = MutableLiveData<Boolean>(false)

    /** Whether the current item can be downloaded: podcasts can, streams cannot. */
    val isDownloadable = MutableLiveData<Boolean>()

    /** The player's error as its media session shows it (e.g. No connection); null while none. */
    val errorText = MutableLiveData<String>()

    /**
     * Each player event (and the refresh the screen asks for when it opens) reads the session's
     * state again, so an error that came before the screen opened shows too.
     */
    override fun playerEventReceived(evt: AIMPlayerEvent) {
        val state = MediaSessionHandler.mediaSession?.controller?.playbackState
        val error = if (state?.state == PlaybackStateCompat.STATE_ERROR) state.errorMessage?.toString() else null
        // LiveData allows setValue only on the main thread; from other threads postValue hands the
        // value to the main thread to be delivered later.
        if (Looper.myLooper() == Looper.getMainLooper()) errorText.setValue(error) else errorText.postValue(error)
    }

    override fun onSourceChanged(source: MediaSource) {
        logDebug("onSourceChanged()")
        logDebug("to: $source")
    }

    override fun startDownload(request: DownloadRequest) {
        logDebug("startDownload()")
        // A blocked request ends here without reaching the view; a null view also drops it
        // silently.
        if (isAccessBlocked()) {
            return
        }
        view?.startDownload(request)
    }

    /**
     * The playing station's scheduled show takes precedence. The current stream's title and image
     * are used when there is no on-now entry or its show is not found.
     */
    fun updateNowPlaying() {
        val onNow = ScheduleRepo.getStationOn((playbackController.currentStream as? StreamItem)?.stationId)
        if (onNow != null) {
            timeText.setValue(onNow.time)
            val show = ShowRepo.getShow(onNow.getShowId())
            if (show != null) {
                // The logo URLs are set only when they change, so observers are not notified again
                // with the same image; the other fields are set on every call.
                if (logoUrl.value != show.logoUrl) logoUrl.setValue(show.logoUrl)
                if (sponsorLogoUrl.value != show.sponsorLogoUrl) sponsorLogoUrl.setValue(show.sponsorLogoUrl)
                titleText.setValue(show.title)
                playedPercent.setValue(onNow.currentPlayedPercent)
                hasContacts.setValue(show.contacts != null)
                startShortText.setValue(onNow.startShort)
                endShortText.setValue(onNow.endShort)
                showActive.setValue(true)
                showItem.setValue(show)
                return
            }
        }
        // Also reached when an on-now entry exists but its show is missing; in that case timeText
        // keeps the on-now time while title and logo come from the stream.
        showActive.setValue(false)
        if (logoUrl.value != playbackController.currentStream?.imageUrl) logoUrl.setValue(playbackController.currentStream?.imageUrl)
        titleText.setValue(playbackController.currentStream?.title)
    }

    fun updateQueueInfo() {
        val size = QueueManager.size()
        queueSizeText.setValue(size.toString())
        queueEmpty.setValue(size == 0)
    }

    override fun onCleared() {
        // The listener is removed before the reference is dropped, so the player no longer calls
        // back into this cleared model.
        player?.removeListener(this)
        player = null
        playbackController.onCleared()
        logDebug("stopProgressTimerTask()")
        // Cancels any queued progress refresh so that updateNowPlaying does not run after
        // clearing.
        handler.removeCallbacks(progressTimerTask)
    }

    override fun onServiceChanged(service: StreamService) {
        logDebug("onServiceChanged()")
        logDebug("to: $service")
        updateQueueInfo()
        logDebug("updateInfoButton()")

        isPodcast.setValue(service is PodcastItem)

        player?.also {
            // The player's current item drives the controls, not the changed service
            val current = Player.currentService
            currentItem.setValue(current)
            isOnDemand.setValue(current is OnDemandService)
            // Elvis binds tighter than &&, so an unset isOnDemand counts as false and the player
            // is not asked.
            hasPrevious.setValue(isOnDemand.value ?: false && it.hasPrevious())
            hasNext.setValue(isOnDemand.value ?: false && it.hasNext())
            // The branches are tried in order, so an item that is a PodcastItem takes the first
            // branch even if it matches a later type.
            when (current) {
                is PodcastItem -> {
                    playbackController.attachDownloadService(
                        downloadNotificationTextPrefix,
                        permissionRational,
                        current as DownloadItem,
                        v0_2.N(current),
                        it,
                        downloadManager,
                        TritonOnDemandManager
                    )
                    isLiked.setValue(LikeManager.isLiked(current as BaseItem))
                }
                is StreamItem -> {
                    isStream.setValue(true)
                    isLiked.setValue(LikeManager.isLiked(current as BaseItem))
                }
                is TritonAudio -> {
                    playbackController.startPlayback(current, null, it, TritonOnDemandManager)
                }
            }
            // Runs only when a player is present, after the item-specific setup above.
            updateNowPlaying()
        }
    }

    /**
     * Each run refreshes the now-playing fields once; it does not reschedule itself.
     */
    val progressTimerTask = Runnable {
        updateNowPlaying()
    }
}
