/*
 * Publishes the media "start" event with the ad duration, the player volume and the device volume
 * read at send time. Nothing happens without the tracker's media-events wrapper or its inner media
 * events. Otherwise both inputs are validated before the session is touched, so invalid values
 * throw and publish nothing.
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

internal class StartCoroutine(
    private val tracker: CylalixTracker,
    private val duration: Double,
    private val volume: Float
) {

    fun execute() {
        DefaultLogger.i(
            "CylalixTracker",
            "onStart(): Calling CYLALIX audioEvents.start(duration=[$duration] sec, volume=[$volume])"
        )
        val cylalixMediaEvents = tracker.mediaEvents
        if (cylalixMediaEvents != null) {
            // The duration is narrowed to Float, and the check below uses the narrowed value. For
            // example, 1e-50 seconds becomes 0.0f and is rejected as invalid.
            val mediaDuration = duration.toFloat()
            DefaultLogger.d(
                "P:CylalixMediaEvents",
                "start() called with: duration = [$mediaDuration], audioPlayerVolume = [$volume]"
            )
            val mediaEvents = cylalixMediaEvents.mediaEvents
            if (mediaEvents != null) {
                if (mediaDuration <= 0.0f) {
                    throw IllegalArgumentException("Invalid Media duration")
                }
                // The volume must lie in the closed range 0 to 1. For example, 0.0 and 1.0 pass,
                // while 1.01 or -0.1 throw.
                if (volume < 0.0f || volume > 1.0f) {
                    throw IllegalArgumentException("Invalid Media volume")
                }
                val session = mediaEvents.adSession as AdSession
                q_2.m(session)
                val jsonObject = JSONObject()
                JsonUtils.put(jsonObject, "duration", mediaDuration)
                JsonUtils.put(jsonObject, "mediaPlayerVolume", volume)
                // The device volume comes from the shared AudioDeviceHelper when the event is
                // sent, not from the caller.
                JsonUtils.put(jsonObject, "deviceVolume", AudioDeviceHelper.getInstance().deviceVolume)
                a_2.b(session.statePublisher.getWebView(), "publishMediaEvent", "start", jsonObject)
            }
        }
    }
}
