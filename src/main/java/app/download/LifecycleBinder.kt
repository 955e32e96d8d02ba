/*
 * Abstract base for a download service binder that is an Android Binder, a DownloadController and
 * a LifecycleCallback at once. The controller methods, config and foreground handling are left to
 * subclasses. Every lifecycle callback here except onRequestPermissionsResult is an empty default,
 * so subclasses override only what they need. onRequestPermissionsResult forwards to the shared
 * PermissionCallbacks handler. onActivityPreDestroyed and onFragmentPreDestroyed are not
 * overrides, so they run only when called directly.
 */
package app.download

import android.app.Activity
import android.os.Binder
import androidx.fragment.app.Fragment
import com.renvolia.framework.base.download.AIMDownloadManagerConfig
import applifecycle.LifecycleCallback

abstract class LifecycleBinder<DMConfig : AIMDownloadManagerConfig> : Binder(),
    DownloadController, LifecycleCallback {

    /**
     * Subclasses supply the config; its type is fixed by DMConfig and must extend
     * AIMDownloadManagerConfig.
     */
    abstract var config: DMConfig

    /** Refreshes the foreground notification while the service is connected. */
    abstract fun updateForeground()

    abstract fun removeServiceFromForeground()

    public fun onFinish() {}

    override fun onActivityCreated(activity: Activity) {

    }

    fun onActivityPreDestroyed(activity: Activity) {

    }

    override fun onFragmentPreCreated(fragment: Fragment) {

    }

    fun onFragmentPreDestroyed(fragment: Fragment) {

    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int) {

    }

    override fun onFragmentPreAttached(fragment: Fragment) {

    }

    override fun onFragmentAttached(fragment: Fragment) {

    }

    override fun onFragmentCreated(fragment: Fragment) {

    }
    override fun onFragmentViewCreated(fragment: Fragment) {

    }

    override fun onFragmentResumed(fragment: Fragment) {

    }

    override fun onFragmentStarted(fragment: Fragment) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onFragmentPaused(fragment: Fragment) {

    }

    override fun onFragmentStopped(fragment: Fragment) {

    }

    override fun onFragmentSaveInstanceState(fragment: Fragment) {
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // requestCode is not forwarded; the handler receives only the activity, permissions and
        // grant results.
        LifecycleCallback.PermissionCallbacks.onRequestPermissionsResult(activity, permissions, grantResults)
    }

    override fun onFragmentViewDestroyed(fragment: Fragment) {

    }

    override fun onFragmentDestroyed(fragment: Fragment) {

    }

    override fun onFragmentDetached(fragment: Fragment) {

    }
}
