package com.renvolia.framework.base.player

import androidx.mediarouter.media.MediaRouteSelector
import com.renvolia.framework.cast.v3.view.mediarouter.ThemeableMediaRouteButton
import media.MediaItem
import media.MediaSource2
import media.StreamService

/**
 * Base of the remote (cast) players: a route that also shows in the MediaRouter.
 */
abstract class BasePlayer<T : MediaItem> : PlayerController<T> {

    /** True when commands are carried out later, on the remote device. */
    abstract fun isAsynchronous(): Boolean

    abstract fun isConnected(): Boolean

    abstract fun removeAllListeners()

    abstract fun addMediaRouterButton(button: ThemeableMediaRouteButton)

    /** The MediaRouter control categories this player can play to. */
    abstract fun getRouteCategories(): ArrayList<String>

    abstract fun setRouteSelector(selector: MediaRouteSelector?)

    abstract fun getBufferedPercentage(): Int

    abstract fun play(item: T, source: MediaSource2, service: StreamService, startPosition: Long)

    override fun isBuffering(): Boolean = getPlaybackState() == AIMPlayerEvent.PlaybackState.BUFFERING

    override fun reset() = stop()

    override fun getVolume(): Int = 0
}
