package permission

/**
 * Hears the outcome of a [PermissionRequest]: true only when every permission asked for is held.
 */
interface PermissionCallback {
    fun onPermissionResult(granted: Boolean)
}
