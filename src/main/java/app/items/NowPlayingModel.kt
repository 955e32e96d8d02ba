/*
 * Drives the now-playing bar. refreshNowPlaying reads the selected schedule entry, the selected
 * station and that station's like state from shared repositories, then pushes the button colour,
 * like state, show title, logo, schedule time and show visibility into LiveData. Each refresh
 * reposts a progress runnable on the handler 10 seconds ahead, and that runnable calls the view's
 * onProgressTick. If the view answers each tick by refreshing, the cycle keeps going. onCleared
 * removes the pending runnable so no tick fires after the model is gone.
 */
package app.items

import android.graphics.Color
import android.os.Handler
import androidx.lifecycle.MutableLiveData as u
import com.bellavex.model.BaseItem
import com.bellavex.model.like.LikeManager
import com.bellavex.model.schedules.ScheduleRepo
import com.bellavex.model.stations.StationItem
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.streams.StreamItem
import com.renvolia.framework.base.player.AIMPlayerEvent
import logging.Logger
import ui.access.AccessGuard
import viewmodel.BaseViewModel

class NowPlayingModel: BaseViewModel<NowPlayingModel.NowPlayingListener>() {

    interface NowPlayingListener: BaseViewModel.BaseView<NowPlayingModel> {
        fun onProgressTick()
    }

    var stream = u<StreamItem>()
    var station = u<StationItem>()
    val playbackController = PlaybackController()
    val buttonColor = u<Int>()
    val liked = u<Boolean>(false)
    val logoUrl = u<String>()
    val showTitle = u<String>()
    val scheduleTime = u<String>()
    val showVisible = u<Boolean>()
    /**
     * Handler() with no looper binds to the calling thread's looper, so the model must be built on
     * a thread that has one.
     */
    val handler = Handler()
    val playbackState = u<AIMPlayerEvent.PlaybackState>()
    val progressTask = Runnable {
        // view may be null, in which case the tick is simply dropped.
        view?.onProgressTick()
    }

    fun refreshNowPlaying() {

        // This is null when no schedule entry is selected; in that case the station header logo is
        // shown and showVisible becomes false.
        val repeats = ScheduleRepo.onSelected

            // Set the colour(s), black when the selected station has none
            val selectedStation = StationRepo.selectedStation.value as StationItem?
            buttonColor.setValue(Color.parseColor("#" + (selectedStation?.buttonBackgroundColor ?: "000000")))

            // Set like
        liked.setValue(LikeManager.isLiked(StationRepo.selectedStation.value as BaseItem?))

            // Show repeat title if available
            showTitle.setValue(repeats?.show?.title)

            // Show poster logo or station logo
            // Show timing
            showVisible.setValue(if (repeats != null) {
                    // The logo is written only when it differs, because LiveData notifies
                    // observers on every setValue, even with an unchanged URL.
                    if (repeats.show?.logoUrl != logoUrl.value) {
                        logoUrl.setValue(repeats.show?.logoUrl)
                    }
                    scheduleTime.setValue("${repeats.getStartTime()} - ${repeats.getEndTime()}")
                true
                } else {
                if (station.value?.logos?.header != logoUrl.value) {
                    logoUrl.setValue(station.value?.logos?.header)
                    }
                false
                })

        fun stopProgressTimerTask() {
            handler.removeCallbacks(progressTask)
        }

        // Clearing any pending tick first means repeated refreshes leave only one tick queued, 10
        // 000 ms after the latest call.
        stopProgressTimerTask()
        handler.postDelayed(progressTask, 10000)
    }

    public override fun onCleared() {
        super.onCleared()
        Logger.debug(this, "stopProgressTimerTask()")
        handler.removeCallbacks(progressTask)
    }
}
