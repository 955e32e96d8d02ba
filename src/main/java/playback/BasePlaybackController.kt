package playback

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.download.DownloadRequest
import com.bellavex.model.podcasts.PodcastItem
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.Player2
import media.MediaSource2
import media.PlayerEventListener
import media.StreamService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Binds one service (and the list it was picked from) to a player and mirrors the player's state
 * for that service in playbackState. The state is STOPPED while the player is on another service.
 */
open class BasePlaybackController : PlayerEventListener {

    /**
     * Told when the user asks for the bound item to be downloaded.
     */
    interface DownloadListener {
        fun onStartDownload(podcastRequest: DownloadRequest)
    }

    /** Live positions are wall-clock times, e.g. "14:05". */
    val liveTimeFormatter: TimeStringFormatter = object : TimeStringFormatter {
        override fun format(timeMs: Long): String =
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeMs))
    }

    /** On-demand positions are elapsed times, e.g. "01:05" or "1:02:05". */
    val odTimeFormatter: TimeStringFormatter = object : TimeStringFormatter {
        override fun format(timeMs: Long): String {
            val totalSecs = timeMs / 1000
            val hours = totalSecs / 3600
            val minutes = totalSecs / 60 % 60
            val seconds = totalSecs % 60
            return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            else String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    var liveTimeStringFormatter: TimeStringFormatter = liveTimeFormatter
    var odTimeStringFormatter: TimeStringFormatter = odTimeFormatter

    var currentService: StreamService? = null

    /** The service shown by a now-playing view; the same as currentService. */
    val currentStream: StreamService?
        get() = currentService

    /** The podcasts of the list the service was picked from, or null when it was picked alone. */
    var playlist: List<PodcastItem>? = null

    var player: Player2? = null

    /** The player that plays from the queue; the bound one. */
    val displayPlayer: Player2?
        get() = player

    val playbackState = MutableLiveData<AIMPlayerEvent.PlaybackState>(AIMPlayerEvent.PlaybackState.STOPPED)

    fun bindService(
        r: StreamService?,
        p: List<StreamService>?,
        player: Player2,
        liveTimeStringFormatter: TimeStringFormatter,
        odTimeStringFormatter: TimeStringFormatter
    ) {
        this.liveTimeStringFormatter = liveTimeStringFormatter
        this.odTimeStringFormatter = odTimeStringFormatter
        playlist = p?.filterIsInstance<PodcastItem>()
        currentService = r
        attachPlayer(player)
        updatePlaybackState()
    }

    /**
     * Binds another service, keeping the playlist and formatters.
     */
    fun attachService(r: StreamService, player: Player2) {
        currentService = r
        attachPlayer(player)
        updatePlaybackState()
    }

    fun rebindService(r: StreamService, player: Player2) = attachService(r, player)

    /**
     * A service can be played again (paused or resumed) when it is the one on the player and its
     * source has not failed; any other is started afresh, with the list it was picked from.
     */
    fun isPlayable(service: StreamService?): Boolean {
        val source = service?.getSourceForService() ?: return false
        val player = player ?: return false
        return isOnPlayer(service, player) && !source.hasFailed()
    }

    /**
     * Pauses or resumes the player when it is on the current service; otherwise starts the
     * current service from the beginning.
     */
    fun restartService() {
        val service = currentService ?: return
        val player = player ?: service.player
        if (isOnPlayer(service, player)) {
            when (player.getPlaybackState()) {
                AIMPlayerEvent.PlaybackState.PLAYING,
                AIMPlayerEvent.PlaybackState.BUFFERING -> player.pause()
                else -> player.play()
            }
        } else {
            val queue = playlist
            val index = queue?.indexOfFirst { it === service || (it.id != null && it.getId() == service.id) } ?: -1
            if (queue != null && index >= 0) player.playFromQueue(index, queue)
            else service.play(player, null)
        }
        updatePlaybackState()
    }

    /**
     * Plays the queue from the index given.
     */
    fun Player2.playFromQueue(index: Int, queue: List<StreamService>) {
        loadServices(index, queue)
        play()
    }

    open fun onCleared() {
        player?.removeListener(this)
        player = null
    }

    override fun playerEventReceived(evt: AIMPlayerEvent) {
        when (evt.mPlayerEvent) {
            AIMPlayerEvent.PlayerEvent.PLAYBACK,
            AIMPlayerEvent.PlayerEvent.COMPLETE,
            AIMPlayerEvent.PlayerEvent.ERROR -> updatePlaybackState()
            else -> {}
        }
    }

    override fun onServiceChanged(service: StreamService?) {
        updatePlaybackState()
    }

    override fun onSourceChanged(source: MediaSource2?) {
    }

    // PRIVATE

    private fun attachPlayer(player: Player2) {
        if (this.player !== player) {
            this.player?.removeListener(this)
            this.player = player
            player.addListener(this)
        }
    }

    private fun isOnPlayer(service: StreamService, player: Player2): Boolean {
        val playing = player.getCurrentService() ?: return false
        return playing === service || (playing.id != null && playing.id == service.id)
    }

    private fun updatePlaybackState() {
        val service = currentService
        val player = player
        val state = if (service != null && player != null && isOnPlayer(service, player)) {
            player.getPlaybackState()
        } else {
            AIMPlayerEvent.PlaybackState.STOPPED
        }
        if (Looper.myLooper() == Looper.getMainLooper()) playbackState.value = state
        else playbackState.postValue(state)
    }
}
