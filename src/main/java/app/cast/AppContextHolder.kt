/*
 * Shared weak Context reference; assign it before any CastPlayer is constructed.
 */
package app.cast

import android.content.Context
import java.lang.ref.WeakReference

object AppContextHolder {

    lateinit var context: WeakReference<Context>

}
