package applifecycle

import android.app.Activity
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import permission.PermissionRequest

/**
 * Hears the app's activity and fragment lifecycle through AppLifecycleManager, and the app moving
 * between foreground and background. Every event does nothing unless overridden.
 */
interface LifecycleCallback {
    fun onActivityCreated(activity: Activity) {}
    fun onActivityStarted(activity: Activity) {}
    fun onActivityResumed(activity: Activity) {}
    fun onActivityPaused(activity: Activity) {}
    fun onActivityStopped(activity: Activity) {}
    fun onActivitySaveInstanceState(activity: Activity) {}
    fun onActivityDestroyed(activity: Activity) {}
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int) {}
    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {}
    fun onMoveToForeground() {}
    fun onMoveToBackground() {}
    fun onBackPressed() {}
    fun onFragmentPreAttached(fragment: Fragment) {}
    fun onFragmentAttached(fragment: Fragment) {}
    fun onFragmentPreCreated(fragment: Fragment) {}
    fun onFragmentCreated(fragment: Fragment) {}
    fun onFragmentActivityCreated(fragment: Fragment) {}
    fun onFragmentViewCreated(fragment: Fragment) {}
    fun onFragmentStarted(fragment: Fragment) {}
    fun onFragmentResumed(fragment: Fragment) {}
    fun onFragmentPaused(fragment: Fragment) {}
    fun onFragmentStopped(fragment: Fragment) {}
    fun onFragmentSaveInstanceState(fragment: Fragment) {}
    fun onFragmentViewDestroyed(fragment: Fragment) {}
    fun onFragmentDestroyed(fragment: Fragment) {}
    fun onFragmentDetached(fragment: Fragment) {}

    /**
     * Holds the request permissions.PermissionRequester is waiting on and answers it when the
     * system's result arrives: granted only when every permission asked for was granted.
     */
    object PermissionCallbacks {
        @Volatile
        var waiting: PermissionRequest? = null

        fun onRequestPermissionsResult(activity: Activity, permissions: Array<out String>, grantResults: IntArray) {
            val request = waiting ?: return
            waiting = null
            val granted = grantResults.isNotEmpty() &&
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            request.callback.onPermissionResult(granted)
        }
    }
}
