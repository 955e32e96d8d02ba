package appstate

import android.app.Activity
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.renvolia.framework.utils.PackageUtils
import debug.ui.DebugDialogFragment
import shake.ShakeDetector
import java.lang.ref.WeakReference

/**
 * The framework's debug state, set up by InitProvider: the app context, and shake-to-debug. While
 * an activity is resumed the accelerometer is heard; a shake, with SEND_DEBUG_ON_SHAKE set in the
 * manifest, opens the tester tools (DebugDialogFragment) over that activity.
 */
object AppState : Application.ActivityLifecycleCallbacks, ShakeDetector.Listener {
    var contextRef: WeakReference<Context?> = WeakReference(null)
    var sendDebugOnShake = false
    var sensorManager: SensorManager? = null
    var sensor: Sensor? = null
    var shakeDetector: ShakeDetector? = null

    private var currentActivity: WeakReference<Activity>? = null
    private const val DEBUG_DIALOG = "DebugDialog"

    fun getAppContext(): Context? = contextRef.get()

    /** What the app is and runs on, logged at start. */
    fun describe(context: Context): Map<String, Any?> = linkedMapOf(
        "package" to context.packageName,
        "versionName" to PackageUtils.getPackageInfo(context)?.versionName,
        "sdk" to Build.VERSION.SDK_INT,
        "device" to "${Build.MANUFACTURER} ${Build.MODEL}",
        "sendDebugOnShake" to sendDebugOnShake
    )

    override fun onShake() {
        val activity = currentActivity?.get() as? FragmentActivity ?: return
        if (!sendDebugOnShake) return
        val fragments = activity.supportFragmentManager
        // One tester dialog at a time.
        if (fragments.findFragmentByTag(DEBUG_DIALOG) == null) DebugDialogFragment().show(fragments, DEBUG_DIALOG)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
        // A sensor the device adds after start-up is heard too.
        val sensor = sensor ?: sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.also { sensor = it } ?: return
        sensorManager?.registerListener(shakeDetector, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = null
        sensorManager?.unregisterListener(shakeDetector)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
