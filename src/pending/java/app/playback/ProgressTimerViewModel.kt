package app.playback

import android.os.Handler
import androidx.lifecycle.MutableLiveData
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
     * Once posted, the task reposts itself every 100 ms; only removeCallbacks on timerHandler ends
     * the chain.
     */
    val progressTimerTask: Runnable = Runnable {
        // repeat every 100 ms
        timerHandler.postDelayed(progressTimerTask, 100)
    }

    override fun onCleared() {
        super.onCleared()
        playback.onCleared()
        SdkUtils.logDebug(this, "stopProgressTimerTask()")
        // Removing the pending callback breaks the repost chain, so the task does not outlive the
        // view model.
        timerHandler.removeCallbacks(progressTimerTask)
    }
}
