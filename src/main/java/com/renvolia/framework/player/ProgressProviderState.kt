package com.renvolia.framework.player

import media.PlayerCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Reports a player's progress to its callbacks; pollForPosition does so on each tick of its
 * channel.
 */
class ProgressProvider(val player: Source) {

    /** The callbacks told the progress; safe to change while a report goes out. */
    val callbacks: MutableList<PlayerCallback> = CopyOnWriteArrayList()

    /** The player positions a report reads, in milliseconds. */
    interface Source {
        fun getStartTimeMs(): Long
        fun getEndTimeMs(): Long
        fun getDurationMs(): Long
        fun getBufferedPosition(): Long
    }
}
