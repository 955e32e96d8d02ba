/*
 * Plays a queue of ad creatives through one ExoPlayer and reports playback, buffering, loading,
 * metadata and error events to weakly held AdPlayer listeners. Each URL given to load or enqueue
 * gets an Asset record in assets and a media source in one ConcatenatingMediaSource handed to the
 * player. playingIndex and indexOffset keep these two lists lined up after insertions, removals
 * and dropped sources. Player.Listener callbacks move status and send onBuffering, onPlay,
 * onPause, onResume and onEnded, while AnalyticsListener load callbacks track each asset's loading
 * state. load() replaces the queue through reset(), whereas enqueue() and dequeue() edit it in
 * place, with AssetCache downloading and serving progressive media when cacheAssetsHint is set.
 */
package com.obleno.player

import android.net.Uri
import android.view.Surface

import cache.AssetCache

import com.google.android.exoplayer2.util.Util as c0_2

import com.obleno.common.AdPlayer
import com.obleno.common.CommonContext
import com.obleno.common.Utils
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ExoPlayer as k1_2
import com.google.android.exoplayer2.DefaultRenderersFactory as m_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.android.exoplayer2.MediaItem as q0_2
import com.google.android.exoplayer2.source.ConcatenatingMediaSource as d_2
import com.google.android.exoplayer2.source.LoadEventInfo as i
import com.google.android.exoplayer2.source.MediaLoadData as j_2
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource as o_2
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy as e_2
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.video.VideoSize


import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory as f_2

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Serves as the AdPlayer used by callers, as the player and analytics listener that init registers
 * on its own ExoPlayer, and as the AssetCache listener that enqueue passes to AssetCache.download.
 */
class InternalAdPlayer : AdPlayer, Player.Listener, AnalyticsListener, AssetCache.Listener {

    override val playerCapabilities = listOf(PlayerCapabilities.SKIP, PlayerCapabilities.MUTE, PlayerCapabilities.FULLSCREEN)
    override val isBufferingWhilePaused = true
    override val name = "InternalAdPlayer"
    override val version = "1.1.0"
    /**
     * Delegates straight to the player, so a volume of exactly 0 makes playerState report MUTED.
     */
    override var volume: Float
        get() = exoPlayer.volume
        set(value) {
            exoPlayer.volume = value
        }
    private var videoState: AdVideoState? = null
    /**
     * Converts the player's millisecond position to seconds, e.g. 2500 ms gives 2.5; the position
     * is within the current queue item.
     */
    override val currentTime: Double
        get() = exoPlayer.currentPosition.toDouble() / 1000
    
    /**
     * Built fresh on each read: it always holds exactly one of FOREGROUND or BACKGROUND, plus
     * FULLSCREEN when setVideoState set it and MUTED when the volume is 0.
     */
    override val playerState: List<PlayerState>
        get() {
            val playState = mutableListOf<PlayerState>()
            if (videoState == AdVideoState.FULLSCREEN)
                playState.add(PlayerState.FULLSCREEN)
        
            if (exoPlayer.volume == 0.0f)
                playState.add(PlayerState.MUTED)
        
            if (CommonContext.isInForeground())
                playState.add(PlayerState.FOREGROUND)
            else
                playState.add(PlayerState.BACKGROUND)
        
            return playState
        }
    /**
     * Moved by onPlayerStateChanged, set to FAILED by player or download errors, to FINISHED by
     * the ended state or a failing seekToTrackEnd, and back to INITIALIZED by reset.
     */
    private var status = AdPlayer.Status.INITIALIZED

    private enum class AssetState { INITIALIZED, LOADING, COMPLETED, FAILED, CANCELED }
    /**
     * Makes each asset send onLoading at most once (NONE to LOADING) and onLoadingFinished at most
     * once, and the latter only after the former (LOADING to LOADING_FINISHED).
     */
    private enum class LastLoadingCallbackSent { NONE, LOADING, LOADING_FINISHED }
    private data class Asset(val urlString: String, var assetState: AssetState,
                             var lastLoadingCallbackSent: LastLoadingCallbackSent = LastLoadingCallbackSent.NONE)

    /**
     * Weak references keep listeners from being held alive here; cleared entries are pruned only
     * in addListener and removeListener, and every notification skips them through get().
     */
    private val listeners = ConcurrentLinkedQueue<WeakReference<AdPlayer.Listener>>()
    private val exoPlayer: k1_2
    /**
     * The same concatenated playlist object is handed to the player once and then edited in place,
     * so its changes reach the player's timeline; edits are wrapped in synchronized blocks.
     */
    private val mediaSources = d_2()
    /**
     * One entry per URL in the caller's queue order; after onLoadError drops sources this list can
     * be longer than mediaSources.
     */
    private val assets = CopyOnWriteArrayList<Asset>()
    /**
     * Index into mediaSources of the item taken as playing; -1 while the queue is empty.
     */
    private var playingIndex = -1
    /**
     * Number of sources dropped by onLoadError while enqueueing is on; added to a player window
     * index to get an asset index and subtracted from an asset index to get a source index, e.g.
     * after one drop window 0 maps to asset 1.
     */
    private var indexOffset = 0
    /**
     * Seconds, null until the first ready state after reset.
     */
    override var duration: Double? = null
        private set
    /**
     * Set before seeks and the first prepare so the following buffering and buffering-finished
     * pair reaches no listener; cleared by the next ready state after buffering, or at once if the
     * seek throws.
     */
    private var seeking = false

 
    override var cacheAssetsHint = true
    override var enqueueEnabledHint = true

    init {
        val context = CommonContext.context

        // Needs CommonContext.context to be set before construction; the !! throws otherwise.
        val builder = k1_2.Builder(context!!, m_2(context))
        exoPlayer = builder.build()
        exoPlayer.addListener(this)

        // also receive the analytics events of the player
        exoPlayer.addAnalyticsListener(this)
    }

    override fun status(): AdPlayer.Status = status

    override fun setVideoState(videoState: AdVideoState?) {
        this.videoState = videoState
    }

    /**
     * Resumes every download AssetCache currently holds before asking the player to play; onPlay
     * is sent later, when the player reaches its ready state.
     */
    override fun play() {
        if (cacheAssetsHint) {
            AssetCache.downloadManager?.currentDownloads?.forEach { downloadDownload ->
                AssetCache.resumeDownload(downloadDownload.request.id)
            }
        }
        
        exoPlayer.playWhenReady = true
    }

    override fun pause() {
        exoPlayer.playWhenReady = false
    }

    override fun seekTo(seconds: Double) {
        try {
            seeking = true
            // Seeks within the current item, e.g. 1.5 seconds becomes 1500 ms.
            exoPlayer.seekTo(exoPlayer.currentMediaItemIndex, (seconds * 1000).toLong())
        } catch (e: Exception) {
            seeking = false
        }
    }

    override fun seekToTrackEnd() {
        try {
            seeking = true
            // Jumps to the start of the next entry; onPositionDiscontinuity then sends
            // onSeekToTrackEnd and advances playingIndex.
            exoPlayer.seekTo(playingIndex + 1, 0L)
        } catch (e: Exception) {
            seeking = false
            // When the seek throws, the ad is treated as finished: status becomes FINISHED once
            // and listeners get onSeekToTrackEnd with the current index.
            if (status != AdPlayer.Status.FINISHED) {
                status = AdPlayer.Status.FINISHED
                for (listenerWeakRef in listeners) {
                    listenerWeakRef.get()?.onSeekToTrackEnd(playingIndex)
                }
            }
        }
    }

    override fun setVideoSurface(surface: Surface) {
        exoPlayer.setVideoSurface(surface)
    }

    override fun clearVideoSurface(surface: Surface) {
        exoPlayer.clearVideoSurface(surface)
    }

    /**
     * Replaces the queue with the given asset; only used when enqueueing is disabled.
     */
    override fun load(creativeUrlString: String) {
        // With enqueueing enabled this call does nothing.
        if (!enqueueEnabledHint) {
            // reset() sets playWhenReady to false, so the earlier value is saved and restored to
            // keep autoplay across the replacement.
            val autoPlay = exoPlayer.playWhenReady
            reset()
            exoPlayer.playWhenReady = autoPlay
            assets.add(Asset(creativeUrlString, AssetState.INITIALIZED))
            val mediaSource = createMediaSource(creativeUrlString)
            synchronized(mediaSources) {
                mediaSources.addMediaSources(mediaSources.size, Collections.singletonList(mediaSource))
            }
            playingIndex = 0
            // Marks the initial buffering as a seek so it sends no onBuffering or
            // onBufferingFinished.
            seeking = true
            exoPlayer.setMediaSource(mediaSources)
            exoPlayer.prepare()
        }
    }

    override fun enqueue(creativeUrlString: String, index: Int) {
        if (cacheAssetsHint && !creativeUrlString.startsWith("rawresource://", true))
            AssetCache.download(creativeUrlString, this)

        // An index equal to assets.size appends; any other out-of-range index is ignored.
        if (enqueueEnabledHint && index in 0..assets.size) {
            assets.add(index, Asset(creativeUrlString, AssetState.INITIALIZED))
            val mediaSource = createMediaSource(creativeUrlString)
            // Sources dropped after a load error keep their assets, as in dequeue.
            val sourceIndex = index - indexOffset
            synchronized(mediaSources) {
                mediaSources.addMediaSources(sourceIndex, Collections.singletonList(mediaSource))
            }
            // E.g. playing source 1 and inserting at source 1 makes playingIndex 2, since the
            // playing entry moved right; on an empty queue -1 is left alone and set to 0 below.
            if (playingIndex >= sourceIndex) { // if asset being prepended shift playing index
                playingIndex++
            }
            // Only the first source hands the playlist to the player and prepares it; later
            // enqueues edit the playlist the player already holds.
            if (mediaSources.size == 1) {
                playingIndex = 0 // when the first asset is enqueued mark it playing
                seeking = true
                exoPlayer.setMediaSource(mediaSources)
                exoPlayer.prepare()
            }
        }
    }

    override fun dequeue(index: Int) {
        // Out-of-range indices are ignored.
        if (index in 0 until assets.size) {
            // Sources dropped after a load error keep their assets, so the source is the asset's
            // index less indexOffset, as the load callbacks map them.
            val sourceIndex = index - indexOffset
            if (cacheAssetsHint) {
                // The media id holds the full URL (see createMediaSource), so its cached copy and
                // the AssetCache listeners for that URL are dropped before the source goes.
                val url =  mediaSources.getMediaSource(sourceIndex).mediaItem.mediaId
                if (!url.startsWith("rawresource://", true)) {
                    AssetCache.cache.removeResource(url)
                    (AssetCache.listenersByUrl[url] as CopyOnWriteArrayList<*>?)?.clear()
                }
            }
            assets.removeAt(index)
            synchronized(mediaSources) {
                mediaSources.getMediaSource(sourceIndex)
                mediaSources.removeMediaSourceRange(sourceIndex, sourceIndex + 1)
            }
            // Removing the playing entry leaves the index, as the player moves on to the next
            // entry, which takes its place: playing 1 with 1 removed stays 1.
            if (playingIndex > sourceIndex) // if an earlier asset is removed shift playing index
                playingIndex--
        }
    }

    /**
     * A listener equal to one already registered is not added a second time.
     */
    override fun addListener(listener: AdPlayer.Listener) {
        removeClearedListeners()
        for (listenerRef in listeners) {
            if (listenerRef.get() == listener) {
                return
            }
        }
        listeners.add(WeakReference(listener))
    }

    override fun removeListener(listener: AdPlayer.Listener) {
        removeClearedListeners()
        for (listenerRef in listeners) {
            if (listenerRef.get() == listener) {
                listeners.remove(listenerRef)
                break
            }
        }
    }

    /**
     * Listeners stay registered and AssetCache is left untouched.
     */
    override fun reset() {
        // stop the player and drop its pending cues
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        exoPlayer.playWhenReady = false
        status = AdPlayer.Status.INITIALIZED
        duration = null
        // Empties the playlist but keeps the same object, so the next enqueue or load can reuse
        // it.
        synchronized(mediaSources) { mediaSources.removeMediaSourceRange(0, mediaSources.size) }
        assets.clear()
        playingIndex = -1
        indexOffset = 0
        seeking = false
    }

    private fun removeClearedListeners() {
        // remove cleared weak references
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().get() == null) {
                iterator.remove()
            }
        }
    }

    private fun createMediaSource(url: String): MediaSource {
        val contentUri = Uri.parse(url)
        val contentUriWithoutQueryParams = Uri.parse(url).buildUpon().clearQuery().build()

        val mediaItem: q0_2 = q0_2.Builder().apply {
            setMediaId(url)
            setUri(contentUri)
        }.build()
        
        // always fetch raw resources directly
        if (url.startsWith("rawresource://", true)) {
            val extractorsFactory = f_2()
            synchronized(extractorsFactory) {
                // Constant bitrate seeking lets the extractor seek in progressive files that carry
                // no seek index.
                extractorsFactory.setConstantBitrateSeekingEnabled(true)
            }
            return o_2.Factory(DataSource.Factory { RawResourceDataSource(CommonContext.context!!) }, extractorsFactory)
                .setDrmSessionManagerProvider(com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider())
                .setLoadErrorHandlingPolicy(e_2())
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(mediaItem)
        }

        if (url.startsWith("file:///", true)) {
            val extractorsFactory = f_2()
            synchronized(extractorsFactory) {
                extractorsFactory.setConstantBitrateSeekingEnabled(true)
            }
            return o_2.Factory(FileDataSource.Factory(), extractorsFactory)
                .setDrmSessionManagerProvider(com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider())
                .setLoadErrorHandlingPolicy(e_2())
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(mediaItem)
        }

        val dataSourceFactory = com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory()
        dataSourceFactory.setUserAgent(Utils.getDefaultUserAgent())

        // A type of 0 builds a DASH source, 1 SmoothStreaming and 2 HLS; any other value builds a
        // progressive source.
        return when (c0_2.inferContentType(contentUriWithoutQueryParams)) {
            0 -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            1 -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            2 -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            else -> {
                val extractorsFactory = f_2()
                synchronized(extractorsFactory) {
                    extractorsFactory.setConstantBitrateSeekingEnabled(true)
                }

                // Progressive media is read from AssetCache.cache through FileDataSource and falls
                // back to HTTP; with no write sink this source only reads the cache, whose content
                // comes from AssetCache.download in enqueue.
                if (cacheAssetsHint) {
                    // progressive sources are read through the asset cache
                    val cacheDataSourceFactory = com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory()
                    cacheDataSourceFactory.setUpstreamDataSourceFactory(dataSourceFactory)
                    cacheDataSourceFactory.setCache(AssetCache.cache)
                    cacheDataSourceFactory.setCacheReadDataSourceFactory(FileDataSource.Factory())
                    cacheDataSourceFactory.setCacheWriteDataSinkFactory(null)
                    cacheDataSourceFactory.setFlags(1)
                    o_2.Factory(cacheDataSourceFactory, extractorsFactory)
                        .setDrmSessionManagerProvider(com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider())
                        .setLoadErrorHandlingPolicy(e_2())
                        .setContinueLoadingCheckIntervalBytes(1048576)
                        .createMediaSource(mediaItem)
                } else {
                    o_2.Factory(dataSourceFactory, extractorsFactory)
                        .setDrmSessionManagerProvider(com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider())
                        .setLoadErrorHandlingPolicy(e_2())
                        .setContinueLoadingCheckIntervalBytes(1048576)
                        .createMediaSource(mediaItem)
                }
            }
        }
        
    }

    /**
     * Forwards the player's video width and height, passing this player along.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        listeners.mapNotNull { it.get() }.forEach {
            it.onVideoSizeChanged(this, videoSize.width, videoSize.height)
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // Returning to the first state resets status without notifying anyone.
            1 -> status = AdPlayer.Status.INITIALIZED
            2 -> {
                // Buffering is ignored while nothing is queued.
                if (playingIndex >= 0) {
                    status = AdPlayer.Status.BUFFERING
                    if (!seeking)
                        listeners.forEach { listener ->
                            listener.get()?.onBuffering()
                        }
                }
            }
            3 -> {
                // Duration is taken only on the first ready state after reset. Track changes
                // refresh it in onPositionDiscontinuity.
                if (duration == null) // 1st time playing
                    // Milliseconds to seconds, e.g. 30000 becomes 30.0.
                    duration = exoPlayer.duration.toDouble() / 1000

                if (status == AdPlayer.Status.BUFFERING) {
                    status = AdPlayer.Status.BUFFERING_FINISHED

                    // A seek or initial prepare ends here silently: it consumes the flag instead
                    // of sending onBufferingFinished.
                    if (seeking)
                        seeking = false
                    else 
                        listeners.forEach { listener ->
                            listener.get()?.onBufferingFinished()
                        }
                }

                // Coming from PAUSED sends onResume; any other previous status counts as a fresh
                // start, which sends onLoadingFinished for the playing asset (if onLoading went
                // out) and then onPlay.
                if (playWhenReady && status != AdPlayer.Status.PLAYING) {
                    val previousStatus = status
                    status = AdPlayer.Status.PLAYING
                    if (previousStatus == AdPlayer.Status.PAUSED) {
                        listeners.forEach { listener ->
                            listener.get()?.onResume()
                        }
                    }
                    else {
                        notifyLoadingFinished(playingIndex)
                        listeners.forEach { listener ->
                            listener.get()?.onPlay()
                        }
                    }

                } else if (playWhenReady.not() && status == AdPlayer.Status.PLAYING) {
                    // Leaving PLAYING because playWhenReady went false reports onPause.
                    status = AdPlayer.Status.PAUSED
                    listeners.forEach { listener ->
                        listener.get()?.onPause()
                    }
                }
            }
            4 -> {

                if (playWhenReady) {
                    // stop at the end of the queue instead of reporting the end
                    exoPlayer.playWhenReady = false
                } else if (status != AdPlayer.Status.FINISHED) {
                    // Setting playWhenReady to false above brings the ended state back with
                    // playWhenReady false, which reaches this branch and reports onEnded once.
                    status = AdPlayer.Status.FINISHED
                    for (listenerWeakRef in listeners) {
                        listenerWeakRef.get()?.onEnded()
                    }
                }
            }
        }
    }

    override fun onPositionDiscontinuity(reason: Int) {
        var assetProgressed = false

        // Reason 0 increments the index before sending onTrackChanged. Reason 1, a seek that left
        // the playing item, sends onSeekToTrackEnd with the old index, then increments. Any other
        // reason, or a seek within the item, leaves playingIndex unchanged.
        if (reason == 0) {
            playingIndex++

            assetProgressed = true

            // Reads the new item's duration.
            duration = exoPlayer.duration.toDouble() / 1000

            for (listenerWeakRef in listeners) {
                listenerWeakRef.get()?.onTrackChanged(playingIndex)
            }
        } else if (reason == 1 && exoPlayer.currentMediaItemIndex != playingIndex) {
            for (listenerWeakRef in listeners) {
                listenerWeakRef.get()?.onSeekToTrackEnd(playingIndex)
            }
            playingIndex++
            assetProgressed = true
            duration = exoPlayer.duration.toDouble() / 1000

        }

        // After moving on, the download for the entry just left is resumed, e.g. moving from 0 to
        // 1 resumes source 0's URL; the bound check covers a playlist that has shrunk.
        if (cacheAssetsHint && assetProgressed && playingIndex > 0 && playingIndex - 1 < mediaSources.size) {
            val leftContentUrl = mediaSources.getMediaSource(playingIndex - 1).mediaItem.mediaId
            AssetCache.resumeDownload(leftContentUrl)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Any player error fails the ad; status stays FAILED until reset or a later state change.
        status = AdPlayer.Status.FAILED
        val message = "Something went wrong with obleno ad player: ${Utils.printStackTraceInString(error)}"
        for (listenerWeakRef in listeners) {
            listenerWeakRef.get()?.onError(message)
        }
    }

    /**
     * Listeners receive the list even when it is empty, e.g. for metadata holding only PRIV
     * frames.
     */
    override fun onMetadata(metadata: Metadata) {
        val metadataItems = mutableListOf<AdPlayer.MetadataItem>()
        // we are consuming only id3 and icy info
        for (entry in (0 until metadata.length()).map { metadata.get(it) }) {
            if (entry is IcyInfo) {
                // Null ICY fields are skipped.
                entry.title?.let { metadataItems.add(AdPlayer.MetadataItem("title", it)) }
                entry.url?.let { metadataItems.add(AdPlayer.MetadataItem("url", it)) }
            } else if (entry is TextInformationFrame) {
                (entry as TextInformationFrame).let {
                    // Empty values and descriptions are skipped.
                    if (it.value.isNotEmpty())
                        metadataItems.add(AdPlayer.MetadataItem("value", it.value))
                    if (!it.description.isNullOrEmpty())
                        metadataItems.add(AdPlayer.MetadataItem("description", it.description.toString()))
                }
            } else if (entry is UrlLinkFrame || entry is PrivFrame || entry is GeobFrame) {
                // not forwarded to the listeners
            } else if (entry is ApicFrame) {
                entry.let {
                    if (!it.description.isNullOrEmpty())
                        metadataItems.add(AdPlayer.MetadataItem("description", it.description.toString()))
                    if (it.mimeType.isNotEmpty())
                        metadataItems.add(AdPlayer.MetadataItem("description", it.mimeType))
                }
            } else if (entry is CommentFrame) {
                entry.let {
                    if (it.text.isNotEmpty())
                        metadataItems.add(AdPlayer.MetadataItem("text", it.text))
                }
            }
        }

        listeners.forEach { listener ->
            listener.get()?.onMetadata(metadataItems)
        }
    }

    override fun onVolumeChanged(volume: Float) {
        for (listenerWeakRef in listeners) {
            listenerWeakRef.get()?.onVolumeChanged(volume)
        }
    }

    /**
     * Returns a fixed string, whatever name and version hold.
     */
    override fun toString(): String {
        return "InternalAdPlayer (name = InternalAdPlayer, version = 1.1.0)"
    }

    /**
     * Marks the asset COMPLETED in every case; onLoadingFinished is sent only if onLoading went
     * out earlier, so repeated completions send it once, with a null index when enqueueing is off.
     */
    private fun notifyLoadingFinished(assetIndex: Int) {
        if (assetIndex in 0 until assets.size) {
            val asset = assets[assetIndex]
            asset.assetState = AssetState.COMPLETED
            if (asset.lastLoadingCallbackSent == LastLoadingCallbackSent.LOADING) {
                asset.lastLoadingCallbackSent = LastLoadingCallbackSent.LOADING_FINISHED
                listeners.forEach { listener ->
                    listener.get()?.onLoadingFinished(if (enqueueEnabledHint) assetIndex else null)
                }
            }
        }
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: i,
        mediaLoadData: j_2) {
        val assetIdx = eventTime.windowIndex
        // Maps the window to an asset through indexOffset, e.g. window 0 after one dropped source
        // is asset 1; onLoading goes out only on an asset's first load.
        if (indexOffset + assetIdx in 0 until assets.size) {
            val asset = assets[indexOffset + assetIdx]
            asset.assetState = AssetState.LOADING
            if (asset.lastLoadingCallbackSent == LastLoadingCallbackSent.NONE) {
                asset.lastLoadingCallbackSent = LastLoadingCallbackSent.LOADING
                listeners.forEach { listener ->
                    listener.get()?.onLoading(if (enqueueEnabledHint) assetIdx + indexOffset else null)
                }
            }
        }
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: i,
        mediaLoadData: j_2) {
        val assetIdx = eventTime.windowIndex
        // Marks the asset at the event's window index as canceled; no listener is told.
        if (assetIdx in 0 until assets.size) {
            val asset = assets[assetIdx]
            asset.assetState = AssetState.CANCELED
        }
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: i,
        mediaLoadData: j_2) {
        // Maps the window to an asset through indexOffset before marking it finished.
        val assetIdx = eventTime.windowIndex + indexOffset
        notifyLoadingFinished(assetIdx)
    }

    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: i,
        mediaLoadData: j_2,
        error: IOException,
        wasCanceled: Boolean) {
        val assetIdx = eventTime.windowIndex
        // Every error for a known asset sends onError, even when no source is dropped.
        if (assetIdx in 0 until assets.size) {
            val asset = assets[assetIdx]
            asset.assetState = AssetState.FAILED
            val failedUrl = loadEventInfo.uri
            if (assetIdx in 0 until mediaSources.size) {
                val contentUrl = mediaSources.getMediaSource(assetIdx).mediaItem.mediaId

                // Only a failure whose URI equals the source's URL drops it, e.g. a failing
                // segment of a stream at another URI leaves the source in place.
                if (contentUrl == failedUrl.toString()) {
                    // drop the failed source from the playlist
                    synchronized(mediaSources) {
                        mediaSources.getMediaSource(assetIdx)
                        mediaSources.removeMediaSourceRange(assetIdx, assetIdx + 1)
                    }
                    // later load events are shifted by this offset
                    if (enqueueEnabledHint)
                        // Later load events report window indices shifted down by one, which this
                        // offset maps back to assets.
                        indexOffset++
                }
            }

            val message = "ExoPlayer failed to load media: $failedUrl with ${error.message}"
            for (listenerWeakRef in listeners) {
                listenerWeakRef.get()?.onError(message)
            }
        }
    }

    /**
     * Download start and completion need no action, as playback reads the cache whenever data is
     * there.
     */
    override fun onDownloadStarted(url: String) {

    }

    override fun onDownloadCompleted(url: String) {

    }

    override fun onDownloadFailed(url: String, error: Error) {
        // A failed download fails the ad like a player error and sends the error's message, or a
        // fallback naming the URL.
        status = AdPlayer.Status.FAILED

        listeners.forEach { listener ->
            listener?.get()?.onError(error.localizedMessage ?: "Download Failed for $url")
        }
    }

}
