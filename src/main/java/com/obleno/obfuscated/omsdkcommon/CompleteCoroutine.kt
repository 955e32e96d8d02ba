/*
 * Publishes the "complete" media event to the tracker's ad session after logging the call. Nothing
 * is sent when the tracker has no media-events wrapper, or when that wrapper's inner media events
 * are null, as they are once ShutDownCoroutine has run.
 */
package com.obleno.obfuscated.omsdkcommon

import adsession.AdSession
import androidx.activity.q_2
import com.obleno.common.log.DefaultLogger
import app.cylalix.CylalixTracker

internal class CompleteCoroutine(
    private val tracker: CylalixTracker
) {

    fun execute() {
        DefaultLogger.i("CylalixTracker", "onComplete(): Calling CYLALIX mediaEvents.complete()")
        val cylalixMediaEvents = tracker.mediaEvents
        if (cylalixMediaEvents != null) {
            DefaultLogger.d("P:CylalixMediaEvents", "complete() called")
            val mediaEvents = cylalixMediaEvents.mediaEvents
            if (mediaEvents != null) {
                // If adSession is not an AdSession, this cast throws ClassCastException.
                val session = mediaEvents.adSession as AdSession
                q_2.m(session)
                session.statePublisher.publishMediaEvent("complete")
            }
        }
    }
}
