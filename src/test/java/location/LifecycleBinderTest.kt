package location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.app.Activity
import android.content.pm.PackageManager
import applifecycle.AppCloseBehaviour
import applifecycle.ActivityProvider
import applifecycle.LifecycleCallback
import config.LifecycleManagerConfig
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import permission.PermissionCallback
import permission.PermissionRequest
import permissions.PermissionRequester

@RunWith(AppTestRunner::class)
class LifecycleBinderTest {

    private val binder = object : LifecycleBinder<LifecycleManagerConfig>() {
        override var state = LifecycleManagerConfig()
        override fun removeServiceFromForeground() {}
        override fun pushServiceIfBound() {}
    }

    private val provider = object : ActivityProvider {
        override val currentActivity: Activity? = null
        override val context: android.content.Context? = null
        override val isInForeground = true
        override val isInBackground = false
        override fun addGlobalCallback(callback: LifecycleCallback) {}
        override fun registerCallback(callback: LifecycleCallback) {}
        override fun setCloseBehaviour(appCloseBehaviour: AppCloseBehaviour) {}
        override fun removeDefaultCallback() {}
    }

    private fun ask(activity: Activity, answers: MutableList<Boolean>) =
        PermissionRequester.request(activity, PermissionRequest(provider, listOf(ACCESS_COARSE_LOCATION), null,
            object : PermissionCallback {
                override fun onPermissionResult(granted: Boolean) { answers.add(granted) }
            }))

    @Test
    fun permissionResultReachesTheWaitingRequestOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        val perms = arrayOf(ACCESS_COARSE_LOCATION)

        ask(activity, answers)
        assertEquals(ACCESS_COARSE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        binder.onRequestPermissionsResult(activity, 1, perms, intArrayOf(PackageManager.PERMISSION_DENIED))
        binder.onRequestPermissionsResult(activity, 1, perms, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(false), answers)

        ask(activity, answers)
        binder.onRequestPermissionsResult(activity, 1, perms, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(false, true), answers)
    }

    @Test
    fun permissionAlreadyHeldAnswersWithoutAsking() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(ACCESS_COARSE_LOCATION)
        val answers = mutableListOf<Boolean>()
        ask(activity, answers)
        assertEquals(listOf(true), answers)
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
    }
}
