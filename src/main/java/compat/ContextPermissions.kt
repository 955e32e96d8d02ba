package compat

import android.content.Context
import android.os.Process

/**
 * Permission checks against the app's own process.
 */
object ContextPermissions {

    /** PackageManager.PERMISSION_GRANTED when this app holds [permission], else PERMISSION_DENIED. */
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int =
        context.checkPermission(permission, Process.myPid(), Process.myUid())
}
