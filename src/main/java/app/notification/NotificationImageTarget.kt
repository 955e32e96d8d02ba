/*
 * Receives the result of loading a notification's image. On success it stores the bitmap in the
 * detail and asks the MediaNotifier to rebuild the notification. Failures and non-bitmap drawables
 * are only logged, leaving the notification as it was.
 */
package app.notification

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.renvolia.framework.base.player.PlayerNotification as f_2
import app.image.ImageLoader
import gn.ImageTarget
import logging.Logger

class NotificationImageTarget(
    val context: Context,
    val imageLoader: ImageLoader,
    val detail: f_2,
    val controller: MediaNotifier,
    val forceShow: Boolean
) : ImageTarget {
    override fun onLoadFailed(e: Exception): Boolean {
        Logger.warnException(controller, e, "Problem loading image for notification ${detail.imageUrl}")
        return true
    }

    override fun onResourceReady(resource: Drawable?) {
        Logger.debug(controller, "Notification image resource ready")
        (resource as? BitmapDrawable)?.let {
            detail.image = it.bitmap
            controller.updateNotification(context, detail, imageLoader, forceShow)
        } ?: kotlin.run {
            Logger.warn(controller, "Could not apply image, image is not of type BitmapDrawable")
        }
    }
}
