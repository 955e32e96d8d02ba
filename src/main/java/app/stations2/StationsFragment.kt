/*
 * Presents the stations screen by passing carousel, series, intent and back callbacks on to the
 * attached StationsView, which may be absent, in which case they do nothing. It also listens to
 * the player and keeps the NowPlayingModel's playback state in step with whether the current
 * stream belongs to the shown station, comparing the station and stream live data.
 */
package app.stations2

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import adapters.MoodClickListener
import app.items.NowPlayingModel
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.stacks.StackDataItem
import com.bellavex.model.stations.StationItem
import com.bellavex.model.streams.StreamItem
import com.bellavex.view.view.StationsRecyclerView
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.player.Player
import media.PlayerEventListener
import ui.home.HomeFeedPresenter

class StationsFragment : HomeFeedPresenter<StationsFragment.StationsView>(), MoodClickListener, StationsRecyclerView.Listener,
    NowPlayingModel.NowPlayingListener, PlayerEventListener {

    override fun onMoodSelected(item: MoodItem) {
    }

    override fun goBack() {
        view?.goBack()
    }

    override fun openSeries(item: SeriesItem) {
        view?.openSeries(item)
    }

    override fun launchIntent(intent: Intent) {
        view?.launchIntent(intent)
    }

    override fun onNavigateBack() {
        super.onNavigateBack()
    }

    override fun onRetry() {
        super.onRetry()
    }

    /**
     * Progress ticks refresh the now-playing model here rather than reaching the view's own
     * onProgressTick.
     */
    override fun onProgressTick() {
        playerEvents.refreshNowPlaying()
    }

    // The carousel tells the presenter where it came to rest; the screen picks that station.
    override fun onPositionSelected(position: Int) {
        view?.onPositionSelected(position)
    }

    val playerEvents = NowPlayingModel()
    var stationData = MutableLiveData<StationItem>()
    var streamData = MutableLiveData<StreamItem>()
    var stackData = MutableLiveData<StackDataItem?>()

    interface StationsView : HomeFeedPresenter.HomeFeedView<StationsFragment> {
        fun onPositionSelected(position : Int)
        fun onProgressTick()
    }

    /**
     * Forwards the event's state only when the stream's stationId matches the station's id and the
     * player's current service is a StreamItem; otherwise the model shows STOPPED. Two unset
     * values also match, since null equals null.
     */
    override fun playerEventReceived(evt: AIMPlayerEvent) {
        if(streamData.value?.stationId == stationData.value?.id){
            if(Player.currentService is StreamItem) {
                playerEvents.playbackState.setValue(evt.mPlaybackState)
                return
            }
        }
        playerEvents.playbackState.setValue(AIMPlayerEvent.PlaybackState.STOPPED)
    }



}
