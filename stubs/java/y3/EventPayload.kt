// Stands in for the bundled ad SDK's RAD event before it is stored (an obfuscated class of
// com.obleno, served by no registry).
package y3

class EventPayload(
    val trackingUrl: String,
    val params: MutableMap<String, String?>,
    val payload: MutableMap<String, Any?>
)
