/*
 * Declares a tagged logging contract with one method per level. Each method takes the message
 * parts as vararg strings, and the error, warning, exception and failure levels also take a
 * throwable. The companion gives static-style calls that take a source object and a single message
 * and pass both on to a function of the same shape. exception passes the throwable's toString as
 * the message.
 */
package logging

interface Logger {

	fun logError(tag: String, error: Throwable, vararg args: String)
	fun logWarning(tag: String, warning: Throwable, vararg args: String)
	fun logDebug(tag: String, vararg args: String)
	fun logVerbose(tag: String, vararg args: String)
	fun logException(tag: String, exception: Exception, vararg args: String)
	fun logFailure(tag: String, warning: Throwable, vararg args: String)
	fun logInfo(tag: String, vararg args: String)
	fun logTrace(tag: String, vararg args: String)
	fun logNotice(tag: String, vararg args: String)

	/** Static-style calls, `Logger.debug(this, "msg")`, write through the registered logger. */
	companion object {
		fun debug(source: Any?, message: String) = logDebug(source, message)
		fun verbose(source: Any?, message: String) = logFine(source, message)
		fun info(source: Any?, message: String) = logInfo(source, message)
		fun warn(source: Any?, message: String) = logWarning(source, message)
		fun warnException(source: Any?, exception: Throwable, message: String) = logWarning(source, exception, message)
		fun error(source: Any?, message: String) = logTrace(source, message)
		fun exception(source: Any?, exception: Throwable) = logError(source, exception, exception.toString())
	}

}
