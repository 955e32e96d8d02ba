package bitmaps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable

/**
 * Bitmaps for notification icons.
 */
object BitmapUtils {

    /** The bitmap scaled to the size, or null when it is recycled or the size is not positive. */
    @JvmStatic
    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap? {
        if (bitmap.isRecycled || width <= 0 || height <= 0) return null
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /** The app's launcher icon as a bitmap, or null when it can't be drawn. */
    @JvmStatic
    fun getAppIcon(context: Context): Bitmap? {
        val drawable = try {
            context.packageManager.getApplicationIcon(context.applicationInfo)
        } catch (e: Exception) {
            return null
        }
        if (drawable is BitmapDrawable) return drawable.bitmap
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }
}
