package inject

import deferred.DeferredHandler
import provider.ValueProvider

/**
 * A value that may come later. Until it is provided, [delegate] is [EMPTY] (which gives null) and
 * [handler] waits for it; it can be provided only once.
 */
class OptionalValueProvider(
    @Volatile var handler: DeferredHandler?
) : ValueProvider {

    @Volatile
    var delegate: ValueProvider = EMPTY

    override fun get(): Any? = delegate.get()

    companion object {
        @JvmField
        val EMPTY: ValueProvider = ValueProvider { null }
    }
}
