/*
 * Drives the player screen for one item, with loadItem choosing what to show by the item's runtime
 * type. A station, a podcast episode, a music stream and a playlist each fill the shared title,
 * logo and schedule fields differently. All but playlists also start or attach playback.
 * resumePlayback toggles the shared playback controller, but first checks access for an episode. A
 * station load posts the progress runnable ten seconds ahead, and onCleared removes it. Every
 * field is written with setValue, so loadItem must run on the main thread.
 */
package app.playback

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.download.LifecycleBinder
import logging.DebugManager as SdkUtils
import permission.PermissionRationale
import com.bellavex.model.BaseItem
import com.bellavex.model.like.LikeManager
import com.bellavex.model.playlist.PlaylistItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.model.schedules.ScheduleRepo
import com.bellavex.model.stations.StationItem
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.streams.StreamRepo
import com.bellavex.model.triton.TritonOnDemandManager
import com.renvolia.framework.base.player.Player2

/**
 * showLikeButton decides whether loadItem asks the like manager for the item's liked state; when
 * false, isLiked stays false.
 */
class PlaybackViewModel(override val item: BaseItem?,
                        open val items: List<BaseItem>,
                        autoPlay: Boolean,
                        val showLikeButton: Boolean) : BaseItemViewModel(item, autoPlay) {

    val description = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val schedule = MutableLiveData<String>()

    val startTime = MutableLiveData<String>()
    val imageUrl = MutableLiveData<String>()
    val stationLogo = MutableLiveData<String>()

    val progress = MutableLiveData<Int>()
    /**
     * Only the podcast branch of loadItem sets this to true.
     */
    val isPlayable = MutableLiveData<Boolean>(false)
    val isExplicit = MutableLiveData<Boolean>(false)
    val isLiked = MutableLiveData<Boolean>(false)
    val isStreaming = MutableLiveData<Boolean>(false)

    // progress timer
    val handler  = Handler()
    /**
     * The handler matches callbacks by identity, so this same instance is both posted and removed.
     */
    val progressRunnable = Runnable { }

    // callbacks
    fun resumePlayback() {
        // For an episode, a true result from the access check ends the call without toggling,
        // while any other item toggles unconditionally.
        if (item is PodcastItem) {
            // stop if the user doesn't have access
            if (checkPodcastAccess(item as PodcastItem)) return
            // otherwise, toggle playback
            playback.togglePlayback()
        } else {
            playback.togglePlayback()
        }
    }

    override fun onCleared() {
        super.onCleared()
        playback.onCleared()
        // Removing the pending runnable keeps the handler from running it after the model is
        // cleared.
        SdkUtils.logDebug(this, "stopProgressTimerTask()")
        handler.removeCallbacks(progressRunnable)
    }

    fun loadItem(player: Player2,
                 downloadManager: LifecycleBinder<*>,
                 permissionRational: PermissionRationale,
                 downloadNotificationTextPrefix: String) {
        // This is the default, which the station branch below overrides with true.
        isPlaying.setValue(autoPlay ?: false)
        // load like
        if (showLikeButton) isLiked.setValue(LikeManager.isLiked(item))
        // Set true only when the item is a podcast episode.
        isStreaming.setValue(item is PodcastItem)
        // handle item type
        if (item is StationItem) {
            (item as StationItem).also { station ->
                // get stream
                val stream = StreamRepo.getStationStream(station.getId())
                // The dial logo is null when the station has no logos.
                stationLogo.setValue(station.logos?.dial)
                title.setValue(station.title)
                // A station always shows as playing, whatever autoPlay was.
                isPlaying.setValue(true)
                // get station on
                ScheduleRepo.getStationOn(item.id)?.also { stationOn ->
                    subtitle.setValue("Live: ${stationOn.show?.title}")
                    // Subtitle and schedule are filled only when the schedule repo reports a
                    // current show. With no show, both keep their previous values.
                    schedule.setValue("${stationOn.getStartTime()} - ${stationOn.getEndTime()}")
                }
                // Playback starts only after the labels are set, using the stream looked up by
                // station id.
                playback.startPlayback(stream, null, player, tritonManager = TritonOnDemandManager)
                handler.also {
                    // Removing before posting leaves at most one pending run when loadItem is
                    // called again. It fires once, 10000 ms (10 s) later.
                    it.removeCallbacks(progressRunnable)
                    it.postDelayed(progressRunnable, 10000)
                }
            }
        } else if (item is PodcastItem) {
            (item as PodcastItem).also { podcast ->
                stationLogo.setValue(podcast.theImageUrl)
                title.setValue(podcast.theTitle)
                imageUrl.setValue(podcast.theImageUrl)
                // For example, a date and a duration text are joined as "<date> - <duration>".
                subtitle.setValue("${podcast.getDate()} - ${podcast.getDurationText()}")
                // The series title fills the schedule line only when the series is found.
                SeriesRepo.getSeries(podcast.seriesId)?.also {
                    schedule.setValue(it.title)
                    it.selected
                }
                // An episode attaches to the download service instead of starting a stream. It
                // passes only the podcast items from the list, so [station, episodeA, episodeB]
                // becomes [episodeA, episodeB].
                playback.attachDownloadService(downloadNotificationTextPrefix,
                    permissionRational,
                    podcast,
                    items.filterIsInstance<PodcastItem>(),
                    player,
                    downloadManager,
                    TritonOnDemandManager)
                // Only episodes are marked playable.
                isPlayable.setValue(true)
                isExplicit.setValue(podcast.isExplicit)
            }
        } else if (item is StreamItem) {
            (item as StreamItem).also {
                // A null id or a failed lookup leaves stream null, so logo, title and schedule are
                // set to null while the subtitle is still fixed.
                val stream = it.id?.let { id -> StreamRepo.getStream(id) }
                stationLogo.setValue(stream?.theImageUrl)
                title.setValue(stream?.theTitle)
                subtitle.setValue("Music Stream")
                schedule.setValue(stream?.theDescription)
                playback.startPlayback(stream, null, player, tritonManager = TritonOnDemandManager)
            }
        } else if (item is PlaylistItem) {
            (item as PlaylistItem).also {
                // A playlist only sets its logo and title, and no playback is started or attached.
                stationLogo.setValue(it.imageUrl)
                title.setValue(it.title)
            }
        }
    }
}
