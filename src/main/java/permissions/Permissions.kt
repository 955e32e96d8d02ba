package permissions

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * The permission check as the SDK code calls it: PackageManager.PERMISSION_GRANTED (0) when the app
 * holds the permission, PERMISSION_DENIED (-1) otherwise.
 */
object Permissions {
    @JvmStatic
    fun check(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
