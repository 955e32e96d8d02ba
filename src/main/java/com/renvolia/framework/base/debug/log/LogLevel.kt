package com.renvolia.framework.base.debug.log

/**
 * How much the app logs, from nothing to everything. The manifest's LOG_LEVEL meta-data names a
 * level by its number (see [statuses]).
 */
enum class LogLevel(val level: Int) {
    NONE(0),
    ERROR(1),
    WARNING(2),
    INFO(3),
    DEBUG(4),
    VERBOSE(5);

    companion object {
        /** The levels by number, so a configured number maps to its level. */
        val statuses: Map<Int?, LogLevel> = values().associateBy { it.level }
    }
}
