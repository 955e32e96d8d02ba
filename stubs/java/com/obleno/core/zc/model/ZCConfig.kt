// Stands in for the bundled ad SDK's remote configuration (com.obleno, served by no registry),
// with the SDK's defaults as none is fetched.
package com.obleno.core.zc.model

class ZCConfig(private val modules: Map<String, Any> = emptyMap()) {
    fun getModules(): Map<String, Any> = modules

    val podcast = Podcast()

    class Podcast {
        /** The RAD (podcast listening report) settings. */
        val b = Rad()
    }

    class Rad {
        /** How long events stay on the device, in seconds. */
        val b: Int = 86400

        /** Seconds between deliveries. */
        val c: Int = 60

        /** The batch window, in seconds. */
        val d: Int = 86400

        /** Extra request headers of the delivery. */
        val e: Map<String, Any> = emptyMap()
    }
}
