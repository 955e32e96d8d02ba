package location

import android.app.Activity
import android.os.Binder
import androidx.fragment.app.Fragment
import config.LifecycleManagerConfig
import applifecycle.LifecycleCallback

/**
 * [Binder] that implements the [LifecycleCallback] events as no-ops;
 * only permission request results are handed on to [LifecycleCallback.ActivityProvider]
 *
 * @param LMConfig the [LifecycleManagerConfig] used by this service
 */
abstract class LifecycleBinder<LMConfig : LifecycleManagerConfig> : LifecycleCallback, Binder()
{

        abstract var state: LMConfig

        abstract fun removeServiceFromForeground()

        /** Puts the bound service in the foreground; nothing when no service is bound. */
        abstract fun pushServiceIfBound()

        /**
         * Every lifecycle callback here is final and empty, so subclasses cannot react to activity
         * or fragment events through this binder. Only permission results go anywhere: they are
         * passed to ActivityProvider with the activity, permissions and results, and the request
         * code is not forwarded.
         */
        final override fun onActivityCreated(activity: Activity) {

        }

        final fun onActivityDetached(activity: Activity) {

        }

        final override fun onActivityStarted(activity: Activity) {

        }

        final override fun onActivityResumed(activity: Activity) {

        }

        final override fun onActivityStopped(activity: Activity) {

        }

        final override fun onActivityPaused(activity: Activity) {

        }

        /**
         * Activity results are ignored as well; only the permission request result callback does
         * any work in this class.
         */
        final override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int) {

        }

        final override fun onActivityDestroyed(activity: Activity) {

        }

        final override fun onFragmentDestroyed(fragment: Fragment) {

        }

        final override fun onFragmentResumed(fragment: Fragment) {

        }

        final override fun onFragmentAttached(fragment: Fragment) {

        }

        final override fun onFragmentPaused(fragment: Fragment) {

        }

        final override fun onFragmentSaveInstanceState(fragment: Fragment) {

        }

        final override fun onFragmentStopped(fragment: Fragment) {

        }

        final override fun onFragmentCreated(fragment: Fragment) {

        }

        final fun onFragmentCreateView(fragment: Fragment) {

        }

        final override fun onFragmentViewCreated(fragment: Fragment) {

        }

        final override fun onFragmentViewDestroyed(fragment: Fragment) {

        }

        /**
         * Foregrounding is ignored too; nothing in this binder tracks whether the app is visible.
         */
        final override fun onMoveToForeground() {

        }

        final override fun onFragmentActivityCreated(fragment: Fragment) {

        }

        final override fun onFragmentStarted(fragment: Fragment) {

        }

        final fun onFragmentViewStateRestored(fragment: Fragment) {

        }

        final override fun onFragmentDetached(fragment: Fragment) {

        }

        /**
         * bound Activity permission request result
         *
         * @param activity    the bound Activity
         * @param requestCode the request code of the permission request
         * @param permissions array containing requested permissions
         * @param results     the permission request results
         */
        final override fun onRequestPermissionsResult(activity: Activity,
                             requestCode: Int,
                             permissions: Array<out String>,
                             results: IntArray) {

            /** handle resultant permission request data */
            LifecycleCallback.PermissionCallbacks.onRequestPermissionsResult(activity, permissions, results)

        }

}
