package logging

/**
 * The static form of the log functions, `DebugManager.logDebug(source, "msg")`: each call logs the
 * given strings (nulls left out) under the tag of the source, through the registered logger.
 * Callers that know it as `SdkUtils` import it under that name.
 */
object DebugManager {

    private fun strings(args: Array<out String?>): Array<String> = args.filterNotNull().toTypedArray()

    @JvmStatic
    fun tag(source: Any?): String = logTag(source)

    @JvmStatic
    fun getTag(source: Any?): String = logTag(source)

    @JvmStatic
    fun getClassTag(source: Any?): String = logTag(source)

    @JvmStatic
    fun logDebug(source: Any?, vararg args: String?) {
        LogRegistry.logger?.logDebug(logTag(source), *strings(args))
    }

    @JvmStatic
    fun log(source: Any?, vararg args: String?) = logDebug(source, *args)

    @JvmStatic
    fun d(source: Any?, vararg args: String?) = logDebug(source, *args)

    @JvmStatic
    fun logFine(source: Any?, vararg args: String?) {
        LogRegistry.logger?.logVerbose(logTag(source), *strings(args))
    }

    @JvmStatic
    fun logVerbose(source: Any?, vararg args: String?) = logFine(source, *args)

    @JvmStatic
    fun logTrace(source: Any?, vararg args: String?) {
        LogRegistry.logger?.logTrace(logTag(source), *strings(args))
    }

    @JvmStatic
    fun logInfo(source: Any?, vararg args: String?) {
        LogRegistry.logger?.logInfo(logTag(source), *strings(args))
    }

    @JvmStatic
    fun logWarning(message: String) = logWarning(null as Any?, null as Throwable?, message)

    @JvmStatic
    fun logWarning(source: Any?, vararg args: String?) = logWarning(source, null as Throwable?, *args)

    /** Without a throwable a warning is logged at notice level, as Logger's warning takes one. */
    @JvmStatic
    fun logWarning(source: Any?, error: Throwable?, vararg args: String?) {
        val logger = LogRegistry.logger ?: return
        if (error != null) logger.logWarning(logTag(source), error, *strings(args))
        else logger.logNotice(logTag(source), *strings(args))
    }

    @JvmStatic
    fun logError(engine: Any?, message: String) = logError(engine, null, message)

    /** Without a throwable an error is logged at trace level, as Logger's error takes one. */
    @JvmStatic
    fun logError(engine: Any?, e: Throwable?, text: String? = null) {
        val logger = LogRegistry.logger ?: return
        val args = strings(arrayOf(text))
        if (e != null) logger.logError(logTag(engine), e, *args) else logger.logTrace(logTag(engine), *args)
    }

    @JvmStatic
    fun logError(engine: Any?, e: Throwable?, first: String?, vararg more: String?) =
        logError(engine, e, (listOf(first) + more).filterNotNull().joinToString(" "))

    @JvmStatic
    fun logException(source: Any?, throwable: Throwable?, vararg args: String?) {
        val logger = LogRegistry.logger ?: return
        if (throwable is Exception) logger.logException(logTag(source), throwable, *strings(args))
        else if (throwable != null) logger.logFailure(logTag(source), throwable, *strings(args))
        else logger.logTrace(logTag(source), *strings(args))
    }

    @JvmStatic
    fun logStackTrace(e: Throwable) = logException(e, e)

    /** Reads a failed response's error body as JSON and drops it; a null response or a bad body is ignored. */
    @JvmStatic
    fun logResponseBody(response: retrofit2.Response<*>?) {
        try {
            val body = response?.errorBody()
            if (body != null) {
                org.json.JSONObject(body.string()).toString()
            }
        } catch (e: org.json.JSONException) {
        } catch (e: java.io.IOException) {
        }
    }
}
