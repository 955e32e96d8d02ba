package com.renvolia.framework.base.player

/**
 * Error codes carried in the "error_code" extra of ERROR events.
 */
enum class ErrorCode(val value: Int) {
    CONNECTION_ERROR(1),
    PLAYBACK_ERROR(2),
    PLAYLIST_PARSE_ERROR(3);

    companion object {
        /** Looks a code up by its value. */
        @JvmField
        val map: Map<Int, ErrorCode> = values().associateBy { it.value }
    }
}
