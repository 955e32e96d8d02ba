package logging

import android.util.Log
import com.renvolia.framework.base.debug.log.LogLevel

/**
 * The app's logger: writes to logcat each message whose level is within the configured
 * [LogSettings] (nothing until configured), and keeps the latest lines when log caching is on.
 * InitProvider and App.init register it as the logger of the log functions.
 */
object AppLogger : Logger {

    private const val TAG = "App"
    private const val MAX_CACHED_LINES = 500

    @Volatile
    var settings = LogSettings()
        private set

    private val cache = ArrayDeque<String>()

    /** Callers that hold the logger as an instance (`AppLogger.instance.debug(...)`). */
    val instance: AppLogger get() = this
    val logger: AppLogger get() = this

    fun configure(settings: LogSettings) {
        this.settings = settings
        if (!settings.cacheLogs) synchronized(cache) { cache.clear() }
    }

    fun setSettings(settings: LogSettings) = configure(settings)

    /** The latest lines logged while caching was on, oldest first. */
    val cachedLogs: List<String> get() = synchronized(cache) { cache.toList() }

    fun d(message: String) = logDebug(TAG, message)
    fun debug(message: String) = logDebug(TAG, message)
    fun warn(message: String) = logNotice(TAG, message)
    fun warning(message: String) = logNotice(TAG, message)
    fun logException(message: String, exception: Exception) = logException(TAG, exception, message)

    override fun logError(tag: String, error: Throwable, vararg args: String) =
        write(LogLevel.ERROR, Log.ERROR, tag, args, error)

    override fun logWarning(tag: String, warning: Throwable, vararg args: String) =
        write(LogLevel.WARNING, Log.WARN, tag, args, warning)

    override fun logDebug(tag: String, vararg args: String) = write(LogLevel.DEBUG, Log.DEBUG, tag, args)

    override fun logVerbose(tag: String, vararg args: String) = write(LogLevel.VERBOSE, Log.VERBOSE, tag, args)

    override fun logException(tag: String, exception: Exception, vararg args: String) =
        write(LogLevel.ERROR, Log.ERROR, tag, args, exception)

    override fun logFailure(tag: String, warning: Throwable, vararg args: String) =
        write(LogLevel.ERROR, Log.ERROR, tag, args, warning)

    override fun logInfo(tag: String, vararg args: String) = write(LogLevel.INFO, Log.INFO, tag, args)

    /** Traces of failures (a feed that did not load, a caught exception's message). */
    override fun logTrace(tag: String, vararg args: String) = write(LogLevel.WARNING, Log.WARN, tag, args)

    override fun logNotice(tag: String, vararg args: String) = write(LogLevel.WARNING, Log.WARN, tag, args)

    private fun write(level: LogLevel, priority: Int, tag: String, args: Array<out String>, error: Throwable? = null) {
        val current = settings
        if (level.level > current.logLevel.level) return
        var message = args.joinToString(" ")
        if (error != null) message += "\n" + Log.getStackTraceString(error)
        Log.println(priority, tag, message)
        if (current.cacheLogs) synchronized(cache) {
            cache.addLast("$tag: $message")
            while (cache.size > MAX_CACHED_LINES) cache.removeFirst()
        }
    }
}
