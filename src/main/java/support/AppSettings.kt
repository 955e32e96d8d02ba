package support

/**
 * A settings value shared between threads: [value] is read and written while holding [lock], and a
 * [Listener] is handed the value it read.
 */
class AppSettings {
    val lock = Any()

    var value: Any? = null

    fun interface Listener {
        fun onValueChanged(value: Any?)
    }
}
