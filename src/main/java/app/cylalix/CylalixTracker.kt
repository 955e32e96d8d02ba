/*
 * Builds an ad measurement session when a tracker is constructed and routes user interactions to
 * it. The constructor derives the session configuration from the creative type and creates the
 * AdSession inside a try, so any failure leaves it null. It then registers an AdEventsHandle and
 * an EnricherFactory on the session's state publisher, or logs an analytics error for each when
 * there is no session. Interactions that arrive before startTracking are queued and replayed by
 * it. After that they are published until finished is set, and then dropped.
 */
package app.cylalix

import adevents.AdEventsHandle

import adsession.AdSession
import adsession.AdSessionConfiguration
import adsession.AdSessionContext
import adsession.VerificationScriptResource

import androidx.activity.q_2

import app.core.AppBootstrap

import com.ad.core.AdSDK
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.DefaultLogger
import com.obleno.obfuscated.f1.e_2
import com.obleno.obfuscated.f1.f_2
import com.obleno.obfuscated.f1.i
import com.obleno.obfuscated.f1.j_2
import com.obleno.obfuscated.g1.a_2

import factories.MediaEventsFactory

import json.JsonUtils as OmsdkJsonUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import mediaevents.EnricherFactory

import org.json.JSONObject

abstract class CylalixTracker
internal constructor(
    sessionFactory: CylalixSessionFactory,
    adEventsFactory: kotlin.jvm.internal.f_2,
    mediaEventsFactory: MediaEventsFactory,
    networkCylalixVerificationScriptResources: ArrayList<VerificationScriptResource?>,
    data: CylalixTrackerData?,
    creativeType: f_2,
    impressionType: i,
) {
    // Null when the bootstrap was not activated or any creation step threw; adEvents and
    // mediaEvents are then null as well.
    val adSession: AdSession?
    val mediaEvents: CylalixMediaEvents?

    internal val adEvents: CylalixAdEvents?
    private val pendingStates = arrayListOf<Any?>()
    private val scope = CoroutineScope(
        Dispatchers.Main + Job()
    )
    internal val creativeType: f_2

    // 0 when data is null; for example, CylalixTrackerData(id, 5f, null) gives 5.0.
    internal val skipDelaySeconds: Float

    private var startedAdEvents = false
    var started = false
        private set
    // When true, adUserInteraction logs and drops every interaction, whether or not tracking has
    // started.
    internal var finished = false
    // Set once the impression has been handled, so it is sent at most once.
    internal var loaded = false

    init {
        // CYLALIX may not be activated yet, so try to activate it here.
        val initializer = AppBootstrap.initializer
        if (!initializer.activated) {
            try {
                // Exceptions are ignored here; the activation check inside the session try block
                // below decides whether a session can still be built.
                AppBootstrap.init(sessionFactory.context)
            } catch (e: Exception) {
                // no-op
            }
        }
        this.creativeType = creativeType
        // Declare AdSessionConfiguration and create AdSession
        val videoEventsOwner: j_2 =
            if (creativeType === f_2.HTML_DISPLAY || creativeType === f_2.NATIVE_DISPLAY) {
                j_2.NONE
            } else {
                j_2.NATIVE
            }
        val impressionOwner = j_2.NATIVE
        q_2.d(impressionOwner, "Impression owner is null")
        if (impressionOwner == j_2.NONE) {
            throw IllegalArgumentException("Impression owner is none")
        }
        // DEFINED_BY_JAVASCRIPT is rejected for both the creative and the impression type because
        // the impression owner is fixed to j_2.NATIVE. These throws are not caught, so they abort
        // construction.
        if (creativeType == f_2.DEFINED_BY_JAVASCRIPT) {
            throw IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript")
        }
        if (impressionType == i.DEFINED_BY_JAVASCRIPT) {
            throw IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript")
        }
        val adSessionConfiguration = AdSessionConfiguration(
            creativeType,
            impressionType,
            impressionOwner,
            videoEventsOwner
        )
        // Stays null if script generation, the context, the activation check or the AdSession
        // constructor throws, because the catch below swallows the exception.
        var adSession: AdSession? = null
        try {
            val javaScriptResource =
                sessionFactory.javaScriptResourceGenerator.generate()
            val partner = sessionFactory.partner
            q_2.d(partner, "Partner is null")
            val adSessionContext = AdSessionContext(
                partner,
                javaScriptResource,
                networkCylalixVerificationScriptResources,
                "",
                "",
                e_2.NATIVE
            )
            if (!initializer.activated) {
                throw IllegalStateException("Method called before OM SDK activation")
            }
            adSession = AdSession(adSessionConfiguration, adSessionContext)
        } catch (t: Exception) {
            // no-op
        }
        this.adSession = adSession
        // A non-null statePublisher.b means a handle is already registered. This throw, like those
        // in the media events block, sits outside the try and fails the constructor. Storing the
        // new handle there makes any second registration throw.
        this.adEvents = if (adSession != null) {
            if (adSession.statePublisher.b != null) {
                throw IllegalStateException("AdEvents already exists for AdSession")
            }
            q_2.h(adSession)
            val adEvents = AdEventsHandle(adSession, 2)
            adSession.statePublisher.b = adEvents
            CylalixAdEvents(adEvents)
        } else {
            // The missing session is reported as an ERROR analytics event, which is sent only when
            // AdSDK.analytics is set; adEvents stays null.
            val level = AnalyticsCollector.Level.ERROR
            val analyticsEvent = AnalyticsEvent(
                "cylalix-bad-adEvents",
                "CYLALIX",
                level,
                mutableMapOf()
            )
            AdSDK.analytics?.log(analyticsEvent)
            null
        }
        // Requires, in order, a j_2.NATIVE mediaEventsOwner, an unstarted session and an empty
        // publisher.c. The new EnricherFactory is stored in publisher.c, so a second registration
        // would throw.
        this.mediaEvents = if (adSession != null) {
            val configuration = adSession.configuration
            if (j_2.NATIVE != configuration.mediaEventsOwner) {
                throw IllegalStateException("Cannot create MediaEvents for JavaScript AdSession")
            }
            if (adSession.isStarted) {
                throw IllegalStateException("AdSession is started")
            }
            q_2.h(adSession)
            val publisher = adSession.statePublisher
            if (publisher.c != null) {
                throw IllegalStateException("MediaEvents already exists for AdSession")
            }
            val mediaEvents = EnricherFactory(adSession, 0)
            publisher.c = mediaEvents
            CylalixMediaEvents(mediaEvents)
        } else {
            val level = AnalyticsCollector.Level.ERROR
            val analyticsEvent = AnalyticsEvent(
                "cylalix-bad-media-events",
                "CYLALIX",
                level,
                mutableMapOf()
            )
            AdSDK.analytics?.log(analyticsEvent)
            null
        }
        skipDelaySeconds = data?.skipDelaySeconds ?: 0f
    }

    protected abstract fun initialize()

    // Starts the session if there is one but sets started regardless, which ends the queuing
    // state. started must be true before the replay loop. Otherwise each replayed
    // adUserInteraction would append to pendingStates while it is being iterated and throw
    // ConcurrentModificationException.
    fun startTracking() {
        DefaultLogger.i(
            "CylalixTracker",
            "startTracking(): Calling CYLALIX adSession?.start()"
        )

        adSession?.let {
            val analyticsEvent = AnalyticsEvent(
                "cylalix-adSession-start",
                "CYLALIX",
                AnalyticsCollector.Level.INFO,
                mapOf()
            )
            AdSDK.analytics?.log(analyticsEvent)
            it.start()
        }
        started = true

        // Replays queued a_2 values in arrival order; other entries throw in debuggable builds and
        // are only logged otherwise.
        for (pendingState in pendingStates) {
            when (pendingState) {
                is a_2 -> {
                    adUserInteraction(pendingState)
                }

                else ->
                    if (UtilsPhone.isDebuggable()) {
                        throw IllegalArgumentException("Unknown pending state: [$pendingState]")
                    } else {
                        DefaultLogger.d(
                            "CylalixTracker",
                            "Unknown pending state: [$pendingState]"
                        )
                    }
            }
        }
        pendingStates.clear()
    }

    internal open fun onSessionEvent() {
        // no-op
    }

    // Queues the interaction while neither started nor finished is set, publishes it while started
    // and not finished, and logs and drops it once finished. An interaction sent before start is
    // therefore queued, then published when startTracking replays it.
    fun adUserInteraction(interactionType: a_2) {
        if (started || finished) {
            if (started && !finished) {
                mediaEvents?.let {
                    val mediaEvents = it.mediaEvents
                    DefaultLogger.d(
                        "P:CylalixMediaEvents",
                        "adUserInteraction() called with: interactionType = [$interactionType]"
                    )
                    if (mediaEvents != null) {
                        val adSession = mediaEvents.adSession as AdSession
                        q_2.m(adSession)
                        // The payload is a JSON object with one interactionType key. It is passed
                        // to a_2.b together with the publisher's web view and the names
                        // publishMediaEvent and adUserInteraction.
                        val interactionData = JSONObject()
                        OmsdkJsonUtils.put(interactionData, "interactionType", interactionType)
                        androidx.car.app.utils.a_2.b(
                            adSession.statePublisher.getWebView(),
                            "publishMediaEvent",
                            "adUserInteraction",
                            interactionData
                        )
                    }
                }
            } else {
                DefaultLogger.d(
                    "CylalixTracker",
                    "Dropping InteractionType: $interactionType as the ad session is finished"
                )
            }
        } else {
            pendingStates.add(interactionType)
        }
    }
}
