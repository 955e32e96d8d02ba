// Stands in for the bundled ad SDK's queued RAD upload (an obfuscated class of com.obleno, served
// by no registry): the sessions JSON for one tracking URL and the ids of the events it carries.
package y3

data class SessionUpload(
    val trackingUrl: String,
    val timestamp: Long,
    val json: String,
    val eventIds: List<Int>
)
