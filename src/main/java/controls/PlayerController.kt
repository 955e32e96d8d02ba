package controls

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.playback.PlayerCallback
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.Player2
import media.PlayerEventListener
import media.StreamService

/**
 * The state of a player's controls for one service: whether that service plays, and its position
 * and length as text. While the player is on another service the state reads STOPPED.
 */
class PlayerController : PlayerEventListener {

    var service: StreamService? = null

    var player: Player2? = null
        private set

    private var setUpService: StreamService? = null

    /** Formats the position of a live service. */
    var liveTimeStringFormatter: PlayerCallback? = null

    /** Formats the position and length of an on-demand service. */
    var odTimeStringFormatter: PlayerCallback? = null

    val state = MutableLiveData(AIMPlayerEvent.PlaybackState.STOPPED)
    val positionText = MutableLiveData<String>()
    val durationText = MutableLiveData<String>()

    /**
     * [androidApplication] is the service the player is on when the controls are set up; while
     * [service] is null (until the first service change) the controls show that one.
     */
    fun setUp(
        androidApplication: StreamService?,
        service: StreamService?,
        player: Player2,
        liveTimeStringFormatter: PlayerCallback,
        odTimeStringFormatter: PlayerCallback
    ) {
        this.liveTimeStringFormatter = liveTimeStringFormatter
        this.odTimeStringFormatter = odTimeStringFormatter
        setUpService = androidApplication
        updateService(service, player)
    }

    /**
     * A null player keeps the one attached before.
     */
    fun updateService(service: StreamService?, player: Player2?) {
        this.service = service
        if (player != null && this.player !== player) {
            this.player?.removeListener(this)
            this.player = player
            player.addListener(this)
        }
        update()
    }

    fun onCleared() {
        player?.removeListener(this)
        player = null
    }

    override fun playerEventReceived(evt: AIMPlayerEvent) {
        update()
    }

    /** Refreshes the state now; the event given, if any, changes nothing. */
    fun update(event: AIMPlayerEvent?) = update()

    private fun update() {
        val service = service ?: setUpService
        val player = player
        val current = player?.getCurrentService()
        val onPlayer = service != null && current != null && (current === service || current.id == service.id)
        val playbackState = if (onPlayer) player!!.getPlaybackState() else AIMPlayerEvent.PlaybackState.STOPPED
        // Live positions go through the live formatter; on-demand ones, and all lengths, through
        // the on-demand one.
        val positionFormatter = if (service?.getSourceForService()?.isOnDemand() == true) odTimeStringFormatter else liveTimeStringFormatter
        val position = if (onPlayer) positionFormatter?.formatDuration(player!!.getPosition()) else null
        val duration = service?.duration?.let { odTimeStringFormatter?.formatDuration(it) }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            state.value = playbackState
            positionText.value = position
            durationText.value = duration
        } else {
            state.postValue(playbackState)
            positionText.postValue(position)
            durationText.postValue(duration)
        }
    }
}
