package app.viewmodel

import com.bellavex.model.analytics.BellaVexAnalytics
import com.bellavex.model.live.LiveItem
import com.renvolia.framework.analytics.Analytics
import logging.DebugManager as SdkUtils
import ui.video.LiveVideoFragment
import viewmodel.BaseViewModel

class LiveViewModel : BaseViewModel<LiveViewModel.LiveCallbacks>() {

    interface LiveCallbacks : BaseViewModel.BaseView<LiveViewModel> {
        fun onLiveError()
    }

    lateinit var liveItem: LiveItem

    var startTimeMillis: Long = 0

    /**
     * Takes the live item to show; the viewing session, which the live video events time, starts
     * now.
     */
    fun init(item: LiveItem) {
        SdkUtils.logDebug(this, "init($item)")
        liveItem = item
        startTimeMillis = System.currentTimeMillis()
    }

    /**
     * Hands this model to the attached view once it is set up.
     */
    fun onViewModelReady() {
        view?.bindViewModel(this)
    }

    fun sendLiveEvent(eventType: BellaVexAnalytics.Event, adCount: Int, pauseCount: Int) {
        val mEvent = Analytics.createEvent(eventType, null)
        mEvent.targetClass = LiveVideoFragment::class.java
        // Whole seconds since startTimeMillis, truncated: 95,400 ms elapsed gives 95.
        val sessionTime = ((System.currentTimeMillis() - startTimeMillis) / 1000).toInt()
        BellaVexAnalytics.addLiveVideoValuesForEvent(mEvent, sessionTime, adCount, pauseCount)
        Analytics.sendEvent(mEvent)
    }

    override fun onCleared() {
        // Reading liveItem here throws if it was never assigned before the model is cleared.
        SdkUtils.logDebug(this, "onCleared($liveItem)")
    }
}
