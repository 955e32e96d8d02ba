/*
 * Reports an error message to the tracker's ad session. It first maps the tracker's format to a
 * creative type and logs the message. Then it passes the session's WebView, the name "error", the
 * type's text and the message to a_2.b.
 */
package com.obleno.obfuscated.omsdkcommon

import androidx.activity.q_2
import androidx.car.app.utils.a_2
import com.obleno.common.log.DefaultLogger
import com.obleno.obfuscated.f1.f_2 as AdFormat
import com.obleno.obfuscated.session.CreativeType
import app.cylalix.CylalixTracker

internal class ErrorCoroutine(
    private val tracker: CylalixTracker,
    private val message: String
) {

    fun execute() {
        // For example, a VIDEO format gives CreativeType.VIDEO, and every other format value gives
        // GENERIC.
        val creativeType =
            if (tracker.creativeType == AdFormat.VIDEO) CreativeType.VIDEO
            else CreativeType.GENERIC
        DefaultLogger.e(
            "CylalixTracker",
            "onError(): Calling CYLALIX adSession?.error() : $message"
        )
        val session = tracker.adSession
        // Without a session nothing is reported. A finished session throws instead, so an error
        // reported after ShutDownCoroutine has marked the session finished raises
        // IllegalStateException.
        if (session != null) {
            if (session.isFinished) {
                throw IllegalStateException("AdSession is finished")
            }
            q_2.d(creativeType, "Error type is null")
            q_2.e(message, "Message is null")
            a_2.b(session.statePublisher.getWebView(), "error", creativeType.toString(), message)
        }
    }
}
