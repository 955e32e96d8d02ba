package n0

import android.app.Activity
import android.os.Process

/**
 * Ends the old process once the launch activity has been started in a fresh task, so the app
 * comes back with its core initialised from scratch.
 */
object RestartHelper {

    object Restarter {
        fun restart(activity: Activity) {
            activity.finish()
            Process.killProcess(Process.myPid())
        }
    }
}
