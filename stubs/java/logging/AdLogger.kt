// Stands in for the bundled ad SDK's logger entry (an obfuscated class of com.obleno, served by no
// registry).
package logging

import com.obleno.common.log.DefaultLogger
import com.obleno.common.log.LogType

object AdLogger {
    @JvmStatic
    fun log(type: LogType, tag: String, message: String) {
        DefaultLogger.log(type, tag, message)
    }
}
