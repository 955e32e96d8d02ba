package deferred

import provider.ValueProvider

/**
 * Waits for a value that is not there yet: called with its provider once it is.
 */
fun interface DeferredHandler {
    fun handle(provider: ValueProvider)
}
