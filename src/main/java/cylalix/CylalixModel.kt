// Stands in for the ad SDK's open-measurement model (served by no registry); it waits here beside
// CylalixTracker, which it names. The measurement service script is not bundled in this build, so
// the model never becomes ready and starts no tracker: every ad event finds no tracker.
package cylalix

import android.content.Context
import app.cylalix.CylalixTracker
import com.ad.core.module.AdDataForModules
import com.obleno.cylalix.plugin.internal.CylalixModelInterface
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class CylalixModel(val context: Context?) {
    val listeners = CopyOnWriteArrayList<WeakReference<CylalixModelInterface.Listener>>()

    var isReady = false
        private set

    var tracker: CylalixTracker? = null
        private set

    fun initialize() {}

    fun addListener(listener: CylalixModelInterface.Listener) {
        if (listeners.none { it.get() == listener }) listeners.add(WeakReference(listener))
    }

    fun removeListener(listener: CylalixModelInterface.Listener) {
        listeners.removeAll { it.get() == null || it.get() == listener }
    }

    fun cleanup() {
        tracker = null
        listeners.clear()
    }

    fun setupCylalixFactories() {}

    fun setupAndStartCylalixTracking(
        adVerifications: List<Any>,
        adType: AdDataForModules.AdType,
        adId: String?,
        skipOffset: Double?,
        adDuration: Double,
        volume: Float,
        viewId: Int?
    ) {}

    fun finishCylalixTracking() {
        tracker = null
    }

    fun onError(message: String) {}
    fun onResume() {}
    fun onPause() {}
    fun onSkip() {}
    fun onFirstQuartile() {}
    fun onMidpoint() {}
    fun onThirdQuartile() {}
    fun onComplete() {}
}
