/*
 * Adapts a media session tracker to the ad SDK's player contract. SDK calls such as play, seek,
 * volume and load are forwarded to the tracker, and incoming player events become status changes
 * and AdPlayer.Listener callbacks. Construction registers the adapter with the tracker, starts the
 * SDK with the client ids and creates a stream manager that reports ad breaks back here. Timed
 * metadata with an adwData tag is decoded into a pending bundle, which the next ad break start
 * forwards to the event listeners after AD_STARTED.
 */
package ads.player2

import android.net.Uri
import android.os.Bundle
import android.util.Base64

import app.identity.OblenoSdkConfig
import logging.DebugManager as SdkUtils

import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.streaming.AdManagerStreamingSettings
import com.ad.core.streaming.AdStreamManager
import com.ad.core.streaming.DvrBufferInfo
import com.obleno.common.AdPlayer
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.core.streaming.OblenoAdStreamManager
import com.obleno.sdk.OblenoSDK
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.player.PlayableService
import com.renvolia.framework.utils.extensions.addUriParameter

import media.AdPlaybackInfo
import media.MediaSource2
import media.PlayerEventListener

import java.nio.charset.Charset
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.roundToLong

/**
 * Serves as both the player and the listener of the stream manager created in init, and receives
 * player events through playerEventReceived.
 */
class OblenoPlayerAdapter(internal val config: OblenoConfig) : AdPlayer, PlayerEventListener,
    AdStreamManager.Listener {

    /**
     * A copy-on-write list, so a listener that adds or removes listeners inside a callback does
     * not disturb the forEach loops below; a listener added twice gets each callback twice.
     */
    internal val listeners = CopyOnWriteArrayList<AdPlayer.Listener>()
    internal val eventListeners = ArrayList<PlayerEventListener>()

    /**
     * Updated only by playerEventReceived, while status() reads the tracker, so the two can
     * differ: STOPPED becomes INITIALIZED here but FINISHED there.
     */
    internal var status: AdPlayer.Status = AdPlayer.Status.INITIALIZED
    internal var source: MediaSource2 = PlayableService.ServiceSource()
    internal var adPlaybackInfo: AdPlaybackInfo = PlayableService.ServiceSource.MediaStream()
    /**
     * load() consumes and clears this; while it is null, load() builds the URL but hands nothing
     * to the tracker.
     */
    internal var pendingLoad: PendingPlayRequest? = null
    /**
     * playerState reuses this one list, so a list obtained earlier changes on the next read.
     */
    internal val playerStates = ArrayList<PlayerState>()
    internal var streamManager: OblenoAdStreamManager? = null

    /**
     * Any exception is logged and swallowed, so the adapter can exist with the SDK not started or
     * with a null streamManager.
     */
    init {
        try {
            config.sessionTracker?.let {
                it.E(this)
            }
            // The SDK is started only when a lifecycle object exists and yields a context.
            config.appLifecycle?.let {
                it.getContext()
                    ?.let { context ->
                        OblenoSDK.c(
                            context,
                            OblenoSdkConfig(
                                sdkAppId = config.clientName,
                                sdkPublisherId = config.clientId
                            )
                        )
                    }
            }
            streamManager?.removeListener(this)
            val adManagerStreamingSettings: AdManagerStreamingSettings =
                AdManagerStreamingSettings.Builder()
                    .adPlayerInstance(this)
                    .build()
            // The manager gets this adapter as its player and, on the next line, as its listener,
            // which routes ad break callbacks to adBreakStarted and adBreakEnded.
            streamManager = OblenoAdStreamManager(adManagerStreamingSettings)
            streamManager?.addListener(this)
        } catch (e: Exception) {
            SdkUtils.logError(engine = this, e = e, text = "problem initialising ObleNo")
        }
    }

    /**
     * Always false, and the setter discards the hint; enqueueEnabledHint below behaves the same
     * way.
     */
    override var cacheAssetsHint: Boolean
        get() = false
        set(hint) {

        }

    /**
     * Never null despite the nullable type: the tracker's z() value is divided by 1000, so 30000
     * gives 30.0.
     */
    override val duration: Double?
        get() {
            return ((config.sessionTracker?.z() ?: -1) / 1000.toDouble())
        }

    override val playerCapabilities: List<PlayerCapabilities>
        get() {
            return listOf(PlayerCapabilities.MUTE, PlayerCapabilities.AUTOPLAY, PlayerCapabilities.MAUTOPLAY)
        }

    override var enqueueEnabledHint: Boolean
        get() {
            return false
        }
        set(hint) {

        }

    override val currentTime: Double
        get() {
            // Same scaling as duration: 1500 gives 1.5, and no tracker gives -0.001.
            return ((config.sessionTracker?.D() ?: -1) / 1000.toDouble())
        }

    /**
     * MUTED is added only when the volume is exactly 0. BACKGROUND takes precedence over
     * FOREGROUND when f() is true, and neither is added when both checks are false.
     */
    override val playerState: List<PlayerState> get() {
        playerStates.clear()
        if (config.sessionTracker?.getVolume() == 0) {
            playerStates.add(PlayerState.MUTED)
        }
        config.appLifecycle?.let {
            when {
                it.f() -> playerStates.add(PlayerState.BACKGROUND)
                it.a() -> playerStates.add(PlayerState.FOREGROUND)
            }
        }
        return playerStates
    }

    override val name: String get() {
        return config.sessionTracker?.let {
            SdkUtils.getClassTag(it)
        } ?: ""
    }

    override val version: String get() {
        return "1.0"
    }

    /**
     * The tracker's volume is divided by 100, so 50 gives 0.5; without a tracker the result is
     * 0.0.
     */
    override var volume: Float
        get() {
            return config.sessionTracker?.getVolume()?.div(100f) ?: 0.0f
        }
        set(volume) {
            // Listeners hear of the change only when a tracker exists, and the value goes to
            // setVolume as given.
            config.sessionTracker?.let {
                it.setVolume(volume)
                listeners.forEach {
                    it.onVolumeChanged(volume)
                }
            }
        }

    override val isBufferingWhilePaused: Boolean = true

    override fun load(creativeUrlString: String) {
        SdkUtils.logDebug(this, "load() $creativeUrlString")

        // Query parameters are appended in order: the bundle id only when one is set, then the
        // consent string, which is sent empty when there is no consent store or it yields null.
        val uri = Uri.parse(creativeUrlString)
        val streamUrl = uri?.let {
            val withBundle = config.bundleId?.let { bundleId ->
                it.addUriParameter("aw_0_req.bundleId", bundleId)
            } ?: it
            withBundle.addUriParameter("aw_0_req.userConsentV2", config.consentProvider?.a() ?: "")
                .toString()
        } ?: ""

        val transformedUrl = config.urlRewriter?.a(streamUrl, adPlaybackInfo) ?: streamUrl

        // The built URL, the pending request's mime type (empty if it has no bearer) and
        // adPlaybackInfo.d() go to the tracker's F, together with the request's source, service
        // and start position.
        pendingLoad?.let { req ->
            config.sessionTracker?.F(
                ObleNoBearer(
                    transformedUrl,
                    req.bearer?.mimeType ?: "",
                    adPlaybackInfo.d()
                ), req.source,
                req.service,
                req.startPosition
            )
            // Clearing here means each pending request plays once; calling load() again without a
            // new request does nothing for the tracker.
            pendingLoad = null
        }
    }

    override fun onDvrMetadataReceived(adStreamManager: AdStreamManager, e: DvrBufferInfo?) {
        SdkUtils.logDebug(this, "onDvrMetadataReceived $e")
    }

    override fun onError(adStreamManager: AdStreamManager, error: Error) {
        SdkUtils.logError(this, error, "onError")
    }

    override fun onMetadataChanged(adStreamManager: AdStreamManager, metadataItem: AdPlayer.MetadataItem) {
        SdkUtils.logDebug(this, "onMetadataChanged : $metadataItem")
    }

    override fun pause() {
        config.sessionTracker?.pause()
    }

    override fun play() {
        config.sessionTracker?.play()
    }

    override fun playerEventReceived(evt: AIMPlayerEvent) {
        when (evt.mPlayerEvent) {
            AIMPlayerEvent.PlayerEvent.PLAYBACK -> {
                when (evt.mPlaybackState) {
                    AIMPlayerEvent.PlaybackState.UNKNOWN -> status = AdPlayer.Status.UNKNOWN
                    AIMPlayerEvent.PlaybackState.STOPPED -> status = AdPlayer.Status.INITIALIZED
                    AIMPlayerEvent.PlaybackState.PAUSED -> {
                        status = AdPlayer.Status.PAUSED
                        listeners.forEach {
                            it.onPause()
                        }
                    }
                    AIMPlayerEvent.PlaybackState.BUFFERING -> {
                        status = AdPlayer.Status.BUFFERING
                        listeners.forEach {
                            it.onBuffering()
                        }
                    }
                    AIMPlayerEvent.PlaybackState.PLAYING -> {
                        // isResume must be read before status is overwritten: PLAYING after PAUSED
                        // fires onResume, and after any other state it fires onPlay.
                        val isResume = status == AdPlayer.Status.PAUSED
                        status = AdPlayer.Status.PLAYING
                        listeners.forEach {
                            if (isResume) {
                                it.onResume()
                            } else {
                                it.onPlay()
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            AIMPlayerEvent.PlayerEvent.METADATA -> {
                val data = evt.extras

                // Each missing extra becomes an empty string, so null and empty values are treated
                // alike below.
                val r = data?.getString("metadata_title") ?: ""
                val u = data?.getString("metadata_url") ?: ""
                val d = data?.getString("metadata_description") ?: ""
                val v = data?.getString("metadata_value") ?: ""
                val i = data?.getString("metadata_comment_frame_id") ?: ""
                val lang = data?.getString("metadata_language") ?: ""
                val t = data?.getString("metadata_text") ?: ""

                // An adwData tag in the title wins over one in the text, and the parsed bundle
                // waits in pendingMetadata instead of going out now.
                if (r.startsWith("adwData=")) parseObleNoData(r)
                else if (t.startsWith("adwData=")) parseObleNoData(t)

                // Keys are renamed to short names and empty fields are skipped; listeners are
                // called even when the list ends up empty.
                val metadata = ArrayList<AdPlayer.MetadataItem>()
                if (r.isNotEmpty()) metadata.add(AdPlayer.MetadataItem("title", r))
                if (u.isNotEmpty()) metadata.add(AdPlayer.MetadataItem("url", u))
                if (d.isNotEmpty()) metadata.add(AdPlayer.MetadataItem("description", d))
                if (v.isNotEmpty()) metadata.add(AdPlayer.MetadataItem("value", v))
                if (i.isNotEmpty()) metadata.add(AdPlayer.MetadataItem("id", i))
                if (lang.isNotEmpty()) metadata.add(AdPlayer.MetadataItem("language", lang))
                if (t.isNotEmpty()) metadata.add(AdPlayer.MetadataItem("text", t))

                listeners.forEach {
                    it.onMetadata(metadata)
                }
            }
            AIMPlayerEvent.PlayerEvent.COMPLETE -> {
                status = AdPlayer.Status.FINISHED
            }
            AIMPlayerEvent.PlayerEvent.ERROR -> {
                val data = evt.extras
                val msg: String = data?.getString("error_message") ?: ""
                listeners.forEach {
                    it.onError(msg)
                }
            }
            else -> {

            }
        }
    }

    override fun removeListener(listener: AdPlayer.Listener) {
        listeners.remove(listener)
    }

    override fun reset() {
        config.sessionTracker?.stop()
    }

    override fun seekTo(position: Double) {
        // Rounds to the nearest whole number, so 12.4 seeks to 12 and 12.6 to 13; the value is
        // passed on without scaling.
        config.sessionTracker?.C(position.roundToLong())
    }

    override fun seekToTrackEnd() {
        config.sessionTracker?.let { it.C(it.z()) }
    }


    override fun status(): AdPlayer.Status {
        // A missing tracker maps to UNKNOWN, and the branches cover every state, so the when needs
        // no else.
        return when (config.sessionTracker?.h()) {
            null -> AdPlayer.Status.UNKNOWN
            AIMPlayerEvent.PlaybackState.UNKNOWN -> AdPlayer.Status.UNKNOWN
            AIMPlayerEvent.PlaybackState.STOPPED -> AdPlayer.Status.FINISHED
            AIMPlayerEvent.PlaybackState.PAUSED -> AdPlayer.Status.PAUSED
            AIMPlayerEvent.PlaybackState.BUFFERING -> AdPlayer.Status.BUFFERING
            AIMPlayerEvent.PlaybackState.PLAYING -> AdPlayer.Status.PLAYING
        }
    }

    // Decodes the comma separated base64 key/value pairs of an adwData tag into a
    // companion metadata bundle that is dispatched when the next ad break starts.
    private fun parseObleNoData(s: String) {
        val encodedData = s.replace("adwData=", "")
        SdkUtils.logDebug(this, "ObleNo data : $encodedData")
        val metadataBundle = Bundle()
        metadataBundle.putString("metadata_id", "ad_companion_metadata_id")
        val bundle = Bundle()
        // Each comma-separated piece is base64-decoded on its own. A piece that fails to decode
        // throws IllegalArgumentException, which is logged, and the remaining pieces still get
        // processed.
        val pairs = encodedData.split(",")
        pairs.forEach { p: String ->
            SdkUtils.logDebug(this, "Encoded pair : $p")
            try {
                val decodedBytes: ByteArray = Base64.decode(p, Base64.DEFAULT)
                val kv = String(decodedBytes, charset = Charset.forName("UTF-8"))
                SdkUtils.logDebug(this, "Decoded pair : $kv")
                when {
                    // Any decoded pair starting with ctx is kept whole under the ctx key with ctx=
                    // removed, so its value may contain = signs.
                    kv.startsWith("ctx") -> {
                        bundle.putString("ctx", kv.replace("ctx=", ""))
                    }
                    else -> {
                        val kvData = kv.split("=")
                        // Other pairs need exactly one =, so a=b is stored as key a with value b,
                        // while a=b=c or a text with no = is dropped.
                        if (kvData.size == 2) bundle.putString(kvData[0], kvData[1])
                    }
                }
            } catch (e: IllegalArgumentException) {
                SdkUtils.logError(bundle, e)
            }
        }
        metadataBundle.putBundle("metadata", bundle)
        metadataBundle.putInt("metatdata_type", AIMPlayerEvent.MetaDataType.BUNDLE.ordinal)
        // Overwrites any bundle that an earlier ad break has not yet sent.
        pendingMetadata = metadataBundle
    }

    override fun addListener(listener: AdPlayer.Listener) {
        listeners.add(listener)
    }

    override fun adBreakEnded(adStreamManager: AdStreamManager, adBaseManager: AdBaseManager) {
        SdkUtils.logDebug(this, "adBreakEnded")
        dispatchEvent(AIMPlayerEvent.PlayerEvent.AD_COMPLETE)
    }

    override fun adBreakStarted(adStreamManager: AdStreamManager, adBaseManager: AdBaseManager) {
        SdkUtils.logDebug(this, "adBreakStarted")
        // AD_STARTED goes out before the metadata event, and the bundle is cleared afterwards so
        // it is sent at most once.
        dispatchEvent(AIMPlayerEvent.PlayerEvent.AD_STARTED)
        pendingMetadata?.let {
            dispatchEvent(AIMPlayerEvent.PlayerEvent.METADATA, it)
        }
        pendingMetadata = null
    }

    override fun didFinishPlayingUrl(adStreamManager: AdStreamManager, url: Uri) {
        SdkUtils.logDebug(this, "didFinishPlayingUrl")
    }

    override fun didPausePlayingUrl(adStreamManager: AdStreamManager, url: Uri) {
        SdkUtils.logDebug(this, "didPausePlayingUrl")
    }

    override fun didResumePlayingUrl(adStreamManager: AdStreamManager, url: Uri) {
        SdkUtils.logDebug(this, "didResumePlayingUrl")
    }

    override fun willStartPlayingUrl(adStreamManager: AdStreamManager, url: Uri) {
        SdkUtils.logDebug(this, "willStartPlayingUrl : $url")
    }

    /**
     * Every event carries PlaybackState.UNKNOWN and the current source's type, and is delivered by
     * direct calls in list order.
     */
    private fun dispatchEvent(
        event: AIMPlayerEvent.PlayerEvent = AIMPlayerEvent.PlayerEvent.UNKNOWN,
        data: Bundle? = null
    ) {
        val evt = AIMPlayerEvent(
            this,
            event,
            AIMPlayerEvent.PlaybackState.UNKNOWN,
            source.getSourceType(),
            data
        )
        eventListeners.forEach {
            it.playerEventReceived(evt)
        }
    }

    /**
     * Set by parseObleNoData and consumed by adBreakStarted; null means no metadata is waiting for
     * the next ad break.
     */
    private var pendingMetadata: Bundle? = null
}
