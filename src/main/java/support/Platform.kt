package support

import android.os.Build

/**
 * Facts about the device the app runs on.
 */
object Platform {
    /** The Android API level (Build.VERSION.SDK_INT). */
    @JvmStatic
    val sdkLevel: Int = Build.VERSION.SDK_INT
}
