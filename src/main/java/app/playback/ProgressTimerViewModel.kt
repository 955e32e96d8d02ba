/*
 * Backs a row that can show an episode's progress. loadItem fills the title, subtitle and image
 * from the item. When the item is a podcast episode it also adds the duration and explicit flag,
 * and then it binds row playback over the item list. The timer task reposts itself every 100 ms on
 * the handler, so once posted it keeps running until onCleared removes it.
 */
package app.playback

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import app.download.LifecycleBinder
import com.bellavex.model.podcasts.PodcastItem
import com.renvolia.framework.base.player.Player2
import permission.PermissionRationale
import logging.DebugManager as SdkUtils
import com.bellavex.model.BaseItem

class ProgressTimerViewModel(override val item: BaseItem?,
                             open val items: List<BaseItem>,
                             autoPlay: Boolean) : BaseItemViewModel(item, autoPlay) {

    val description = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val schedule = MutableLiveData<String>()

    val duration = MutableLiveData<String>()
    val startTime = MutableLiveData<String>()

    val imageUrl = MutableLiveData<String>()

    val progress = MutableLiveData<Int>()
    val isLiked = MutableLiveData<Boolean>(false)
    val isExplicit = MutableLiveData<Boolean>(false)
    val isSelected = MutableLiveData<Boolean>(false)

    // progress timer
    val timerHandler = Handler()
    /**
     * Each run schedules the next one, which makes the loop self-sustaining after the first post.
     */
    val progressTimerTask: Runnable = Runnable {
        // repeat every 100 ms
        timerHandler.postDelayed(progressTimerTask, 100)
    }

    /**
     * Fills the row from its item and binds its playback; an episode also shows its length and
     * whether it is explicit.
     */
    fun loadItem(player: Player2,
                 downloadManager: LifecycleBinder<*>,
                 permissionRational: PermissionRationale,
                 downloadNotificationTextPrefix: String) {
        // A null autoPlay counts as not playing.
        isPlaying.setValue(autoPlay ?: false)
        title.setValue(item.rowTitle())
        subtitle.setValue(item.rowSubtitle())
        imageUrl.setValue(item.rowImage())
        (item as? PodcastItem)?.let { podcast ->
            duration.setValue(podcast.getDurationText())
            // For any item that is not an episode, duration stays unset and isExplicit stays
            // false.
            isExplicit.setValue(podcast.isExplicit)
        }
        bindRowPlayback(items, player, downloadManager, permissionRational, downloadNotificationTextPrefix)
    }

    override fun onCleared() {
        super.onCleared()
        playback.onCleared()
        SdkUtils.logDebug(this, "stopProgressTimerTask()")
        // Removing the pending task breaks the self-reposting loop, so no run follows clearing.
        timerHandler.removeCallbacks(progressTimerTask)
    }
}
