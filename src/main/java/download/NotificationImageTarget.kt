/*
 * Receives an asynchronously loaded image for one notification, stores it on the detail and in the
 * owner's bitmaps, then calls the owner's updateNotification again so the notification is reposted
 * with its large icon.
 */
package download

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.download.NotificationDetail
import logging.DebugManager as SdkUtils
import app.image.ImageLoader
import gn.ImageTarget

/**
 * receives the loaded notification image and updates the notification with it
 *  */
class NotificationImageTarget(

    val context: Context,

    val detail: NotificationDetail,

    val listener: ImageLoader?,

    val owner: DownloadNotifier

):
    ImageTarget {

    /** failed to load */
    override fun onLoadFailed(e: Exception) = run {
        SdkUtils.logError(this, e, "Problem loading image for notification ${detail.largeImageUrl}")
        // A failure is only logged; the notification stays without its image.
        true
    } //onLoadFailed

    /** resource is ready */
    override fun onResourceReady(resource: Drawable) {
        SdkUtils.logDebug(this, "Notification image resource ready")
        // The cast throws ClassCastException for any drawable that is not a BitmapDrawable.
        val bmp = (resource as BitmapDrawable).bitmap
        detail.largeImage = bmp
        owner.bitmaps[detail.notificationId] = bmp
        owner.updateNotification(context, detail, listener)
    } //onResourceReady

} //NotificationImageTarget
