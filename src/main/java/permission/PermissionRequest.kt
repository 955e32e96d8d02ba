package permission

import applifecycle.ActivityProvider

/**
 * What permissions.PermissionRequester asks for: the runtime permissions, the texts shown when one
 * was refused before (none shown when null), and who hears the outcome.
 */
class PermissionRequest(
    val activityProvider: ActivityProvider,
    val permissionList: List<String>,
    val notificationConfig: PermissionRationale?,
    val callback: PermissionCallback
)
