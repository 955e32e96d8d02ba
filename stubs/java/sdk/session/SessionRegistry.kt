// Stands in for the open-measurement library's session bookkeeping, bundled in the ad SDK (served
// by no registry): the registry, the activity tracker and the app context holder.
package sdk.session

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import sdk.settings.SettingsObserver

class SessionRegistry private constructor() {
    var settingsObserver: SettingsObserver? = null

    companion object {
        private val instance = SessionRegistry()

        @JvmStatic
        fun getInstance(): SessionRegistry = instance
    }
}

/** Follows whether an activity of the app is on screen. */
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {
    var resumedActivities = 0
        private set

    override fun onActivityResumed(activity: Activity) {
        resumedActivities++
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedActivities > 0) resumedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmStatic
        val instance = ActivityTracker()
    }
}

class ContextHolder private constructor() {
    var context: Context? = null

    companion object {
        @JvmStatic
        val instance = ContextHolder()
    }
}
