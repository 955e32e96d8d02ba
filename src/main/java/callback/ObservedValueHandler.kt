package callback

/**
 * Takes the values a LiveDataObserver sees when its target kind is none of the screens it knows
 * by name.
 */
fun interface ObservedValueHandler {

    fun onValueObserved(value: Any?)
}
