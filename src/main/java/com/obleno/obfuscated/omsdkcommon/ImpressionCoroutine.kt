/*
 * Sends the ad session's impression at most once per tracker and logs an analytics event for the
 * outcome. The tracker's finished flag, which ShutDownCoroutine sets, and its loaded flag, which
 * this code sets at the end, both gate entry. Because of that, a second call or a call after
 * shutdown logs an error event and returns. On the normal path it starts the session if needed and
 * publishes the impression only when the session is started and not finished.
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
import com.obleno.obfuscated.f1.j_2 as AdSessionContextType
import app.cylalix.CylalixTracker

internal class ImpressionCoroutine(
    private val tracker: CylalixTracker
) {

    fun execute() {
        // For example, a second call finds loaded already true, logs the
        // AD_SESSION_FINISHED_OR_IMPRESSION_ALREADY_SENT code as the "error" value, and publishes
        // nothing.
        if (tracker.finished || tracker.loaded) {
            val eventMap = mutableMapOf<String, String>()
            eventMap["error"] = SDKError.SDKErrorCode.AD_SESSION_FINISHED_OR_IMPRESSION_ALREADY_SENT.rawValue.toString()
            val event = AnalyticsEvent("cylalix-impression-error", "CYLALIX", AnalyticsCollector.Level.ERROR, eventMap)
            AdSDK.analytics?.log(event)
            DefaultLogger.d("CylalixTracker", "onImpression(): SESSION FINISHED or Impression event already sent (NOT calling CYLALIX impression event)")
            return
        }
        DefaultLogger.i("CylalixTracker", "onImpression(): Calling CYLALIX adEvents.impressionOccurred()")
        val cylalixAdEvents = tracker.adEvents
        if (cylalixAdEvents != null) {
            val adEvents = cylalixAdEvents.adEvents
            DefaultLogger.d("CylalixAdEvents", "impressionOccurred called with: adEvents = [$adEvents]")
            val session = adEvents.adSession as AdSession
            q_2.h(session)
            if (AdSessionContextType.NATIVE != session.configuration.ownerType) {
                throw IllegalStateException("Impression event is not expected from the Native AdSession")
            }
            // A session that is not started, or is already finished, gets one start attempt. The
            // check below then decides whether the impression still goes out.
            if (!(session.isStarted && !session.isFinished)) {
                try {
                    session.start()
                } catch (e: Exception) {
                    // a failed start is ignored; the impression is then simply not published
                }
            }
            if (session.isStarted && !session.isFinished) {
                // The session's own impressionSent flag guards separately from the tracker's
                // loaded flag, and a repeat throws here instead of returning quietly.
                if (session.impressionSent) {
                    throw IllegalStateException("Impression event can only be sent once")
                }
                a_2.b(session.statePublisher.getWebView(), "publishImpressionEvent")
                session.impressionSent = true
            }
        }
        // This line runs even when adEvents was null or the impression was not published, so every
        // call past the first check marks the tracker loaded and logs the ok event.
        tracker.loaded = true
        val eventMap = mutableMapOf<String, String>()
        val event = AnalyticsEvent("cylalix-impression-ok", "CYLALIX", AnalyticsCollector.Level.INFO, eventMap)
        AdSDK.analytics?.log(event)
    }
}
