package logging

import com.renvolia.framework.base.debug.log.LogLevel

/** What AppLogger writes: messages up to [logLevel]; with [cacheLogs] it also keeps the latest lines. */
data class LogSettings(
    val logLevel: LogLevel = LogLevel.NONE,
    val cacheLogs: Boolean = false
)
