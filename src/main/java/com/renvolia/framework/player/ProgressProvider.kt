/*
 * Suspends while iterating the channel, so it runs until the channel is closed or the coroutine is
 * cancelled. Each element received triggers one read of start, end, duration and buffered
 * position, which are passed to every callback.
 */
package com.renvolia.framework.player

import kotlinx.coroutines.channels.ReceiveChannel as l_2

suspend fun ProgressProvider.pollForPosition(channel: l_2<Unit>) {

    // Every element received reports the player's current progress to all callbacks
    for (entry in channel) {
        val startTimeMs = player.getStartTimeMs()
        val endTimeMs = player.getEndTimeMs()
        val durationMs = player.getDurationMs()
        val bufferedPositionMs = player.getBufferedPosition()
        callbacks.forEach {
            it.onProgress(
                startTimeMs,
                endTimeMs,
                durationMs,
                bufferedPositionMs
            )
        }
    }
}
