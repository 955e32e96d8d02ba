/*
 * Builds VAST properties from the tracker's skip delay, the ad duration and the auto-play flag. It
 * then publishes them once as the session's loaded event and logs an ok or error analytics event.
 * The skip decision is made before any session is looked up. When adEvents exists, the owner-type
 * check or an earlier loaded event makes the call throw. When adEvents is missing, the call logs
 * the MISSING_OMID_AD_EVENTS code and publishes nothing.
 */
package com.obleno.obfuscated.omsdkcommon

import adsession.AdSession
import androidx.activity.q_2
import androidx.car.app.utils.a_2
import com.ad.core.AdSDK
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.DefaultLogger
import com.obleno.obfuscated.media.VastPosition
import com.obleno.obfuscated.f1.j_2 as AdSessionContextType
import events.VastProperties
import kotlinx.coroutines.CoroutineScope
import logging.InternalLogger
import app.cylalix.CylalixTracker
import org.json.JSONException
import org.json.JSONObject

internal class LoadedCoroutine(
    private val scope: CoroutineScope,
    private val tracker: CylalixTracker,
    private val duration: Double,
    private val autoPlay: Boolean
) {

    fun execute() {
        val skipDelaySeconds = tracker.skipDelaySeconds
        // The ad is skippable only if the skip delay is strictly shorter than the duration. For
        // example, delay 5 with duration 30 gives skippable with offset 5, while delay 30 with
        // duration 30 gives not skippable and no offset.
        val vastProperties = if (skipDelaySeconds < duration) {
            q_2.d(VastPosition.STANDALONE, "Position is null")
            VastProperties(true, skipDelaySeconds, autoPlay, VastPosition.STANDALONE)
        } else {
            q_2.d(VastPosition.STANDALONE, "Position is null")
            VastProperties(false, null, autoPlay, VastPosition.STANDALONE)
        }
        DefaultLogger.i(
            "CylalixTracker",
            "onLoaded(): Calling CYLALIX adEvents.loaded() with vastProperties: $vastProperties"
        )
        val cylalixAdEvents = tracker.adEvents
        if (cylalixAdEvents != null) {
            DefaultLogger.d("CylalixAdEvents", "loaded() called with: vastProperties = [$vastProperties]")
            val adEvents = cylalixAdEvents.adEvents
            val session = adEvents.adSession as AdSession
            q_2.m(session)
            if (AdSessionContextType.NATIVE != session.configuration.ownerType) {
                throw IllegalStateException("Impression event is not expected from the Native AdSession")
            }
            val skippable = vastProperties.skippable
            // The JSON mirrors vastProperties and includes skipOffset only when the ad is
            // skippable. A JSONException is only logged, and the partly filled object is still
            // published below.
            val jsonObject = JSONObject()
            try {
                jsonObject.put("skippable", skippable)
                if (skippable) {
                    jsonObject.put("skipOffset", vastProperties.skipOffset)
                }
                jsonObject.put("autoPlay", vastProperties.autoPlay)
                jsonObject.put("position", vastProperties.position)
            } catch (e: JSONException) {
                InternalLogger.error("VastProperties: JSON error")
            }
            // This repeat check runs after the JSON is built but before publishing, so a second
            // call throws without sending anything. The flag is set right after the first publish.
            if (session.loadedSent) {
                throw IllegalStateException("Loaded event can only be sent once")
            }
            a_2.b(session.statePublisher.getWebView(), "publishLoadedEvent", jsonObject)
            session.loadedSent = true
            val event = AnalyticsEvent("cylalix-adLoaded-ok", "CYLALIX", AnalyticsCollector.Level.INFO, emptyMap())
            AdSDK.analytics?.log(event)
        } else {
            val eventMap = mutableMapOf<String, String>()
            eventMap["error"] = SDKError.SDKErrorCode.MISSING_OMID_AD_EVENTS.rawValue.toString()
            val event = AnalyticsEvent("cylalix-adLoaded-error", "CYLALIX", AnalyticsCollector.Level.ERROR, eventMap)
            AdSDK.analytics?.log(event)
        }
    }
}
