/*
 * Publishes the "thirdQuartile" media event to the tracker's ad session after logging the call. It
 * does nothing when the media-events wrapper or its inner media events are null, and the inner
 * events are null after shutdown.
 */
package com.obleno.obfuscated.omsdkcommon

import adsession.AdSession
import androidx.activity.q_2
import com.obleno.common.log.DefaultLogger
import app.cylalix.CylalixTracker

internal class ThirdQuartileCoroutine(
    private val tracker: CylalixTracker
) {

    fun execute() {
        DefaultLogger.i("CylalixTracker", "onThirdQuartile(): Calling CYLALIX mediaEvents.thirdQuartile()")
        val cylalixMediaEvents = tracker.mediaEvents
        if (cylalixMediaEvents != null) {
            DefaultLogger.d("P:CylalixMediaEvents", "thirdQuartile() called")
            val mediaEvents = cylalixMediaEvents.mediaEvents
            if (mediaEvents != null) {
                // If adSession is not an AdSession, this cast throws ClassCastException.
                val session = mediaEvents.adSession as AdSession
                q_2.m(session)
                session.statePublisher.publishMediaEvent("thirdQuartile")
            }
        }
    }
}
