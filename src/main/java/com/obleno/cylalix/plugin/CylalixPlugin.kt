/*
 * Connects the ad SDK's module event stream to a CYLALIX measurement model. initialize creates the
 * model, starts it and registers this object as its listener. Once the model is ready,
 * onInitializationFinish adds moduleConnector to ModuleManager, so ad events reach the connector
 * only after that point. The connector keeps the ad player from FirstAdWillInitialize, starts
 * tracking on DidStartPlaying, passes on playback, quartile, skip and error events, and ends
 * tracking on finish or playback error. uninitialize undoes these steps in reverse, sharing the
 * initialized flag and the nullable model with initialize.
 */
package com.obleno.cylalix.plugin

import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.ModuleConnector
import com.ad.core.module.ModuleEvent
import com.ad.core.module.ModuleLifecycle
import com.ad.core.module.ModuleManager
import com.obleno.common.AdPlayer
import com.obleno.common.log.DefaultLogger
import com.obleno.cylalix.plugin.config.ConfigCylalixPlugin
import com.obleno.cylalix.plugin.internal.CylalixModelInterface
import cylalix.CylalixModel

/**
 * Singleton module; it registers its connector with ModuleManager only after the CYLALIX model
 * reports that it is ready.
 */
object CylalixPlugin: ModuleLifecycle<ConfigCylalixPlugin>, CylalixModelInterface.Listener {

    /**
     * Runs once, when the object is first accessed, and only logs.
     */
    init {
        DefaultLogger.d("CylalixPlugin", "CYLALIX Plugin init entered")
    }
    override val moduleId = "cylalix"
    override val configClass = ConfigCylalixPlugin::class
    /**
     * Makes initialize and uninitialize idempotent: a second initialize returns early, and
     * uninitialize does nothing unless initialize ran first.
     */
    private var initialized = false

    /**
     * Null before initialize and after uninitialize. Every use goes through a safe call, so events
     * that arrive while it is null are dropped.
     */
    internal var cylalixModel: CylalixModel? = null

    /**
     * A repeated call invokes the callback and keeps the existing model. The callback is invoked
     * in both paths, whether or not the model is ready yet.
     */
    override fun initialize(plugin: ConfigCylalixPlugin, callback: (() -> Unit)?) {
        if (initialized) {
            callback?.invoke()
            return
        }
        // The flag is set before the model is built, so a nested initialize call made during
        // construction returns early instead of creating a second model.
        initialized = true
        cylalixModel = CylalixModel(AdSDK.applicationContext)
        cylalixModel?.initialize()
        cylalixModel?.addListener(this)
        // When the model already reports ready after initialize, each registered listener is
        // notified here, including this object. Listener entries whose get() returns null are
        // skipped.
        if (cylalixModel?.isReady == true) {
            cylalixModel?.listeners?.forEach {
                it.get()?.onInitializationFinish()
            }
        }
        callback?.invoke()
    }

    /**
     * Adding the connector here is what starts the flow of AdBaseManager and ad events into the
     * model.
     */
    override fun onInitializationFinish() {
        ModuleManager.add(moduleConnector)
    }

    /**
     * The connector is removed first, so no further events reach the model while its listener is
     * detached and it is cleaned up and dropped.
     */
    override fun uninitialize() {
        if (initialized.not()) return
        initialized = false
        ModuleManager.remove(moduleConnector)
        cylalixModel?.removeListener(this)
        cylalixModel?.cleanup()
        cylalixModel = null
    }

    /**
     * Forwards the activity's destruction to the tracker's session event, or does nothing when no
     * model exists.
     */
    override fun activityOnDestroy() {
        cylalixModel?.tracker?.onSessionEvent()
    }

    /**
     * Any config that is not a ConfigCylalixPlugin is replaced by the default configuration.
     */
    override fun validatedConfiguration(config: Any) = (config as? ConfigCylalixPlugin) ?: ConfigCylalixPlugin()

    /**
     * Returns a new instance on each call, the same value validatedConfiguration falls back to.
     */
    override fun defaultConfiguration() = ConfigCylalixPlugin()

    /**
     * A single instance, created with the object, so that ModuleManager.add and
     * ModuleManager.remove receive the same connector.
     */
    internal val moduleConnector: ModuleConnector = object: ModuleConnector {
            // Set on FirstAdWillInitialize and cleared on AllAdsCompleted. It is read only to
            // sample the volume when tracking starts.
            var adPlayer: AdPlayer? = null

            // The factories are set up when the SDK hands over its AdBaseManager. This is skipped
            // if the model has already been dropped.
            override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules) {
                DefaultLogger.d("CylalixPlugin", "AdBaseManager created - Setting up CYLALIX Factories")
                cylalixModel?.setupCylalixFactories()
            }

            override fun onEventReceived(event: ModuleEvent) {
                when (event.type) {
                    AdEvent.Type.State.FirstAdWillInitialize -> {
                        DefaultLogger.d("CylalixPlugin", "Event.State.FirstAdWillInitialize --> Saving adPlayer instance")
                        adPlayer = event.adBaseManagerForModules.adPlayer
                        DefaultLogger.d("CylalixPlugin", "AdBaseManager created")

                    }
                    AdEvent.Type.Other.Prepare -> {
                        DefaultLogger.d("CylalixPlugin", "Event.Other.Prepare")
                    }
                    AdEvent.Type.Other.AdAdded -> {
                        DefaultLogger.d("CylalixPlugin", "Event.Other.AdAdded")
                    }
                    AdEvent.Type.Other.AdRemoved -> {
                        DefaultLogger.d("CylalixPlugin", "Event.Other.AdRemoved")
                    }
                    // Volume changes are ignored here, because the volume is captured only once,
                    // in DidStartPlaying.
                    AdEvent.Type.Other.VolumeChanged -> {
                        return
                    }
                    // A playback error first reports its message, using "(null message)" when
                    // there is none, and then ends tracking for the ad.
                    AdEvent.Type.State.PlaybackError -> {
                        DefaultLogger.d("CylalixPlugin", "Event.State.PlaybackError - ${event.error?.message}")
                        cylalixModel?.onError(event.error?.message ?: "(null message)")
                        cylalixModel?.finishCylalixTracking() ?: return
                    }
                    // Unlike PlaybackError, this only reports the message and leaves tracking
                    // running.
                    AdEvent.Type.Other.Error -> {
                        DefaultLogger.d("CylalixPlugin", "Event.Other.Error - ${event.error?.message}")
                        if (cylalixModel != null) {
                            cylalixModel?.onError(event.error?.message ?: "(null message)")
                        }
                    }
                    AdEvent.Type.State.NotUsed -> {
                        DefaultLogger.d("CylalixPlugin", "Event.State.NotUsed")
                    }
                    AdEvent.Type.State.Initialized -> {
                        DefaultLogger.d("CylalixPlugin", "Event.State.Initialized - Ad Initialized")
                    }
                    AdEvent.Type.State.ReadyForPlay -> {
                        DefaultLogger.d("CylalixPlugin", "Event.State.ReadyForPlay - Ad ${event.ad?.id} - did finish loading")
                    }
                    AdEvent.Type.State.DidStartPlaying -> {
                        DefaultLogger.d("CylalixPlugin", "Event.State.DidStartPlaying - Ad ${event.ad?.id} - did start playing")
                        // Tracking starts only when both the ad and the model exist; otherwise the
                        // event is ignored after logging.
                        val ad = event.ad ?: return
                        val model = cylalixModel ?: return
                        // The volume falls back to 1.0f when no player was saved. For example, if
                        // FirstAdWillInitialize was never received, tracking starts at full
                        // volume.
                        model.setupAndStartCylalixTracking(
                            adVerifications = ad.allVastVerifications,
                            adType = ad.apparentAdType(),
                            adId = ad.id,
                            skipOffset = ad.skipOffset,
                            // Falls back to one day when the ad reports no duration
                            adDuration = ad.duration ?: 86400.0,
                            volume = adPlayer?.volume ?: 1.0f,
                            viewId = event.adBaseManagerForModules.videoViewId
                        )
                    }
                    AdEvent.Type.State.DidResumePlaying -> {
                        DefaultLogger.d("CylalixPlugin", "Event.State.DidResumePlaying: Ad ${event.ad?.id} - did resume playing")
                        cylalixModel?.onResume()
                    }
                    AdEvent.Type.State.DidPausePlaying -> {
                        DefaultLogger.d("CylalixPlugin", "Event.State.DidPausePlaying - Ad ${event.ad?.id} - did pause playing")
                        cylalixModel?.onPause()
                    }
                    AdEvent.Type.State.DidFinishPlaying-> {
                        DefaultLogger.d("CylalixPlugin", "Event.State.DidFinishPlaying - Ad ${event.ad?.id} - did finish playing")
                        // Ends tracking for the current ad. The next DidStartPlaying starts it
                        // again.
                        cylalixModel?.finishCylalixTracking() ?: return
                    }
                    AdEvent.Type.State.AllAdsCompleted-> {
                        DefaultLogger.d("CylalixPlugin", "Event.State.AllAdsCompleted - Ad - all ads did finish playing (trigger Cylalix ad session end)")
                        // Only the saved player is dropped here, so the next ad sequence saves a
                        // fresh one on FirstAdWillInitialize. Tracking state is not changed.
                        adPlayer = null
                    }
                    AdEvent.Type.State.DidSkip -> {
                        DefaultLogger.d("CylalixPlugin", "Event.State.DidSkip - Ad DidSkip")
                        cylalixModel?.onSkip()
                    }
                    AdEvent.Type.State.AdUpdated -> {
                        DefaultLogger.d("CylalixPlugin", "Event.State.AdUpdated: - AdUpdated")
                    }
                    // The position events are forwarded one-to-one, in whatever order the SDK
                    // emits them.
                    AdEvent.Type.Position.FirstQuartile -> {
                        DefaultLogger.d("CylalixPlugin", "Event.Position.FirstQuartile: Ad ${event.ad?.id} - first quartile")
                        cylalixModel?.onFirstQuartile()
                    }
                    AdEvent.Type.Position.Midpoint -> {
                        DefaultLogger.d("CylalixPlugin", "Event.Position.Midpoint: Ad ${event.ad?.id} - midpoint")
                        cylalixModel?.onMidpoint()
                    }
                    AdEvent.Type.Position.ThirdQuartile -> {
                        DefaultLogger.d("CylalixPlugin", "Event.Position.ThirdQuartile: Ad ${event.ad?.id} - third quartile")
                        cylalixModel?.onThirdQuartile()
                    }
                    AdEvent.Type.Position.Complete -> {
                        DefaultLogger.d("CylalixPlugin", "Event.Position.Complete: Ad ${event.ad?.id} - complete")
                        cylalixModel?.onComplete()
                    }
                    // Unknown states are only logged and have no effect on the model.
                    AdEvent.Type.State.Unknown -> {
                        DefaultLogger.d("CylalixPlugin", "Event.State.Unknown")
                    }
                }
            }
        }
}
