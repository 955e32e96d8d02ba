/*
 * One download of a content item, with its URL, permission rationale and progress starting at
 * zero.
 */
package app.download

import androidx.work.k_2
import permission.PermissionRationale

class DownloadRequest(
    val downloadUrl: String?,
    val permissionRationalText: PermissionRationale,
    val content: DownloadItem
) {
    var progress: Float = 0f
    val workRequest: k_2? = null
}
