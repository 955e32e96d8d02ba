/*
 * Plays audio through a single ExoPlayer instance: playLocal handles files and content URIs, and
 * playStream handles HTTP streams, optionally with IMA ads. ExoPlayer callbacks for state, errors
 * and metadata are turned into AIMPlayerEvent objects and passed to every registered
 * PlayerEventListener. Both play methods call initPlayer first, which releases any previous player
 * and builds a new one, then record the bearer, source and service that restart, pause and
 * dispatch read later. A requested start position is held in pendingSeekPosition and only applied
 * on the first READY state. Live-stream errors are retried up to twice through restart, with the
 * counter reset once playback reaches PLAYING.
 */
package com.renvolia.framework.player.exo.common

import ads.player.AdsMediaSourceFactory
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.util.Util as c0_2
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ExoPlayer as k1_2
import com.google.android.exoplayer2.DefaultLoadControl as k_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.Timeline as o1_2
import com.google.android.exoplayer2.MediaItem as q0_2
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaSource as j_2
import com.google.android.exoplayer2.source.ProgressiveMediaSource as o_2
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AIMPlayerEvent.MetaDataType
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.base.player.AIMPlayerEvent.PlayerEvent
import com.renvolia.framework.base.player.ErrorCode
import com.renvolia.framework.base.player.SourceType
import com.renvolia.framework.player.PlayableService
import com.renvolia.framework.player.common.extensions.isFile
import com.renvolia.framework.player.common.extensions.isUri
import com.renvolia.framework.utils.connectivity.isConnected
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory as f_2
import ie.communicorp.bellavex.R
import java.util.Collections
import player2.ContextHolder.context
import logging.logDebug
import logging.logError
import logging.logFine
import logging.logTag
import logging.logTrace
import logging.logWarning
import media.AdPlaybackInfo
import media.ExoMediaItem
import media.MediaItem
import media.MediaSource2
import media.PlayerEventListener
import media.StreamService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import reporting.ErrorReporting

/**
 * Constructor flags control whether the fixed retry policy is used for local media, and add user
 * agent, extra headers and OkHttp network interceptors for streams. adsLoaderProvider picks the ad
 * integration; only IMA is acted on.
 */
class AimExoPlayer(
    val useLoadPolicy: Boolean = true,
    retryDelayMs: Long = 1000L,
    minRetryCount: Int = 3,
    val cacheEnabled: Boolean = true,
    val userAgent: String? = System.getProperty("http.agent"),
    val headers: Map<String, String> = HashMap<String, String>(),
    val adsLoaderProvider: AdsLoaderProviderType? = null,
    val interceptors: List<Interceptor>? = null
) : Player.Listener, AnalyticsListener {

    /**
     * Replaces ExoPlayer's default load error handling with a constant retry delay and a fixed
     * minimum retry count taken from the constructor.
     */
    class FixedLoadErrorPolicy(
        val minRetryCount: Int,
        val retryDelayMs: Long
    ) :
        com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy() {
        /**
         * Every failed load waits the same retryDelayMs (1000 ms by default), whatever the error
         * or attempt number.
         */
        override fun getRetryDelayMsFor(loadErrorInfo: com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.LoadErrorInfo): Long {
            return retryDelayMs
        }

        /**
         * Applies the same minimum retry count (3 by default) to every data type.
         */
        override fun getMinimumLoadableRetryCount(dataType: Int): Int = minRetryCount
    }

    /**
     * Null until initPlayer succeeds, and again after release. Every use goes through ?. so calls
     * made without a player do nothing.
     */
    var player: k1_2? = null

    /**
     * Uses the same localized string for both the short and detailed messages, then sends an ERROR
     * event through reportError.
     */
    fun reportConnectivityError(context: Context) {
        val errorMessage = context.getString(R.string.connectivity_error)
        val errorCode = ErrorCode.CONNECTION_ERROR
        val errorDetailedMessage = context.getString(R.string.connectivity_error)
        reportError(errorMessage, errorCode, errorDetailedMessage)
    }

    /**
     * Packs the error into a Bundle under fixed keys and dispatches it as an ERROR event with
     * state UNKNOWN. The key strings are what listeners read, so they must not change.
     */
    fun reportError(
        errorMessage: String,
        errorCode: ErrorCode,
        errorDetailedMessage: String?
    ) {
        logTrace("Exception: $errorMessage")
        val bundle = Bundle()
        bundle.putString("error_message", errorMessage)
        bundle.putString("error_detailed_message", errorDetailedMessage)
        bundle.putInt("error_code", errorCode.value)
        dispatchPlayerEvent(PlayerEvent.ERROR, PlaybackState.UNKNOWN, bundle)
    }

    /**
     * Maps ExoPlayer's state (1 idle, 2 buffering, 3 ready, 4 ended, as the logs name them) plus
     * playWhenReady to a PlaybackState. For example, (2, true) gives BUFFERING, and (3, false) or
     * any state with playWhenReady false gives PAUSED.
     */
    fun mapPlaybackState(playbackState: Int, playWhenReady: Boolean): PlaybackState {
        val playerState: PlaybackState
        // Ready while playWhenReady is set counts as PLAYING. This is also where the live-stream
        // retry counter is cleared, so onPlayerError gets fresh retries after a successful
        // recovery.
        if (playWhenReady && playbackState == 3) {
            playerState = PlaybackState.PLAYING
            logDebug("PLAYING")
            // reset live error retry count
            liveErrorRetryCount = 0
        } else if (playWhenReady) {
            // Idle and ended both map to STOPPED. Any other value maps to UNKNOWN.
            when (playbackState) {
                1 -> {
                    playerState = PlaybackState.STOPPED
                    logDebug("IDLE")
                }
                4 -> {
                    playerState = PlaybackState.STOPPED
                    logDebug("ENDED")
                }
                2 -> {
                    playerState = PlaybackState.BUFFERING
                    logDebug("BUFFERING")
                }
                else -> {
                    playerState = PlaybackState.UNKNOWN
                    logDebug("UNKNOWN")
                }
            }
        } else {
            playerState = PlaybackState.PAUSED
            logDebug("PAUSED")
        }
        return playerState
    }

    /**
     * Returns 0 when there is no player or either time is unset (ExoPlayer's TIME_UNSET). For
     * example, a position of 30000 ms in a duration of 120000 ms gives 25.
     */
    fun getProgressPercent(): Int {
        var percent = 0
        player?.let { mp ->
            val progress = mp.currentPosition
            val duration = mp.duration
            // The integer division truncates, and constrainValue clamps the result to 0..100, so a
            // position past the duration reports 100. A zero duration also reports 100 to avoid
            // dividing by zero.
            if (progress != -9223372036854775807L && duration != -9223372036854775807L) {
                percent =
                    if (duration == 0L) 100 else c0_2.constrainValue((progress * 100L / duration).toInt(), 0, 100)
            }
        }
        return percent
    }

    fun getContext(): Context? = context.get()

    /**
     * Returns -1 with no player or an empty timeline. Otherwise returns the current window's start
     * time in milliseconds.
     */
    fun getPlaybackPosition(): Long {
        player?.let { p ->
            if (p.currentTimeline.isEmpty) {
                return -1
            }

            // A new Window is filled for the current media item index on each call.
            val window = o1_2.Window()
            p.currentTimeline.getWindow(p.currentMediaItemIndex, window)
            val position = window.windowStartTimeMs
            // When the window has no start time, it is estimated as the current wall-clock time
            // minus the window duration. For example, a 600000000 µs window becomes now minus
            // 600000 ms.
            return if (position != -9223372036854775807L) {
                position
            } else {
                System.currentTimeMillis() - c0_2.usToMs(window.durationUs)
            }
        }
        return -1
    }

    /**
     * CONNECTION_ERROR and PLAYBACK_ERROR are reported with localized messages. Other codes report
     * nothing.
     */
    fun handleError(context: Context, errorCode: ErrorCode, message: String?) {
        when (errorCode) {
            ErrorCode.CONNECTION_ERROR -> {
                reportConnectivityError(context)
            }
            ErrorCode.PLAYBACK_ERROR -> {
                val errorMessage = context.getString(R.string.playback_error)
                reportError(errorMessage, ErrorCode.PLAYBACK_ERROR, message)
            }
            else -> {
            }
        }
        // Runs for every error code, so a later restart() finds no bearer and does nothing.
        currentBearer = null
    }

    /**
     * The context parameter is used only to open content URIs. Error reporting uses getContext()
     * instead.
     */
    fun playLocal(
        context: Context?,
        bearer: ExoMediaItem,
        source: MediaSource2,
        service: StreamService,
        seekTime: Long
    ) {
        logDebug("init $bearer")
        logFine("play when ready : " + true)

        // Releases any previous player and builds a new one. It also clears pendingSeekPosition,
        // so the seek is set afterwards.
        initPlayer()

        if (seekTime > 0) {
            pendingSeekPosition = seekTime
        }

        // Recorded before validation so restart() can replay this item. A failed validation clears
        // it again through handleError.
        currentBearer = bearer
        this.source = source
        this.service = service

        logDebug("mediaURI " + bearer.uri)
        logDebug("mimeType: " + bearer.mimeType)
        val uri = bearer.uri
        // Requires a non-null URI with a non-empty path, a non-empty MIME type, and an item that
        // is either a file or a URI. Anything else falls through to "Invalid Source".
        if (uri != null && !bearer.uri?.path.isNullOrEmpty() && !bearer.mimeType.isNullOrEmpty() &&
            (bearer.isUri() || bearer.isFile())
        ) {
            val dataSourceFactory: com.google.android.exoplayer2.upstream.DataSource.Factory? = when {
                // The file is opened right away, so an unreadable file fails here as a
                // PLAYBACK_ERROR instead of later inside the player. The opened source is handed
                // to the factory.
                bearer.isFile() -> {
                    val dataSpec = com.google.android.exoplayer2.upstream.DataSpec(uri)
                    val fileDataSource = FileDataSource()
                    try {
                        fileDataSource.open(dataSpec)
                        FileDataSourceFactory(fileDataSource)
                    } catch (e: FileDataSource.FileDataSourceException) {
                        logWarning(e, "Error creating file datasource")
                        null
                    }
                }
                // A content URI needs a context. A null context leaves the factory null and
                // reports a playback error.
                bearer.isUri() && context != null -> {
                    IpsDataSourceFactory(ContentDataSource(context, com.google.android.exoplayer2.upstream.DataSpec(uri)))
                }
                else -> null
            }
            if (dataSourceFactory == null) {
                logTrace("Datasource could not be created")
                getContext()?.let { c -> handleError(c, ErrorCode.PLAYBACK_ERROR, null) }
                return
            }

            val extractorsFactory = f_2()
            // Constant-bitrate seeking lets progressive streams without a seek index, such as
            // plain MP3 or ADTS files, still be seeked by estimating byte offsets.
            synchronized(extractorsFactory) {
                extractorsFactory.setConstantBitrateSeekingEnabled(true)
            }
            val progressiveFactory = o_2.Factory(dataSourceFactory, extractorsFactory)
            val drmSessionManagerProvider = com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider()
            var loadErrorPolicy = com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy()
            // With the flag set, the shared FixedLoadErrorPolicy replaces a fresh default policy.
            if (useLoadPolicy) {
                loadErrorPolicy = loadPolicy
            }

            val mediaUri = bearer.uri
            if (mediaUri != null) {
                val mediaItemBuilder = q0_2.Builder()
                mediaItemBuilder.setUri(mediaUri)
                mediaItemBuilder.setMimeType(bearer.mimeType)
                val mediaItem = mediaItemBuilder.build()
                mediaItem.localConfiguration!!
                // The source checks whether loading should continue every 1048576 bytes (1 MiB).
                val mediaSource = progressiveFactory
                    .setDrmSessionManagerProvider(drmSessionManagerProvider)
                    .setLoadErrorHandlingPolicy(loadErrorPolicy)
                    .setContinueLoadingCheckIntervalBytes(1048576)
                    .createMediaSource(mediaItem)

                // playWhenReady is set before prepare, so playback starts as soon as the player
                // reaches ready. The state callbacks then report BUFFERING and PLAYING.
                player?.playWhenReady = true
                player?.setMediaSource(mediaSource)
                player?.prepare()
                player?.currentPosition
                return
            }
            logTrace("Media URI cannot be null")
            getContext()?.let { c -> handleError(c, ErrorCode.PLAYBACK_ERROR, null) }
            return
        }
        logTrace("Invalid Source")
        getContext()?.let { c -> handleError(c, ErrorCode.PLAYBACK_ERROR, null) }
    }

    /**
     * Runs on every state or playWhenReady change. It updates the pause capability for IP sources,
     * reports lost connectivity for streams, dispatches the mapped state, and applies a pending
     * seek.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        logDebug("onPlayerStateChanged ($playWhenReady, $playbackState)")
        // Only IP sources are marked as pausable here. Other source types keep whatever exclusive
        // and pinned flags they already had.
        if (source.getSourceType() == SourceType.IP) {
            val dynamic = try {
                player?.let { p ->
                    val timeline = p.currentTimeline
                    !timeline.isEmpty && timeline.getWindow(p.currentMediaItemIndex, o1_2.Window()).isDynamic
                } ?: false
            } catch (e: IndexOutOfBoundsException) {
                logError(e, "Error when determining if window is dynamic")
                false
            }
            // Only a dynamic, seekable window longer than ten minutes can be paused
            val seekable = dynamic && try {
                // A window counts as pausable only if it is seekable, dynamic and longer than
                // 600000 ms. A 5-minute live window therefore gives false, and pause() stops
                // instead. Index errors from a changing timeline give false.
                player?.isCurrentMediaItemSeekable == true && (player?.let { pl ->
                    val plDynamic = try {
                        val timeline = pl.currentTimeline
                        !timeline.isEmpty && timeline.getWindow(pl.currentMediaItemIndex, o1_2.Window()).isDynamic
                    } catch (e: IndexOutOfBoundsException) {
                        logError(e, "Error when determining if window is dynamic")
                        false
                    }
                    plDynamic && pl.isCurrentMediaItemSeekable && o1_2.Window()
                        .let { window ->
                            pl.currentTimeline.getWindow(pl.currentMediaItemIndex, window)
                            c0_2.usToMs(window.durationUs) > 600000L
                        }
                } ?: false)
            } catch (e: IndexOutOfBoundsException) {
                logError(e, "Error when determining if window is seekable")
                false
            }
            // pause() reads the exclusive flag to choose between pausing and stopping.
            source.setExclusive(seekable)
            source.setPinned(seekable)
        }
        // When the player goes idle while playing a stream bearer without connectivity, a
        // connection error is reported, which also clears the bearer.
        if (playbackState == 1) {
            getContext()?.let { c ->
                if (currentBearer is AdPlaybackInfo) {
                    if (!isConnected(c)) {
                        handleError(c, ErrorCode.CONNECTION_ERROR, null)
                    }
                }
            }
        }
        val playerState = mapPlaybackState(playbackState, playWhenReady)
        dispatchPlayerEvent(PlayerEvent.PLAYBACK, playerState, null)
        // An ENDED state with playWhenReady set also sends COMPLETE after the PLAYBACK event.
        if (playWhenReady && playbackState == 4) {
            dispatchPlayerEvent(PlayerEvent.COMPLETE, PlaybackState.UNKNOWN, null)
        }
        // The stored seek is applied once, on the first READY state, then cleared to -1 so later
        // READY transitions don't jump back.
        if (playbackState == 3 && pendingSeekPosition > 0) {
            seekTo(pendingSeekPosition)
            pendingSeekPosition = -1
        }
    }

    /**
     * Checks connectivity before touching the current player or bearer. When offline, it only
     * dispatches STOPPED and a connectivity error.
     */
    fun playStream(
        bearer: AdPlaybackInfo,
        source: MediaSource2,
        service: StreamService,
        seekTime: Long
    ) {
        logDebug("init $bearer")
        logFine("play when ready : " + true)

        getContext()?.let { c ->
            if (!isConnected(c)) {
                dispatchPlayerEvent(PlayerEvent.PLAYBACK, PlaybackState.STOPPED, null)
                reportConnectivityError(c)
                return
            }
        }

        initPlayer()

        if (seekTime > 0) {
            pendingSeekPosition = seekTime
        }

        currentBearer = bearer
        this.source = source
        this.service = service

        logDebug("mediaURL " + bearer.url)
        logDebug("mimeType: " + bearer.mimeType)
        // Both the URL and the MIME type must be non-empty. Otherwise a playback error is
        // reported.
        if (!bearer.url.isNullOrEmpty() && !bearer.mimeType.isNullOrEmpty()) {
            // Each stream gets a client derived from the shared companion client, limited to
            // HTTP/1.1, with the configured interceptors added as network interceptors.
            val httpClientBuilder = httpClient.newBuilder()
                .protocols(listOf(Protocol.HTTP_1_1))
            interceptors?.forEach { interceptor ->
                httpClientBuilder.addNetworkInterceptor(interceptor)
            }
            val okHttpDataSourceFactory =
                OkHttpDataSourceFactory(
                    httpClientBuilder.build(),
                    userAgent,
                    headers
                )
            val extractorsFactory = f_2()
            synchronized(extractorsFactory) {
                extractorsFactory.setConstantBitrateSeekingEnabled(true)
            }
            val mediaSourceFactory =
                com.google.android.exoplayer2.source.DefaultMediaSourceFactory(
                    okHttpDataSourceFactory,
                    extractorsFactory
                ).apply {
                    // The ads loader is tied to the player just built by initPlayer. If no player
                    // exists, no ads loader is set. Ad events are forwarded to listeners with
                    // state UNKNOWN.
                    adsLoaderProvider?.let { type ->
                        if (type == AdsLoaderProviderType.IMA) {
                            player?.let { p ->
                                setAdsLoaderProvider(
                                    AdsMediaSourceFactory(p) {
                                        dispatchPlayerEvent(mPlayerEvent, PlaybackState.UNKNOWN, extras)
                                    })
                                // Returns a null ad view container, so no view is given for
                                // showing ad overlays.
                                setAdViewProvider { null }
                            }
                        }
                    }
                }.apply {
                    // Logs only the content types this factory reports as supported.
                    val supportedTypes = supportedTypes
                    logDebug(
                        "Supported media source types include : ${
                            supportedTypes.joinToString(
                                ", ",
                                transform = { it.toString() })
                        }"
                    )
                }
            val mediaURI = bearer.url
            if (mediaURI != null) {
                // An "ad_tag_url" string in the bearer's extras attaches an ads configuration to
                // the media item, which the ads loader above then uses.
                val adTagUri = bearer.getExtras()?.get("ad_tag_url") as String?
                val mediaItemBuilder = q0_2.Builder()
                mediaItemBuilder.setUri(Uri.parse(mediaURI))
                mediaItemBuilder.setMimeType(bearer.mimeType)

                if (adTagUri != null) {
                    mediaItemBuilder.setAdsConfiguration(q0_2.AdsConfiguration.Builder(Uri.parse(adTagUri)).build())
                }

                val mediaSource: j_2 = mediaSourceFactory.createMediaSource(mediaItemBuilder.build())
                player?.playWhenReady = true
                player?.setMediaSource(mediaSource)
                player?.prepare()
            } else {
                logTrace("Media URL cannot be null")
                getContext()?.let { c -> handleError(c, ErrorCode.PLAYBACK_ERROR, null) }
            }
        } else {
            logTrace("Invalid Source")
            getContext()?.let { c -> handleError(c, ErrorCode.PLAYBACK_ERROR, null) }
        }
    }

    /**
     * A source marked exclusive by onPlayerStateChanged is paused by clearing playWhenReady. Any
     * other source is fully stopped, which also clears the bearer and service.
     */
    fun pause() {
        logDebug("pause")
        if (source.isExclusive()) {
            player?.playWhenReady = false
        } else {
            logDebug("content is not seekable or window is not large enough, stop instead.")
            stop()
        }
    }

    fun play() {
        logDebug("play")
        // From ENDED or IDLE, the player has nothing prepared, so the media is rebuilt through
        // restart(). Otherwise playback simply resumes.
        if (player?.playbackState == 4 || player?.playbackState == 1) {
            restart()
        } else {
            player?.playWhenReady = true
        }
    }

    /**
     * Must run before a media source is set. The previous player is released first, so only one
     * player instance is ever active.
     */
    fun initPlayer() {
        pendingSeekPosition = -1
        release()
        // With no context, no player is built and player stays null after release().
        getContext()?.let { c ->
            val trackSelector = com.google.android.exoplayer2.trackselection.DefaultTrackSelector(c, com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory())
            val renderersFactory = com.google.android.exoplayer2.DefaultRenderersFactory(c).also {
                it.setExtensionRendererMode(1)
            }
            val builder = k1_2.Builder(
                c,
                renderersFactory,
                com.google.android.exoplayer2.source.DefaultMediaSourceFactory(c)
            )
            builder.setTrackSelector(trackSelector)
            val loadControl = k_2()
            builder.setLoadControl(loadControl)
            val exoPlayer = builder.build()

            player = exoPlayer

            // Music content with media usage, audio focus handled by the player
            val audioAttributes = com.google.android.exoplayer2.audio.AudioAttributes.Builder()
                .setContentType(2).setFlags(0).setUsage(1).setAllowedCapturePolicy(1).build()
            // Passing true lets ExoPlayer manage audio focus with these attributes.
            exoPlayer.setAudioAttributes(audioAttributes, true)

            player?.addListener(this)

            player?.let { mp ->
                mp.addAnalyticsListener(this)
            }

            // onInit is sent only when a player was actually created. onRelease, in contrast, is
            // sent on every release.
            if (player != null) {
                lifecycleListeners.forEach { it.onInit() }
            }
        }
    }

    /**
     * Rebuilds playback from currentBearer, passing any still-pending seek position. A null bearer
     * does nothing.
     */
    fun restart() {
        logDebug("restart")
        when (val bearer = currentBearer) {
            is AdPlaybackInfo -> {
                getContext()?.let { context ->
                    if (!isConnected(context)) {
                        reportConnectivityError(context)
                    } else {
                        // The pending position is read as an argument before initPlayer resets the
                        // field, so it carries over to the new player.
                        playStream(bearer, source, service, pendingSeekPosition)
                    }
                }
            }
            is ExoMediaItem -> {
                playLocal(getContext(), bearer, source, service, pendingSeekPosition)
            }
        }
    }

    /**
     * Seeks within the current media item only, and only when a player exists.
     */
    fun seekTo(position: Long) {
        logDebug("seekTo $position")
        player?.let { p ->
            p.seekTo(p.currentMediaItemIndex, position)
        }
    }

    /**
     * On mute, the current volume is remembered so unmute can restore it. For example, at 0.6
     * muting stores 0.6 and sets 0, and unmuting sets 0.6 again.
     */
    fun setMute(mute: Boolean) {
        logDebug("setMute $mute")
        if (mute) {
            // Muting while already at 0 keeps the earlier stored value. With no player, the stored
            // value becomes -1, which blocks both zeroing and restoring.
            if (player?.volume != 0F) {
                volume = player?.volume ?: -1.0F
            }
            if (volume >= 0.0F) {
                player?.volume = 0F
            }
        } else {
            if (volume >= 0.0F) {
                player?.volume = volume
            }
        }
    }

    /**
     * The value is also stored, so a later unmute restores this volume.
     */
    fun setVolume(volume: Float) {
        logDebug("setVolume $volume")
        this.volume = volume
        player?.let { p ->
            p.volume = volume
        }
    }

    /**
     * The player is stopped but not released, so it can be prepared again later.
     */
    fun stop() {
        logDebug("stop")
        player?.let { p ->
            p.stop()
        }
        currentBearer = null
        // Replaces the service with a fresh default. pendingSeekPosition is left unchanged.
        service = PlayableService()
    }

    /**
     * When offline, the error is treated as a connection error. Otherwise, behind-live-window and
     * bad HTTP response errors get limited restarts before a playback error is reported.
     */
    override fun onPlayerError(error: PlaybackException) {
        logTrace("onPlayerError() " + error.message)
        getContext()?.let { context ->
            if (!isConnected(context)) {
                handleError(context, ErrorCode.CONNECTION_ERROR, null)
            } else {

                // Get Exception
                val e = try {
                    (error as ExoPlaybackException).sourceException
                } catch (ex: Exception) {
                    // Casting to ExoPlaybackException, or reading sourceException on an error that
                    // is not a source error, throws. Either failure is replaced by a generic
                    // exception.
                    Exception("Unknown source exception")
                }

                // Check for live stream error
                if ((e is BehindLiveWindowException || e is HttpDataSource.InvalidResponseCodeException) && liveErrorRetryCount < 2) {
                    // With the counter starting at 0, the first two such errors restart the stream
                    // (0→1, 1→2), and a third reports a playback error. Reaching PLAYING in
                    // between resets the count.
                    ErrorReporting.reporter?.logException(
                        logTag(context),
                        e,
                        "BehindLiveWindowException or InvalidResponseCodeException - will restart stream"
                    )
                    liveErrorRetryCount++
                    restart()
                } else {
                    // Resetting here gives the next item a fresh retry budget.
                    liveErrorRetryCount = 0
                    handleError(context, ErrorCode.PLAYBACK_ERROR, e.message)
                }
            }
        }
    }

    /**
     * Each supported metadata entry becomes its own METADATA event. Entry types other than these
     * three are ignored.
     */
    override fun onMetadata(metadata: Metadata) {
        logDebug("onMetadata : $metadata")
        // The entries are copied into a list first, then checked by type.
        for (entry in (0 until metadata.length()).map { metadata.get(it) }) {
            if (entry is TextInformationFrame) {
                logDebug("onHlsMetaData: $entry")
                val bundle = Bundle()
                bundle.putString("metadata_description", entry.description)
                bundle.putString("metadata_value", entry.value)
                bundle.putInt("metatdata_type", MetaDataType.PLAIN_TEXT.ordinal)
                dispatchPlayerEvent(PlayerEvent.METADATA, PlaybackState.UNKNOWN, bundle)
            } else if (entry is CommentFrame) {
                logDebug("onHlsMetaData: $entry")
                val bundle = Bundle()
                val comment = entry
                bundle.putString("metadata_comment_frame_id", comment.id)
                bundle.putString("metadata_text", comment.text)
                bundle.putString("metadata_description", comment.description)
                bundle.putString("metadata_language", comment.language)
                bundle.putInt("metatdata_type", MetaDataType.PLAIN_TEXT.ordinal)
                dispatchPlayerEvent(PlayerEvent.METADATA, PlaybackState.UNKNOWN, bundle)
            } else if (entry is IcyInfo) {
                logDebug("onIcyMetaData: %s".format(entry.toString()))
                val bundle = Bundle()
                val icy = entry
                // The raw ICY bytes are decoded as UTF-8 and sent alongside the parsed title and
                // URL.
                bundle.putString(
                    "metadata",
                    String(icy.rawMetadata, Charsets.UTF_8)
                )
                bundle.putString("metadata_title", icy.title)
                bundle.putString("metadata_url", icy.url)
                bundle.putInt("metatdata_type", MetaDataType.PLAIN_TEXT.ordinal)
                dispatchPlayerEvent(PlayerEvent.METADATA, PlaybackState.UNKNOWN, bundle)
            }
        }
    }

    /**
     * Listeners are detached before release so the dying player sends no callbacks back to this
     * object.
     */
    fun release() {
        player?.removeListener(this)
        player?.let { p ->
            p.removeAnalyticsListener(this)
            p.release()
        }
        // Runs even when no player existed, so lifecycle listeners can receive onRelease without a
        // matching onInit.
        lifecycleListeners.forEach { it.onRelease() }
        player = null
    }

    /**
     * Each event carries the current source's type, read at dispatch time. Listeners are called
     * synchronously, in the order they were added.
     */
    fun dispatchPlayerEvent(
        event: PlayerEvent,
        playbackState: PlaybackState,
        bundle: Bundle?
    ) {
        val aimPlayerEvent = AIMPlayerEvent(
            this@AimExoPlayer,
            event,
            playbackState,
            source.getSourceType(),
            bundle
        )
        playerEventListeners.forEach { it.playerEventReceived(aimPlayerEvent) }
    }

    companion object {
        /**
         * One client shared by all instances. playStream derives per-stream clients from it with
         * newBuilder, so they share its connection pool and dispatcher.
         */
        val httpClient = OkHttpClient()
    }

    /**
     * The item behind current playback, either an AdPlaybackInfo stream or an ExoMediaItem. It is
     * null after stop() or any handleError call.
     */
    var currentBearer: MediaItem? = null
    // The setter is renamed on the JVM so it doesn't clash with setVolume(Float) above.
    @set:JvmName("setVolumeValue")
    var volume: Float = -1F
    /**
     * Counts live-stream restarts in onPlayerError. It is cleared on PLAYING or when retries are
     * given up.
     */
    var liveErrorRetryCount: Int = 0
    /**
     * Built once from the constructor's retry settings and reused for every local media source.
     */
    val loadPolicy: FixedLoadErrorPolicy =
        FixedLoadErrorPolicy(minRetryCount, retryDelayMs)
    /**
     * A position in milliseconds to seek to on the next READY state. Values of 0 or less mean no
     * pending seek.
     */
    var pendingSeekPosition: Long = -1
    /**
     * Its source type tags every dispatched event, and its exclusive flag decides between pause
     * and stop.
     */
    var source: MediaSource2 = PlayableService.ServiceSource()
    var service: StreamService = PlayableService()

    val playerEventListeners: ArrayList<PlayerEventListener> =
        arrayListOf()

    /**
     * Notified when a player is built (onInit) and when one is released (onRelease).
     */
    val lifecycleListeners: ArrayList<LifecycleListener> = arrayListOf()

    interface LifecycleListener {
        fun onInit()
        fun onRelease()
    }
}
