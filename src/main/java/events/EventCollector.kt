package events

/**
 * Holds events collected for sending; [flush] sends on what it holds.
 */
interface EventCollector {
    fun flush()
}
