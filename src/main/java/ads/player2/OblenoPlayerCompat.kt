package ads.player2

import android.content.Context
import applifecycle.ActivityProvider
import com.renvolia.framework.base.consent.ConsentStore
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.PlayerMeta
import media.AdPlaybackInfo
import media.IMediaUrlTransformer
import media.MediaItem
import media.MediaSource2
import media.PlayerEventListener
import media.StreamService

// The ad player reads the engine it drives through these short names.

internal val PlayerMeta<*, *>.isReady: Boolean get() = isReady()

internal val PlayerMeta<*, *>.playbackState: AIMPlayerEvent.PlaybackState get() = getPlaybackState()

internal val PlayerMeta<*, *>.currentItem: MediaItem? get() = getCurrentItem()

internal val PlayerMeta<*, *>.position: Long get() = getPosition()

internal val PlayerMeta<*, *>.startTimeMs: Long get() = getStartTimeMs()

internal val PlayerMeta<*, *>.duration: Long get() = getDuration()

internal val PlayerMeta<*, *>.bufferProgress: Int get() = getBufferProgress()

/** Adds the listener of the engine's events. */
internal fun PlayerMeta<*, *>.E(listener: PlayerEventListener) = addListener(listener)

/** Duration in ms, -1 when unknown. */
internal fun PlayerMeta<*, *>.z(): Long = getDuration()

/** Position in ms. */
internal fun PlayerMeta<*, *>.D(): Long = getPosition()

internal fun PlayerMeta<*, *>.C(position: Long) = seekTo(position)

internal fun PlayerMeta<*, *>.F(item: MediaItem, source: MediaSource2, service: StreamService, position: Long) =
    load(item, source, service, position)

internal fun PlayerMeta<*, *>.h(): AIMPlayerEvent.PlaybackState = getPlaybackState()

/** Live: a stream that cannot be seeked. */
internal fun AdPlaybackInfo.d(): Boolean = !isSeekable

internal fun ActivityProvider.getContext(): Context? = context

/** In the background. */
internal fun ActivityProvider.f(): Boolean = isInBackground

/** In the foreground. */
internal fun ActivityProvider.a(): Boolean = isInForeground

/** The user's consent string. */
internal fun ConsentStore.a(): String = consentString

internal fun IMediaUrlTransformer.a(mediaUrl: String, bearer: MediaItem): String? =
    transformMediaUrl(mediaUrl, bearer)
