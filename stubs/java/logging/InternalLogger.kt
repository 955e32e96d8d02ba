// Stands in for the open-measurement library's internal logger bundled in the ad SDK (served by
// no registry).
package logging

import android.util.Log

object InternalLogger {
    @JvmStatic
    fun error(message: String) {
        Log.e("OMIDLIB", message)
    }
}
