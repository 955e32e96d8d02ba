/*
 * Maps a 0 to 10 volume scale onto a MediaRouter route: each level is multiplied by stepSize
 * before the set request, then stored as the current volume.
 */
package com.renvolia.framework.player

import androidx.media.VolumeProviderCompat
import androidx.mediarouter.media.MediaRouter

class VolumeController(private val volume: MediaRouter.RouteInfo) :
    VolumeProviderCompat(VolumeProviderCompat.VOLUME_CONTROL_ABSOLUTE, 10, 0) {

    /**
     * Integer division: a route maximum of 25 gives a stepSize of 2, so level 10 requests 20, not
     * 25.
     */
    private val stepSize = volume.volumeMax / 10

    override fun onAdjustVolume(delta: Int) {
        // Clamped to the range 0 to maxVolume (10), so adjusting by +3 from 9 stops at 10.
        val level = (currentVolume + delta).coerceIn(0, maxVolume)
        volume.requestSetVolume(stepSize * level)
        setCurrentVolume(level)
    }

    override fun onSetVolumeTo(level: Int) {
        volume.requestSetVolume(stepSize * level)
        setCurrentVolume(level)
    }
}
