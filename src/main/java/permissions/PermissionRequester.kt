package permissions

import android.app.Activity
import android.app.AlertDialog
import androidx.core.app.ActivityCompat
import applifecycle.LifecycleCallback
import permission.PermissionRequest

/**
 * Asks for the runtime permissions of a request. Permissions already held answer at once; otherwise
 * the system dialog is shown, after the request's rationale when a permission was refused before.
 * The answer comes back through LifecycleCallback.PermissionCallbacks.
 */
object PermissionRequester {

    const val REQUEST_CODE = 4242

    fun request(activity: Activity, requestData: PermissionRequest) {
        val missing = requestData.permissionList.filterNot { PermissionChecker.check(activity, it) }
        if (missing.isEmpty()) {
            requestData.callback.onPermissionResult(true)
            return
        }
        val rationale = requestData.notificationConfig
        if (rationale != null &&
            missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        ) {
            AlertDialog.Builder(activity)
                .setMessage(rationale.message)
                .setNegativeButton(rationale.negativeButton) { _, _ ->
                    requestData.callback.onPermissionResult(false)
                }
                .setPositiveButton(rationale.positiveButton) { _, _ -> ask(activity, requestData, missing) }
                .setCancelable(false)
                .show()
        } else {
            ask(activity, requestData, missing)
        }
    }

    private fun ask(activity: Activity, requestData: PermissionRequest, missing: List<String>) {
        // The requester's lifecycle binder hands the system's answer on to PermissionCallbacks.
        LifecycleCallback.PermissionCallbacks.waiting = requestData
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE)
    }
}
