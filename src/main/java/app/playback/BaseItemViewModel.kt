package app.playback

import androidx.lifecycle.MutableLiveData
import app.items.PlaybackController
import logging.DebugManager as SdkUtils
import com.bellavex.model.BaseItem
import com.bellavex.model.podcasts.PodcastItem
import com.renvolia.framework.base.player.AIMPlayerEvent
import ui.access.AccessGuard

/**
 * autoPlay may be null; PlaybackViewModel treats null as false.
 */
open class BaseItemViewModel(open val item: BaseItem?,
                             open val autoPlay: Boolean?) : AccessGuard<BaseItemViewModel.BaseItemListener>() {

    interface BaseItemListener : AccessListener<BaseItemViewModel> {
        fun onItemSelected(item: BaseItem)
        fun onItemInfoRequested(item: BaseItem)
        fun onPodcastSelected(item: PodcastItem?)
    }

    open val isPlaying = MutableLiveData<Boolean>()

    // playback
    open val playback = PlaybackController()

    // callbacks
    fun playItem() {
        SdkUtils.logDebug(this, "onClick()")
        // if item is a podcast, start playback unless it is already playing
        val podcastItem = if (item is PodcastItem) item as PodcastItem else null
        // also returns the podcast itself, so the elvis branch below runs only when the item is
        // not a podcast, including a null item.
        podcastItem?. also {
            // stop if the user doesn't have access
            if (checkPodcastAccess(it)) return
            // otherwise, play
            playback.apply {
                // Toggles only when not already playing, so repeated taps never pause playback.
                if (playbackState.value != AIMPlayerEvent.PlaybackState.PLAYING) togglePlayback()
            }
        } ?: also {
            // if item is not a podcast, notify the listener
            item?.let { view?.onItemSelected(it) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        playback.onCleared()
    }
}
