package listeners

import com.google.android.exoplayer2.util.FlagSet

/**
 * A set of listeners that events are sent to in turn; each entry records the flags of the events
 * it was sent since its last iteration-finished event.
 */
class ListenerSet {

    /** One listener of the set. A released holder gets no more events. */
    class ListenerHolder<T>(val listener: T) {
        var released = false
        var flagsBuilder = FlagSet.Builder()
        var needsIterationFinishedEvent = false
    }

    /** An event sent to one listener. */
    fun interface Event<T> {
        fun invoke(listener: T)
    }
}
