package media

import android.content.Context
import com.renvolia.framework.base.player.PlayerController
import com.renvolia.framework.base.player.PlayerMeta
import com.renvolia.framework.cast.v3.view.mediarouter.ThemeableMediaRouteButton

/**
 * Chooses the route (internet, local file or cast device) each item plays on.
 */
interface RoutePlayer {

    val currentRoute: PlayerController<*>

    val isCastRouteSelected: Boolean

    val isRouteAvailable: Boolean

    val playbackSpeed: Float

    val routeName: String

    fun isConnected2(): Boolean

    fun disconnect2()

    /** The item of the source to play on the current routes (a stream or a local file). */
    fun resolveSource(context: Context, service: StreamService, source: MediaSource2): MediaItem?

    fun resolveRoute(item: MediaItem?): PlayerController<*>

    fun play(item: MediaItem, source: MediaSource2, service: StreamService, position: Long)

    fun pause()

    fun stop()

    fun release()

    fun getRouteLabel(context: Context): String

    fun setInternetRoute(aPlayer: PlayerMeta<*, AdPlaybackInfo>?)

    fun addPlayerListener(callback: PlayerEventListener)

    fun addListener(callback: RouteObserver)

    fun addMediaRouterButton(button: ThemeableMediaRouteButton)

    fun startDiscovery()

    fun initialize(context: Context)
}
