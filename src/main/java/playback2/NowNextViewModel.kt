/*
 * Holds the currently airing and next schedule items, and the shows they belong to, as LiveData
 * for a LiveItemListener view. updateNowNext2 copies both items from ScheduleRepo and looks up
 * each show in ShowRepo. progressTimerTask runs that refresh and then updates the player
 * controller through this model's own PlayerViewModel.
 */
package playback2

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.bellavex.model.live.LiveItem
import com.bellavex.model.schedules.ScheduleItem
import com.bellavex.model.schedules.ScheduleRepo
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.shows.ShowRepo
import logging.DebugManager as SdkUtils
import viewmodel.BaseViewModel
import viewmodel.BaseViewModel.BaseView

class NowNextViewModel() : BaseViewModel<NowNextViewModel.LiveItemListener>() {

    interface LiveItemListener : BaseView<NowNextViewModel?>{
        fun onLiveItem(liveItem: LiveItem?)
        fun setViewModel(viewModel: NowNextViewModel?)
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var liveItem: MutableLiveData<LiveItem>

    val playerViewModel: PlayerViewModel = PlayerViewModel()

    val handler = Handler()
    val onNow = MutableLiveData<ScheduleItem>()
    val onNowShow = MutableLiveData<ShowItem>()

    val onNext = MutableLiveData<ScheduleItem>()
    val onNextShow = MutableLiveData<ShowItem>()

    // refreshes now/next data; removed from the handler in onCleared()
    val progressTimerTask = Runnable {
        updateNowNext2()

        playerViewModel.playerModel.playerController.update(null)
    }

    fun updateNowNext2() {
        SdkUtils.logDebug(this, "updateNowNext()")
        // setValue must run on the main thread; the no-argument Handler is bound to the looper of
        // the thread that built this model.
        onNow.setValue(ScheduleRepo.onNow)
        onNext.setValue(ScheduleRepo.getOnNext())

        // A show is looked up only when the item has a show id; otherwise the previous show value
        // stays in place.
        onNow.value?.getShowId()?.let { onNowShow.setValue(ShowRepo.getShow(it)) }
        onNext.value?.getShowId()?.let { onNextShow.setValue(ShowRepo.getShow(it)) }
    }

    override fun onCleared() {
        SdkUtils.logDebug(this, "onCleared()")
        SdkUtils.logDebug(this, "stopProgressTimerTask()")
        handler.removeCallbacks(progressTimerTask)
    }
}
