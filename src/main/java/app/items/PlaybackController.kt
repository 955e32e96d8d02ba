package app.items

import com.bellavex.model.queue.QueueManager
import com.bellavex.model.triton.TritonListener
import com.bellavex.model.triton.TritonOnDemandManager
import com.renvolia.framework.base.player.Player2
import androidx.lifecycle.ViewModel
import app.download.DownloadController
import app.download.DownloadItem
import app.download.DownloadRequest
import logging.Logger
import permission.PermissionRationale
import media.StreamService
import playback.DownloadPlaybackController
import playback.TimeStringFormatter

/**
 * Adds queue-based playback and Triton ad callbacks on top of DownloadPlaybackController.
 */
class PlaybackController : DownloadPlaybackController(), TritonListener {

    /** The screen model this controller works for; set by the player screen. */
    var viewModel: ViewModel? = null

    /** The ad manager the callers hand in; told of this controller as each playback starts. */
    private var tritonManager: TritonOnDemandManager? = null

    /**
     * startPlayback with this controller's own live and on-demand formatters.
     */
    fun startPlayback(r: StreamService?, p: ArrayList<StreamService>?, player: Player2, tritonManager: TritonOnDemandManager) {
        startPlayback(r, p, player, liveTimeFormatter, odTimeFormatter, tritonManager)
    }

    /**
     * The formatters default to liveTimeFormatter and odTimeFormatter, and p may be null.
     */
    fun startPlayback(
        r: StreamService?,
        p: ArrayList<StreamService>? = null,
        player: Player2,
        liveTimeStringFormatter: TimeStringFormatter = liveTimeFormatter,
        odTimeStringFormatter: TimeStringFormatter = odTimeFormatter,
        tritonManager: TritonOnDemandManager
    ) {
        bindService(r, p, player, liveTimeStringFormatter, odTimeStringFormatter)
        this.tritonManager = tritonManager
    }

    fun playQueued() {
        // The controller that starts playback is the one told when its pre-roll has finished.
        tritonManager?.insertAds(this)

        // Clearing the failed flag first lets a service whose sources all failed be tried again.
        currentService?.setAllSourcesFailedSate(false)

        // Play playlist
        val playlist = playlist
        // The local copy lets the null check smart-cast, since the property could change between
        // reads.
        if (playlist != null) {
            // This is -1 when currentService is not in the playlist or is null. The queue is still
            // replaced, but nothing is started from it.
            val i = playlist.indexOf(currentService)

            QueueManager.addPlaylist(playlist, i)

            if (i >= 0) displayPlayer?.playFromQueue(i, QueueManager.playlist)
        } else {
            // Play this episode
            currentService?.play(null)
        }
    }

    /**
     * Restarts the current service when it is playable and has not failed, and otherwise plays
     * from the queue.
     */
    fun togglePlayback() {
        Logger.debug(this, "onPlaybackToggle()")

        // Have current service and hasn't failed
        if (isPlayable(currentService) && currentService?.hasFailed() != true) {

            restartService()

        } else { // Play queue

            Logger.debug(this, "newService()")
            playQueued()
        }
    }

    /**
     * A null service leaves currentService null, so playQueued then starts nothing.
     */
    override fun adFinished(r: StreamService?) {
        Logger.debug(this, "adFinished()")

        currentService = r
        if (r != null) rebindService(r, r.player)

        // Play queue
        playQueued()
    }

    /**
     * Delegates to playQueued, which starts from currentService's own position in the playlist.
     */
    override fun playNext() {
        Logger.debug(this, "playNext()")
        playQueued()
    }

    /**
     * Initialise download info
     */
    fun attachDownloadService(
        downloadNotificationTextPrefix: String,
        downloadPermissionRationalText: PermissionRationale,
        service: DownloadItem,
        list: List<StreamService>?,
        player: Player2,
        downloadManager: DownloadController,
        tritonManager: TritonOnDemandManager
    ) {
        // The states below are read once here, so later download progress is not picked up by this
        // method.
        this.downloadManager = downloadManager
        this.tritonManager = tritonManager
        cancelledState.postValue(downloadManager.isCancelled(service))
        progressState.postValue(downloadManager.getProgress(service))
        downloadedState.postValue(downloadManager.isDownloaded(service))

        // Create download request
        downloadRequest = DownloadRequest(
            "$downloadNotificationTextPrefix ${service.getDownloadTitle()}",
            downloadPermissionRationalText,
            service
        )

        // Attach download service
        downloadService = service
        // This runs after downloadRequest and downloadService are assigned.
        downloadManager.addListener(this)

        // An item that is not a StreamService is set up for download only and is not bound for
        // playback.
        if (service is StreamService) {
            // Attach playback service
            bindService(service, list, player, liveTimeFormatter, odTimeFormatter)
        }
    }
}
