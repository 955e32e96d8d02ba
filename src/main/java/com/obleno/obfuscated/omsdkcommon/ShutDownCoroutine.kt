/*
 * Ends the tracker's ad session. When it was the last active session in the shared
 * AdSessionRegistry, it also tears down the shared handler, audio-state and content-observer
 * setup. A session that is already finished skips the teardown, so a second run only repeats the
 * analytics event and the tracker updates. Either way the tracker is marked finished and the media
 * events are cleared, so the media-event classes publish nothing afterwards, and SkipCoroutine and
 * ImpressionCoroutine return early.
 */
package com.obleno.obfuscated.omsdkcommon

import androidx.car.app.utils.a_2
import com.ad.core.AdSDK
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.DefaultLogger
import handler.HandlerCleanupTask
import handler.OmsdkHandlerHolder
import app.cylalix.CylalixTracker
import registry.AdSessionRegistry
import registry.AudioDeviceHelper
import registry.AudioSessionState

internal class ShutDownCoroutine(
    private val tracker: CylalixTracker
) {

    fun execute() {
        DefaultLogger.d("CylalixTracker", "shutdown(): Calling CYLALIX adSession.finish()")
        val session = tracker.adSession
        if (session != null) {
            // The finish event is logged whenever a session exists, even one that is already
            // finished.
            val event = AnalyticsEvent("cylalix-adSession-finish", "CYLALIX", AnalyticsCollector.Level.INFO, emptyMap())
            AdSDK.analytics?.log(event)
            if (!session.isFinished) {
                session.trackedViews.clear()
                if (!session.isFinished) {
                    session.observedViews.clear()
                }
                // Once this flag is set, ErrorCoroutine throws for this session and a later
                // shutdown skips this whole block.
                session.isFinished = true
                a_2.b(session.statePublisher.getWebView(), "finishSession")
                val registry = AdSessionRegistry.INSTANCE
                // This count is taken before the removals, so the shared teardown runs only when
                // active sessions go from some to none. For example, 1 active before and 0 after
                // triggers it, while 0 before and 0 after does not.
                val hadActiveSessions = registry.activeSessions.size > 0
                registry.allSessions.remove(session)
                val activeSessions = registry.activeSessions
                activeSessions.remove(session)
                // the last active session is gone: stop the shared handlers and observers
                if (hadActiveSessions && !(activeSessions.size > 0)) {
                    val audioDeviceHelper = AudioDeviceHelper.getInstance()
                    val handlerHolder = OmsdkHandlerHolder.INSTANCE
                    val workerHandler = OmsdkHandlerHolder.workerHandler
                    if (workerHandler != null) {
                        workerHandler.removeCallbacks(OmsdkHandlerHolder.cleanupRunnable)
                        OmsdkHandlerHolder.workerHandler = null
                    }
                    handlerHolder.pendingItems.clear()
                    // The cleanup task is posted to the main handler, so it runs later on that
                    // handler's thread instead of inside this call.
                    OmsdkHandlerHolder.mainHandler.post(HandlerCleanupTask(handlerHolder))
                    val sessionState = AudioSessionState.INSTANCE
                    sessionState.isStarted = false
                    sessionState.isForeground = false
                    sessionState.callback = null
                    val contentObserver = audioDeviceHelper.contentObserver
                    contentObserver.context.contentResolver.unregisterContentObserver(contentObserver)
                }
                // The publisher is cleaned up and then dropped, only after the registry and shared
                // state have been handled.
                session.statePublisher.cleanup()
                session.statePublisher = null
            }
        }
        // This line runs even with no session, so the tracker always ends up finished and loses
        // its inner media events.
        tracker.finished = true
        val cylalixMediaEvents = tracker.mediaEvents
        if (cylalixMediaEvents != null) {
            cylalixMediaEvents.mediaEvents = null
        }
    }
}
