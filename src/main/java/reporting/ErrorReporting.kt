package reporting

/**
 * Where handled exceptions are reported (a crash reporter, when the app sets one).
 */
object ErrorReporting {

    interface Reporter {
        fun logException(tag: String, e: Throwable, message: String)
    }

    var reporter: Reporter? = null
}
