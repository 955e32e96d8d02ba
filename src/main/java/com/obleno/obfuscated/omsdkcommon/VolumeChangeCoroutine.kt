/*
 * Publishes a "volumeChange" media event with the new player volume and the device volume read at
 * send time. It follows the same path as StartCoroutine, without a duration. Nothing happens
 * without the media-events wrapper or its inner media events, and the volume is checked only after
 * both are found.
 */
package com.obleno.obfuscated.omsdkcommon

import adsession.AdSession
import androidx.activity.q_2
import androidx.car.app.utils.a_2
import com.obleno.common.log.DefaultLogger
import json.JsonUtils
import app.cylalix.CylalixTracker
import org.json.JSONObject
import registry.AudioDeviceHelper

internal class VolumeChangeCoroutine(
    private val tracker: CylalixTracker,
    private val volume: Float
) {

    fun execute() {
        DefaultLogger.i(
            "CylalixTracker",
            "handleVolumeChange() Calling CYLALIX audioEvents.volumeChange(newVolume = [$volume])"
        )
        val cylalixMediaEvents = tracker.mediaEvents
        if (cylalixMediaEvents != null) {
            DefaultLogger.d(
                "P:CylalixMediaEvents",
                "volumeChange() called with: audioPlayerVolume = [$volume]"
            )
            val mediaEvents = cylalixMediaEvents.mediaEvents
            if (mediaEvents != null) {
                // For example, -0.1 throws while 0.0 and 1.0 pass. The check runs before the
                // session is used, so a bad volume publishes nothing.
                if (volume < 0.0f || volume > 1.0f) {
                    throw IllegalArgumentException("Invalid Media volume")
                }
                val session = mediaEvents.adSession as AdSession
                q_2.m(session)
                val jsonObject = JSONObject()
                JsonUtils.put(jsonObject, "mediaPlayerVolume", volume)
                // The device volume is read from the shared AudioDeviceHelper, not passed in, so
                // each event reflects the device level at send time.
                JsonUtils.put(jsonObject, "deviceVolume", AudioDeviceHelper.getInstance().deviceVolume)
                a_2.b(session.statePublisher.getWebView(), "publishMediaEvent", "volumeChange", jsonObject)
            }
        }
    }
}
