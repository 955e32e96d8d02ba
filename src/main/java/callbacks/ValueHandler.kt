package callbacks

/**
 * Takes the values a ScheduleDayObserver sees when its index does not name the day fragment.
 */
fun interface ValueHandler {

    fun handleValue(value: Any?)
}
