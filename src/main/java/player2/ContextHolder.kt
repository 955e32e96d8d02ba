/*
 * Shared weak Context for players; assign it before any read.
 */
package player2

import android.content.Context
import java.lang.ref.WeakReference

object ContextHolder {

    lateinit var context: WeakReference<Context>
}
