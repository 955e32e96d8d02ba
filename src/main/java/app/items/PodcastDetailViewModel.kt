/*
 * Fills one podcast's detail fields as LiveData and starts its playback through a
 * PlaybackController. bindPodcast is the only method here that writes those fields. onCleared
 * passes the clear on to the controller after the base class's own handling.
 */
package app.items

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.triton.TritonOnDemandManager
import com.renvolia.framework.base.player.Player2
import media.StreamService
import viewmodel.BaseViewModel

class PodcastDetailViewModel : BaseViewModel<PodcastDetailViewModel.PodcastDetailListener>() {
    val title: MutableLiveData<String> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()
    val imageUrl: MutableLiveData<String> = MutableLiveData()
    val description: MutableLiveData<String> = MutableLiveData()
    val playbackController = PlaybackController()
    val favorite = MutableLiveData<Boolean>()
    var downloaded: MutableLiveData<Boolean>? = null

    lateinit var podcastItem: PodcastItem

    /**
     * Shows [podcast] and binds it to [player], with the list it was picked from as its playlist.
     */
    fun bindPodcast(podcast: PodcastItem, list: ArrayList<PodcastItem>, player: Player2) {
        podcastItem = podcast
        // A null title stays null; otherwise surrounding whitespace is removed.
        title.value = podcast.theTitle?.trim()
        // Reads as the date, then " - ", then the duration text.
        subtitle.value = podcast.getDate() + " - " + podcast.getDurationText()
        imageUrl.value = podcast.theImageUrl
        description.value = podcast.summary
        // The list is copied into a new ArrayList typed as StreamService, which compiles because
        // PodcastItem is a StreamService; the controller gets this copy, not the caller's list.
        playbackController.startPlayback(podcast, ArrayList<StreamService>(list), player, TritonOnDemandManager)
    }

    override fun onCleared() {
        super.onCleared()
        playbackController.onCleared()
    }

    interface PodcastDetailListener : BaseView<PodcastDetailViewModel> {
        fun onPodcastSelected(item: PodcastItem)
        fun onRefresh()
    }
}
