package logging

/**
 * Each method takes a tag plus any number of message strings; args may be empty.
 */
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

}
