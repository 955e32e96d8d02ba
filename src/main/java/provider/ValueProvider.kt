package provider

/**
 * Gives a value when asked, possibly made only then.
 */
fun interface ValueProvider {
    fun get(): Any?
}
