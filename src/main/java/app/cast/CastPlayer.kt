/*
 * Drives playback of one AdPlaybackInfo item on a Google Cast receiver and reports it to
 * PlayerEventListeners as AIMPlayerEvents. The init block fetches the shared CastContext through
 * AppContextHolder, picks up any running CastSession and registers this player for session
 * callbacks. Those callbacks store the session and use attachSession to move the RemoteMediaClient
 * status callback onto its client. play(adItem, ...) loads a MediaInfo tagged with this instance's
 * sessionGuid, and the status callback uses that tag to tell this player's media from media loaded
 * by other senders. Commands issued off the main thread are posted to it, and the getters block
 * their caller until the main thread has answered.
 */
package app.cast

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.common.internal.Preconditions as m_2
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import cast.CastPlayerConfig as CastConfig
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.BasePlayer
import com.renvolia.framework.base.player.SourceType
import com.renvolia.framework.cast.v3.view.mediarouter.ThemeableMediaRouteButton
import logging.DebugManager as SdkUtils
import media.AdPlaybackInfo
import media.MediaSource2
import media.PlayerEventListener
import media.StreamService
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.CountDownLatch

class CastPlayer(private val config: CastConfig) : BasePlayer<AdPlaybackInfo>(),
    SessionManagerListener<CastSession> {

    /**
     * Item, source and service from the last play(adItem, ...) call. resumeOrLoad reloads only
     * when all three are non-null, and stop() clears item and service but leaves source.
     */
    private var item: AdPlaybackInfo? = null

    private var source: MediaSource2? = null

    private var service: StreamService? = null

    /**
     * Client of the attached session. attachSession replaces it, but onSessionEnded leaves it in
     * place, so commands are gated on hasSession() rather than on this being null.
     */
    var remoteMediaClient: RemoteMediaClient? = null
    private var applicationConnected: Boolean = false
    /**
     * Set by play(adItem, ...) whenever a client exists. While it is set, onStatusUpdated lets
     * media without this player's sessionGuid pass, and it clears the flag on the first update
     * that shows this player's own media.
     */
    private var hijackActive: Boolean = false
    /**
     * State seen by the previous onStatusUpdated. It is compared with the new state to detect the
     * PLAYING to STOPPED step that signals completion.
     */
    private var playbackState: AIMPlayerEvent.PlaybackState =
        AIMPlayerEvent.PlaybackState.UNKNOWN
    private var playbackSpeed: Float = 1f
    private val listeners: ArrayList<PlayerEventListener> = arrayListOf()
    /**
     * Last values read by getPosition and getDuration. They are -1 when the read found no client
     * or no media session.
     */
    private var cachedPosition: Long = -1L
    private var cachedDuration: Long = -1L
    /**
     * Start offset in ms kept for resumeOrLoad. It stays -1 until a play call passes a value of 0
     * or more.
     */
    private var startPosition: Long = -1L
    /**
     * Main-looper handlers the blocking getters use to run their query on the main thread.
     */
    private val positionHandler: MainHandler = MainHandler(Looper.getMainLooper())
    private val durationHandler: MainHandler = MainHandler(Looper.getMainLooper())
    private val speedHandler: MainHandler = MainHandler(Looper.getMainLooper())

    var castContext: CastContext? = null
    private var castSession: CastSession? = null

    private val remoteListener: RemoteMediaClient.Callback =
        object : RemoteMediaClient.Callback() {
            // Runs for each status update of the attached client. The new state is computed first
            // and stored in playbackState at the end, whichever branch ran.
            override fun onStatusUpdated() {
                val nextState = getPlaybackState()
                remoteMediaClient?.also { client ->
                    val foreign = isForeignSession(client.mediaInfo)
                    try {
                        // Foreign media outside this player's own load: the session is ended
                        // without stopping the receiver app (the false argument), but only while
                        // connected and holding an item. In this branch nothing is notified to
                        // listeners.
                        if (foreign && !hijackActive) {
                            SdkUtils.logDebug(client, "CHROMECAST_HIJACK")
                            if (isConnected() && item != null) {
                                castContext?.let { it.sessionManager.endCurrentSession(false) }
                            }
                        } else if (hijackActive) {
                            // During this player's own load the flag stays set while the receiver
                            // still reports foreign media. It clears on the first update showing
                            // this player's media; for example, a foreign update and then an own
                            // update leave it true and then false.
                            hijackActive = foreign
                            SdkUtils.logDebug(client, nextState.name)
                            notifyPlaybackState(nextState)
                        } else {
                            SdkUtils.logDebug(client, nextState.name)
                            notifyPlaybackState(nextState)
                            // playbackState still holds the previous update's state here, because
                            // it is reassigned only after this block.
                            if (playbackState === AIMPlayerEvent.PlaybackState.PLAYING && nextState === AIMPlayerEvent.PlaybackState.STOPPED) {
                                val current = remoteMediaClient
                                // idle reason 1 means the media finished playing
                                val finished = if (current != null) {
                                    // The idle reason is read under the client's lock after the
                                    // main-thread check. A missing media status counts as 0, so no
                                    // COMPLETE is sent.
                                    val idleReason = synchronized(current) {
                                        m_2.checkMainThread("Must be called from the main thread.")
                                        current.mediaStatus?.idleReason ?: 0
                                    }
                                    idleReason == 1
                                } else {
                                    false
                                }
                                if (finished) notifyEvent(AIMPlayerEvent.PlayerEvent.COMPLETE)
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions from the branches above are logged and swallowed, so
                        // playbackState is still updated below.
                        SdkUtils.logWarning(client, e, e.toString())
                    }
                }
                playbackState = nextState
            }
        }

    init {
        // Construction needs AppContextHolder.context to be assigned, because reading the lateinit
        // property before that throws. If the referenced Context is gone, nothing is set up and
        // castContext stays null.
        AppContextHolder.context.get()?.also { ctx ->
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx) != 0)
                SdkUtils.logVerbose(this, "This device does not have the required Google Play Services to enabled casting");
            else {
                castContext = CastContext.getSharedInstance(ctx)
                val sessionManager = castContext?.sessionManager
                // Picks up the session already running when this player is created, if any, after
                // the main-thread check.
                castSession = if (sessionManager != null) {
                    m_2.checkMainThread("Must be called from the main thread.")
                    sessionManager.currentSession as? CastSession
                } else {
                    null
                }
                // A running session's application is connected, as onSessionResumed would record.
                applicationConnected = castSession?.isConnected == true
                // Registers this player for later session callbacks before attaching the existing
                // session's client.
                castContext?.sessionManager?.addSessionManagerListener(this, CastSession::class.java)
                // Switch the receiver application to the configured one and refresh the existing cast buttons
                castContext?.also { sender ->
                    m_2.checkMainThread("Must be called from the main thread.")
                    val applicationId = config.castApplicationId
                    // Nothing is changed when the configured id already matches the options; a
                    // change also refreshes the existing cast buttons.
                    if (!TextUtils.equals(applicationId, sender.castOptions.receiverApplicationId)) {
                        sender.setReceiverApplicationId(applicationId)
                    }
                }
                // Does nothing when no session was running.
                attachSession(castSession)
            }
        }
    }

    /**
     * Initialized after the init block, in declaration order; init itself does not read it. Every
     * load of this instance carries it, so isForeignSession can tell this player's media from
     * media loaded by other senders.
     */
    val sessionGuid: String = UUID.randomUUID().toString()

    override fun isAsynchronous(): Boolean = true

    override fun removeAllListeners() {
        listeners.clear()
    }

    override fun addListener(listener: PlayerEventListener) {
        // Duplicates by equals are ignored, so each listener gets one call per event.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun addMediaRouterButton(button: ThemeableMediaRouteButton) {
        SdkUtils.logDebug(this, "addMediaRouterButton")
        AppContextHolder.context.get()?.also { ctx ->
            // Sets the selector, dialog and visibility the cast options ask for.
            CastButtonFactory.setUpMediaRouteButton(ctx, button)
        }
    }

    override fun getRouteCategories(): ArrayList<String> {
        val categories = ArrayList<String>()
        // One category, built from the configured receiver application id.
        categories.add(CastMediaControlIntent.categoryForCast(config.castApplicationId))
        return categories
    }

    override fun setRouteSelector(selector: androidx.mediarouter.media.MediaRouteSelector?) {
    }

    override fun getCurrentItem(): AdPlaybackInfo? {
        return item
    }

    override fun onSessionStarting(session: CastSession) {
    }

    /**
     * Ending, ended and suspended sessions all run the same teardown. Listeners can therefore see
     * STOPPED and CAST_DEVICE_DISCONNECTED twice for one session, once on ending and once on
     * ended.
     */
    override fun onSessionEnded(
        session: CastSession,
        error: Int
    ) {
        onSessionEnded()
    }

    override fun onSessionResumeFailed(
        session: CastSession,
        error: Int
    ) {
    }

    override fun onSessionResuming(
        session: CastSession,
        message: String
    ) {
    }

    /**
     * Started and resumed sessions are handled alike: the session is stored and marked connected,
     * its client gets the status callback, and listeners get CAST_DEVICE_CONNECTED.
     */
    override fun onSessionStarted(
        session: CastSession,
        message: String
    ) {
        session.also { castSession ->
            SdkUtils.logFine(this, "onApplicationConnected")
            this.castSession = castSession
            this.applicationConnected = true
            attachSession(castSession)
            notifyEvent(AIMPlayerEvent.PlayerEvent.CAST_DEVICE_CONNECTED)
        }
    }

    override fun onSessionSuspended(
        session: CastSession,
        error: Int
    ) {
        onSessionEnded()
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
    }

    /**
     * Same steps as onSessionStarted; the boolean argument is not read.
     */
    override fun onSessionResumed(session: CastSession, reason: Boolean) {
        session.also { castSession ->
            SdkUtils.logFine(this, "onApplicationConnected")
            this.castSession = castSession
            this.applicationConnected = true
            attachSession(castSession)
            notifyEvent(AIMPlayerEvent.PlayerEvent.CAST_DEVICE_CONNECTED)
        }
    }

    override fun onSessionEnding(p0: CastSession) {
        onSessionEnded()
    }

    fun hasSession(): Boolean {
        return castSession != null
    }

    /**
     * A null info is not foreign. Info without customData, or customData without session_guid, is
     * foreign. Otherwise media is foreign when its guid differs from this instance's, and a
     * JSONException while reading the guid counts as not foreign.
     */
    fun isForeignSession(info: MediaInfo?): Boolean {
        if (info == null) return false
        val json: JSONObject = info.customData ?: return true
        if (!json.has("session_guid")) return true
        return try {
            json.getString("session_guid") != sessionGuid
        } catch (e: JSONException) {
            SdkUtils.logWarning(this, e)
            false
        }
    }

    override fun isConnected(): Boolean {
        // Needs both a stored session and the connected flag set by the init, start or resume
        // paths.
        return if (castSession == null) false else applicationConnected
    }

    /**
     * Listeners get STOPPED before CAST_DEVICE_DISCONNECTED. The session is cleared last, so
     * hasSession() is false afterwards and commands return early, while remoteMediaClient still
     * holds the old client.
     */
    fun onSessionEnded() {
        SdkUtils.logFine(this, "onApplicationDisconnected")
        applicationConnected = false
        notifyPlaybackState(AIMPlayerEvent.PlaybackState.STOPPED)
        notifyEvent(AIMPlayerEvent.PlayerEvent.CAST_DEVICE_DISCONNECTED)
        castSession = null
    }

    override fun getStartTimeMs(): Long {
        return -1L
    }

    /**
     * With no session the call does nothing. Otherwise resumeOrLoad runs on the main thread,
     * posted there when the caller is on another thread.
     */
    override fun play() {
        if (!hasSession()) return
        SdkUtils.logDebug(this, "play")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler(Looper.getMainLooper()).post { resumeOrLoad() }
        } else {
            resumeOrLoad()
        }
    }

    override fun pause() {
        if (!hasSession()) return
        SdkUtils.logDebug(this, "pause")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // The client is read when the posted block runs, so nothing is sent if it is null by
            // then.
            Handler(Looper.getMainLooper()).post { remoteMediaClient?.pause() }
        } else {
            remoteMediaClient?.pause()
        }
    }

    override fun stop() {
        if (!hasSession()) return
        SdkUtils.logDebug(this, "stop")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler(Looper.getMainLooper()).post {
                remoteMediaClient?.also { client ->
                    m_2.checkMainThread("Must be called from the main thread.")
                    client.stop()
                }
            }
        } else {
            remoteMediaClient?.also { client ->
                m_2.checkMainThread("Must be called from the main thread.")
                client.stop()
            }
        }
        // These fields are cleared at once on the calling thread, even when client.stop() is only
        // posted, so a later play() cannot reload this item.
        playbackSpeed = 1f
        service = null
        item = null
    }

    override fun seekTo(position: Long) {
        if (!hasSession()) return
        SdkUtils.logDebug(this, "seekTo($position)")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // SeekRunnable reads remoteMediaClient when it runs on the main thread.
            Handler(Looper.getMainLooper()).post(SeekRunnable(this, position))
        } else {
            remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(position).build())
        }
    }

    override fun getPlaybackSpeed(): Float {
        // Unlike the commands, there is no session check. With no client or no media status the
        // speed is reported as 1.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            speedHandler.run {
                var out = false
                // The caller spins until this posted block sets out, so the main thread must be
                // free to run it.
                post {
                    playbackSpeed = remoteMediaClient?.mediaStatus?.playbackRate?.toFloat() ?: 1f
                    out = true
                }
                while (!out) {
                }
            }
        } else {
            playbackSpeed = remoteMediaClient?.mediaStatus?.playbackRate?.toFloat() ?: 1f
        }
        return playbackSpeed
    }

    override fun setMuted(mute: Boolean) {
        if (!hasSession()) return
        SdkUtils.logDebug(this, "setMute($mute)")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // MuteRunnable reads remoteMediaClient when it runs on the main thread.
            Handler(Looper.getMainLooper()).post(MuteRunnable(this, mute))
        } else {
            remoteMediaClient?.setStreamMute(mute)
        }
    }

    override fun getBufferedPercentage(): Int {
        return 0
    }

    /**
     * Maps client player states 2, 3 and 4 to PLAYING, PAUSED and BUFFERING. Every other state, a
     * missing client or no session gives STOPPED.
     */
    override fun getPlaybackState(): AIMPlayerEvent.PlaybackState {
        // The state lives in an ObjectRef so the posted block can write it and the caller can read
        // it after the latch.
        val state = Ref.ObjectRef<AIMPlayerEvent.PlaybackState>()
        state.element = AIMPlayerEvent.PlaybackState.STOPPED
        if (!hasSession()) return state.element
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // Blocks the caller until the main thread has run the query, as getPosition does.
            val done = CountDownLatch(1)
            Handler(Looper.getMainLooper()).post {
                state.element = remoteMediaClient?.let { client ->
                    when (client.playerState) {
                        2 -> AIMPlayerEvent.PlaybackState.PLAYING
                        3 -> AIMPlayerEvent.PlaybackState.PAUSED
                        4 -> AIMPlayerEvent.PlaybackState.BUFFERING
                        else -> AIMPlayerEvent.PlaybackState.STOPPED
                    }
                } ?: AIMPlayerEvent.PlaybackState.STOPPED
                done.countDown()
            }
            // The main thread must be free to run the posted block, or this wait does not end.
            done.await()
        } else remoteMediaClient?.let { client ->
            state.element = when (client.playerState) {
                2 -> AIMPlayerEvent.PlaybackState.PLAYING
                3 -> AIMPlayerEvent.PlaybackState.PAUSED
                4 -> AIMPlayerEvent.PlaybackState.BUFFERING
                else -> AIMPlayerEvent.PlaybackState.STOPPED
            }
        }
        return state.element
    }

    override fun getDuration(): Long {
        // Reports -1 when there is no client or the client has no media session, and caches the
        // result in cachedDuration. There is no session check here.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            durationHandler.run {
                var out = false
                post {
                    cachedDuration = remoteMediaClient?.let { if (it.hasMediaSession()) it.streamDuration else -1 }
                        ?: -1L
                    out = true
                }
                while (!out) {
                }
            }
        } else {
            cachedDuration = remoteMediaClient?.let { if (it.hasMediaSession()) it.streamDuration else -1 } ?: -1L
        }
        return cachedDuration
    }

    override fun getPosition(): Long {
        // Same pattern as getDuration, using the client's approximate stream position and caching
        // it in cachedPosition.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            positionHandler.run {
                var out = false
                post {
                    cachedPosition = remoteMediaClient?.let { if (it.hasMediaSession()) it.approximateStreamPosition else -1 }
                        ?: -1L
                    out = true
                }
                while (!out) {
                }
            }
        } else {
            cachedPosition = remoteMediaClient?.let { if (it.hasMediaSession()) it.approximateStreamPosition else -1 } ?: -1L
        }
        return cachedPosition
    }

    /**
     * Listeners are called in the order they were added, on the calling thread. The list is
     * iterated directly, so a listener must not add or remove listeners during dispatch.
     */
    fun dispatchEvent(
        event: AIMPlayerEvent.PlayerEvent,
        state: AIMPlayerEvent.PlaybackState,
        bundle: Bundle?
    ) {
        val ev = AIMPlayerEvent(this, event, state, SourceType.IP, bundle)
        for (listener in listeners) listener.playerEventReceived(ev)
    }

    /**
     * Plain events carry UNKNOWN as their state, while state changes go out as PLAYBACK events.
     */
    private fun notifyEvent(event: AIMPlayerEvent.PlayerEvent) {
        dispatchEvent(event, AIMPlayerEvent.PlaybackState.UNKNOWN, null)
    }

    private fun notifyPlaybackState(state: AIMPlayerEvent.PlaybackState) {
        dispatchEvent(AIMPlayerEvent.PlayerEvent.PLAYBACK, state, null)
    }

    /**
     * Stores the item for later reloads and builds metadata and a MediaInfo tagged with
     * sessionGuid. It then notifies BUFFERING and loads the media with autoplay on the main
     * thread.
     */
    override fun play(
        adItem: AdPlaybackInfo,
        mediaSource: MediaSource2,
        streamService: StreamService,
        startPosition: Long
    ) {
        SdkUtils.logDebug(this, "play $adItem")
        // Only values of 0 or more replace the stored offset. For example, 30000 is kept for
        // resumeOrLoad, while -1 leaves the earlier offset; the load below still uses the argument
        // as passed.
        if (startPosition > -1L) this.startPosition = startPosition
        item = adItem
        source = mediaSource
        service = streamService
        val metadata = MediaMetadata(3)
        // A missing title or description becomes an empty string.
        val title: String = streamService.title ?: ""
        metadata.putString("com.google.android.gms.cast.metadata.TITLE", title)
        val description: String = streamService.description ?: ""
        metadata.putString("com.google.android.gms.cast.metadata.ARTIST", description)

        streamService.imageUrl?.also { imageUrl ->
            val image = WebImage(Uri.parse(imageUrl), 0, 0)
            metadata.addImage(image)
        }

        val additionalMetaData: JSONObject = streamService.additionalMetaData
        // session_guid is put into the object that streamService.additionalMetaData returns. That
        // same object is also the load options' customData.
        additionalMetaData.put("session_guid", sessionGuid)

        val contentId: String = adItem.url ?: ""
        val contentType: String = adItem.mimeType ?: ""
        // A known duration selects buffered streaming, and a null duration selects live.
        val streamType =
            if (streamService.duration != null) MediaInfo.STREAM_TYPE_BUFFERED else MediaInfo.STREAM_TYPE_LIVE
        if (streamType < MediaInfo.STREAM_TYPE_NONE || streamType > MediaInfo.STREAM_TYPE_LIVE) {
            throw IllegalArgumentException("invalid stream type")
        }
        // The string snapshot, taken after the guid was added, is parsed into a separate
        // JSONObject for the MediaInfo customData.
        val metaJson = additionalMetaData.toString()
        val extras: HashMap<String, Serializable>? = adItem.extras
        // A present extras entry must be a String, since the cast throws otherwise. Without the
        // entry the format is aac.
        val segmentFormat: String = extras?.get("CCHlsSegmentFormat") as String? ?: "aac"

        val mediaInfo = MediaInfo.Builder(contentId)
            .setStreamType(streamType).setContentType(contentType).setMetadata(metadata)
            .setStreamDuration(-1L).setCustomData(JSONObject(metaJson)).setHlsSegmentFormat(segmentFormat)
            .build()
        val requestParams =
            MediaLoadOptions.Builder().setAutoplay(true).setPlayPosition(startPosition).setCustomData(additionalMetaData).build()
        // mediaInfo carries this instance's guid, so isForeignSession is false here. The flag is
        // therefore set whenever a client exists, letting status updates about the previous media
        // pass until this media appears.
        if (remoteMediaClient != null && !isForeignSession(mediaInfo)) {
            hijackActive = true
        }

        // BUFFERING is sent before the load, even when there is no client to load with.
        notifyPlaybackState(AIMPlayerEvent.PlaybackState.BUFFERING)
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler(Looper.getMainLooper()).post {
                remoteMediaClient?.load(
                    mediaInfo,
                    requestParams
                )
                remoteMediaClient?.play()
            }
        } else {
            remoteMediaClient?.load(mediaInfo, requestParams)
            remoteMediaClient?.play()
        }
    }

    private fun resumeOrLoad() {
        // A STOPPED receiver gets a full reload of the stored item from the stored offset, and any
        // other state is simply resumed. After stop() has cleared the item, a STOPPED receiver
        // gets nothing.
        if (getPlaybackState() === AIMPlayerEvent.PlaybackState.STOPPED) {
            val streamService = service
            val mediaSource = source
            val adItem = item
            if (adItem != null && mediaSource != null && streamService != null) {
                play(
                    adItem,
                    mediaSource,
                    streamService,
                    startPosition
                )
            }
        } else
            remoteMediaClient?.play()
    }

    /**
     * A null session leaves the current client attached. Otherwise the status callback moves from
     * the old client to the new one, so updates come from one client only, and the speed resets to
     * 1.
     */
    fun attachSession(session: CastSession?) {
        if (session == null) return
        val oldClient = remoteMediaClient
        val listener: RemoteMediaClient.Callback? = remoteListener
        if (oldClient != null) {
            m_2.checkMainThread("Must be called from the main thread.")
            if (listener != null) oldClient.unregisterCallback(listener)
        }
        m_2.checkMainThread("Must be called from the main thread.")
        val newClient = session.remoteMediaClient
        remoteMediaClient = newClient
        if (newClient != null) {
            m_2.checkMainThread("Must be called from the main thread.")
            if (listener != null) newClient.registerCallback(listener)
        }

        playbackSpeed = 1f
    }

    /**
     * Plain Handler bound to the given looper, used for the getters' posts.
     */
    private inner class MainHandler(looper: Looper) : Handler(looper)

}
