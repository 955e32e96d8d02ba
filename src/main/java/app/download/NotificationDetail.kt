/*
 * Data for one download notification. largeImage is mutable so a bitmap can be filled in after
 * creation. toString leaves out notificationId, timestamp and iconResId.
 */
package app.download

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

class NotificationDetail(
    val notificationId: Int,
    val timestamp: Long,
    val largeImageUrl: String,
    var largeImage: Bitmap?,
    val tickerText: String,
    val messageTitle: String,
    val messageText: String,
    @DrawableRes val iconResId: Int
) {
    override fun toString(): String {
        return "AIMDownloadNotificationDetail(largeImageUrl=$largeImageUrl, largeImage=$largeImage, tickerText=$tickerText, messageTitle=$messageTitle, messageText=$messageText)"
    }
}
