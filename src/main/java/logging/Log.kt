package logging

/**
 * Where the log functions below write. Nothing is logged until the app registers a logger
 * (App.init and InitProvider register AppLogger).
 */
object LogRegistry {
    @JvmStatic
    var logger: Logger? = null
}

/**
 * The tag a source logs under: a string is its own tag, a class its simple name, anything else the
 * simple name of its class (or of the nearest named enclosing class for anonymous classes and lambdas).
 */
fun logTag(source: Any?): String = when (source) {
    null -> "null"
    is String -> source
    is Class<*> -> simpleNameOrEnclosing(source)
    else -> simpleNameOrEnclosing(source.javaClass)
}

fun Any.getClassTag(): String = simpleNameOrEnclosing(javaClass)

private fun simpleNameOrEnclosing(clazz: Class<*>): String = try {
    val name = clazz.simpleName
    if (name.isNotEmpty()) name else clazz.enclosingClass?.let { simpleNameOrEnclosing(it) } ?: "Unknown"
} catch (e: IncompatibleClassChangeError) {
    "Unknown_class"
}

// Each level comes in two forms: inside a class `logDebug("msg")` logs under the class's tag, while
// `logDebug(source, "msg")` logs under the tag of the given source.

@JvmName("logDebugSelf")
fun Any.logDebug(message: String) = logDebug(this, message)

fun logDebug(source: Any?, message: String) {
    LogRegistry.logger?.logDebug(logTag(source), message)
}

@JvmName("logFineSelf")
fun Any.logFine(message: String) = logFine(this, message)

/** Fine-grained detail (verbose level). */
fun logFine(source: Any?, message: String) {
    LogRegistry.logger?.logVerbose(logTag(source), message)
}

@JvmName("logTraceSelf")
fun Any.logTrace(message: String) = logTrace(this, message)

/** A trace of something that went wrong (a failed load, a caught exception's message). */
fun logTrace(source: Any?, message: String) {
    LogRegistry.logger?.logTrace(logTag(source), message)
}

@JvmName("logInfoSelf")
fun Any.logInfo(message: String) = logInfo(this, message)

fun logInfo(source: Any?, message: String) {
    LogRegistry.logger?.logInfo(logTag(source), message)
}

@JvmName("logWarningSelf")
fun Any.logWarning(message: String) = logWarning(this, null, message)

@JvmName("logWarningSelf")
fun Any.logWarning(error: Throwable?, message: String) = logWarning(this, error, message)

fun logWarning(source: Any?, message: String) = logWarning(source, null, message)

/** A warning; without a throwable it is logged at notice level, as Logger's warning takes one. */
fun logWarning(source: Any?, error: Throwable?, message: String) {
    val logger = LogRegistry.logger ?: return
    if (error != null) logger.logWarning(logTag(source), error, message)
    else logger.logNotice(logTag(source), message)
}

@JvmName("logErrorSelf")
fun Any.logError(error: Throwable, message: String) = logError(this, error, message)

fun logError(source: Any?, error: Throwable, message: String) {
    LogRegistry.logger?.logError(logTag(source), error, message)
}
