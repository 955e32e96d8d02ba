// Stands in for the ad SDK's factory of media-event handles (served by no registry).
package factories

class MediaEventsFactory {
    companion object {
        @JvmField
        val DEFAULT = MediaEventsFactory()
    }
}
