package events

/**
 * Sends events to registered listeners.
 */
class EventDispatcher {

    /** Hears an [Event]. */
    fun interface EventListener {
        fun onEvent(event: Event)
    }

    /** A registered listener. */
    class ListenerEntry(val listener: EventListener)

    /** Called once for each listener an event goes to, with that listener. */
    fun interface Listener {
        fun invoke(listener: Any?)
    }
}
