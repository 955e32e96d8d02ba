/*
 * Backs the full player screen. attachPlayer registers this model as a state listener, starts the
 * embedded PlaybackController on the player's current service and fills the screen.
 * updateNowPlaying chooses text, image and button colour by service type. A live stream shows the
 * scheduled show when both the schedule and show repositories have one, and otherwise the stream's
 * own fields. A podcast shows its series name and a fixed colour. A null or other service leaves
 * the values untouched. Service and source callbacks re-point the controller, and each refresh
 * reposts itself 10 seconds ahead until onCleared removes it.
 */
package app.items

import android.os.Handler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.schedules.ScheduleRepo
import com.bellavex.model.shows.ShowRepo
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.triton.TritonOnDemandManager
import com.renvolia.framework.player.Player
import logging.Logger
import media.PlayerEventListener2
import media.StreamService
import media.MediaSource2
import android.graphics.Color

class PlayerViewModel : ViewModel(), PlayerEventListener2 {

    interface PlayerListener {
        fun onClose()
    }

    var listener: PlayerListener? = null

    lateinit var player: Player

    val playbackController = PlaybackController()

    val title = u<String>()
    val subtitle = u<String>()
    val description = u<String>()
    val buttonColor = u<Int>()

    val handler = Handler()
    /**
     * This reads the player's current service at run time, not the service passed to the previous
     * update.
     */
    val progressTask = Runnable { updateNowPlaying(Player.currentService) }

    fun attachPlayer(player: Player) {
        this.player = player
        player.addStateListener(this)

        // tritonManager is passed by name so the two formatter parameters keep their defaults, the
        // controller's own live and on-demand formatters.
        playbackController.startPlayback(
            Player.currentService,
            null,
            player,
            tritonManager = TritonOnDemandManager
        )

        updateNowPlaying(Player.currentService)
    }

    fun updateNowPlaying(r: StreamService?) {
        val isLive = r is StreamItem

        val colorBackground = buttonColor
        val des = description
        val sub = subtitle
        val tit = title

        if (isLive) {
            val repeats = ScheduleRepo.getStationOn((r as StreamItem).stationId)
            val show = ShowRepo.getShow(repeats?.getShowId())
            if (repeats != null && show != null) {
                // title carries an image URL here. It is written only when it changes, so
                // observers are not re-notified with the same URL.
                if (tit.getValue() != show.logoUrl)
                tit.setValue(show.logoUrl)
                sub.setValue(show.title)
                des.setValue("Live now: ${repeats.getStartTime()} - ${repeats.getEndTime()}")
            } else {
                val stream = r as StreamItem

                if (tit.getValue() != stream.theImageUrl)
                tit.setValue(stream.theImageUrl)
                sub.setValue(stream.theTitle)
                des.setValue(stream.theDescription)
            }
            // The lookup uses the stationId as a string. When no station is found, the previous
            // button colour stays.
            val station = StationRepo.getStation((r as StreamItem).stationId.toString())
            if (station != null) {
                // Stored colours lack the leading "#". Color.parseColor throws
                // IllegalArgumentException on a malformed value.
                colorBackground.setValue(Color.parseColor("#" + station.buttonBackgroundColor))
            }
        } else if (r is PodcastItem) {
            if (r.theImageUrl != tit.getValue())
            tit.setValue(r.theImageUrl)
            sub.setValue(r.theTitle)
            des.setValue(r.seriesName)
            colorBackground.setValue(Color.parseColor("#e55965"))
        }

        fun stopProgressTimerTask() {
            handler.removeCallbacks(progressTask)
        }

        // Removing before posting keeps a single refresh queued, however often updateNowPlaying
        // runs.
        stopProgressTimerTask()
        handler.postDelayed(progressTask, 10000)
    }

    public override fun onCleared() {
        super.onCleared()
        // The controller is created in this model's own field, so it is cleared along with the
        // model.
        playbackController.onCleared()
        Logger.debug(this, "stopProgressTimerTask()")
        handler.removeCallbacks(progressTask)
    }

    override fun onServiceChanged(r: StreamService?) {
        // The controller follows the new service even when that service is null; only a non-null
        // service is attached, together with its own player.
        playbackController.currentService = r
        if (r != null) {
            playbackController.attachService(r, r.player)
        }
        updateNowPlaying(r)
    }

    override fun onSourceChanged(t: MediaSource2?) {
        // Fails when no player has been attached yet
        player
        val currentService = Player.currentService
        // The service comes from the player rather than from the new source, so the controller
        // stays on whatever is currently playing.
        playbackController.currentService = currentService
        if (currentService != null) {
            playbackController.attachService(currentService, currentService.player)
        }
    }
}
