/*
 * Base activity that relaunches the whole app through its launch intent when needsCoreRestart
 * reports that Core is not initialised, checking in both onCreate and onResume. Activity results,
 * back presses and permission results are logged and then handed to every callback in
 * AppLifecycleManager.callbacks. restartTriggered limits the relaunch to once per activity
 * instance, and subclasses change the trigger by overriding needsCoreRestart.
 */
package app.base2

import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import logging.DebugManager as SdkUtils
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.core.Core
import com.renvolia.framework.lifecycle.AppLifecycleManager
import activities.ActivityAware
import n0.RestartHelper
import wm.AppInterface

abstract class BaseActivity2 : AppCompatActivity(), AppInterface, ActivityAware {

    /**
     * Set before the launch intent is looked up and never cleared, so a failed lookup is not
     * retried by this instance.
     */
    var restartTriggered = false

    private fun restartApp() {
        if (restartTriggered) return
        restartTriggered = true
        // If the package has no launch intent, nothing starts, yet the flag above already blocks
        // later attempts.
        packageManager.getLaunchIntentForPackage(application.packageName)?.let {
            // Start the launcher activity in a fresh task
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(it)
            // Zero for both animations removes the transition so the relaunch is not animated.
            overridePendingTransition(0, 0)
            RestartHelper.Restarter.restart(this)
        }
    }

    /**
     * Final and empty, so no subclass can add values to analytic events.
     */
    final override fun addValuesForEvent(event: AIMAnalyticEvent) {}

    /**
     * True by default whenever Core is not initialised.
     */
    open fun needsCoreRestart(): Boolean = !Core.isInitialised()

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        SdkUtils.log(AppLifecycleManager, "onActivityResult :- activity: ${SdkUtils.tag(this)} requestCode: $requestCode resultCode: $resultCode data: $data")
        // The data intent is logged but not passed on; callbacks get only the activity and the two
        // codes.
        AppLifecycleManager.callbacks.forEach {
            it.onActivityResult(
                activity = this,
                requestCode = requestCode,
                resultCode = resultCode
            )
        }
    }

    @CallSuper
    override fun onBackPressed() {
        SdkUtils.log(AppLifecycleManager, "onBackPressed")
        // Enabled before callbacks and before super, which may finish the activity.
        AppLifecycleManager.lifecycleCounters.enabled = true
        AppLifecycleManager.callbacks.forEach {
            it.onBackPressed()
        }
        super.onBackPressed()
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needsCoreRestart()) {
            SdkUtils.log(this, "Core initialised == false, app may have been kicked out of memory or cleared down attempting to restart app")
            restartApp()
        }
    }

    @CallSuper
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        SdkUtils.log(
            AppLifecycleManager,
            "onRequestPermissionsResult:- activity: ${SdkUtils.tag(this)} requestCode: $requestCode permissions: ${permissions.joinToString(",")} grantResults: ${grantResults.joinToString(",")}"
        )
        AppLifecycleManager.callbacks.forEach {
            it.onRequestPermissionsResult(
                activity = this,
                requestCode = requestCode,
                permissions = permissions,
                grantResults = grantResults
            )
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Rechecked on resume to catch Core being lost while in the background; restartTriggered
        // prevents a second relaunch after onCreate already started one.
        if (needsCoreRestart()) {
            SdkUtils.log(this, "Core initialised == false, app may have been kicked out of memory or cleared down attempting to restart app")
            restartApp()
        }
    }
}
