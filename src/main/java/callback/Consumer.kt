package callback

/**
 * A callback taking one result, named [onResult]; as a java.util.function.Consumer it can be handed
 * to the APIs that take one (each accepted value goes on to onResult).
 */
interface Consumer<T> : java.util.function.Consumer<T?> {

    fun onResult(result: T)

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T?) = onResult(t as T)
}
