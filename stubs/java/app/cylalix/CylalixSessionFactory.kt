// Stands in for the ad SDK's open-measurement ("cylalix") session factory (served by no registry):
// the app context, the measurement partner, and the library's service script, which is not
// bundled in this build.
package app.cylalix

import android.content.Context

class CylalixSessionFactory(val context: Context, val partner: Partner?) {

    /** The measurement partner's name and version. */
    data class Partner(val name: String, val version: String)

    /** Loads the library's service script. */
    class JavaScriptResourceGenerator {
        fun generate(): String = ""
    }

    val javaScriptResourceGenerator = JavaScriptResourceGenerator()
}
