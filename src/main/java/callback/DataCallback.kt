package callback

/**
 * Takes the values a CallbackObserver sees when its origin is none of the screens it knows by
 * number.
 */
fun interface DataCallback {

    fun onData(data: Any?)
}
