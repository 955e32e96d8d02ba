/*
 * Publishes the "skipped" media event, but only between start and shutdown. It also does nothing
 * when the media-events wrapper or its inner media events are null.
 */
package com.obleno.obfuscated.omsdkcommon

import adsession.AdSession
import androidx.activity.q_2
import com.obleno.common.log.DefaultLogger
import app.cylalix.CylalixTracker

internal class SkipCoroutine(
    private val tracker: CylalixTracker
) {

    fun execute() {
        // A tracker that has not started, or one already finished by ShutDownCoroutine, returns
        // before any logging.
        if (!tracker.started || tracker.finished) return
        DefaultLogger.i("CylalixTracker", "onSkip(): Calling CYLALIX mediaEvents.skipped()")
        val cylalixMediaEvents = tracker.mediaEvents
        if (cylalixMediaEvents != null) {
            DefaultLogger.d("P:CylalixMediaEvents", "skipped() called")
            val mediaEvents = cylalixMediaEvents.mediaEvents
            if (mediaEvents != null) {
                val session = mediaEvents.adSession as AdSession
                q_2.m(session)
                session.statePublisher.publishMediaEvent("skipped")
            }
        }
    }
}
