// Stands in for an obfuscated logging entry of the bundled ad SDK (com.obleno, served by no
// registry).
package j5

import com.obleno.common.log.DefaultLogger
import com.obleno.common.log.LogType

object b_2 {
    @JvmStatic
    fun a(type: LogType, tag: String, message: String) {
        DefaultLogger.log(type, tag, message)
    }
}
