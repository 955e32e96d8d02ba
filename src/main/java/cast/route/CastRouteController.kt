/*
 * Chooses which player plays a media item and moves playback between players: AdPlaybackInfo items
 * go to the first connected cast player, else to the internet route, and ExoMediaItem items go to
 * the local route only while no cast player is connected, with defaultPlayer as the catch-all.
 * MediaRouteCallback feeds MediaRouter changes into updateAvailability and selectedRoute. The
 * controller also listens to its own cast players, so connect and disconnect events re-resolve the
 * route, notify RouteObserver listeners and switch the media session between remote and local
 * volume. Other player events go on to registered PlayerEventListeners. Discovery and availability
 * checks do nothing until initialize has set mediaRouter and routeSelector.
 */
package cast.route

import android.content.Context
import android.media.AudioManager
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.cast.CastPlayer
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.BasePlayer
import com.renvolia.framework.base.player.PlayerController
import com.renvolia.framework.base.player.PlayerMeta
import com.renvolia.framework.base.player.SourceType
import com.renvolia.framework.base.wearable.player.AIMWearablePlaybackRoute
import com.renvolia.framework.cast.v3.view.mediarouter.ThemeableMediaRouteButton
import com.renvolia.framework.player.NullTypedPlayer
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.VolumeController
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import defaultbehaviour.CoroutineLauncher
import ie.communicorp.bellavex.R
import media.AdPlaybackInfo
import media.ExoMediaItem
import media.MediaItem
import media.MediaSource
import media.MediaSource2
import media.PlayerEventListener
import media.RouteObserver
import media.RoutePlayer
import media.StreamService
import logging.logDebug
import logging.logFine
import player.events.CastStreamBehaviour

/**
 * Switches playback between the internet, local and cast routes and tracks
 * whether cast devices are available through the MediaRouter.
 */
class CastRouteController(
    private var internetRoute: PlayerMeta<*, AdPlaybackInfo>? = null,
    private val localRoute: PlayerMeta<*, ExoMediaItem>? = null,
    private val ipStreamSelectBehaviour: CastStreamBehaviour = CoroutineLauncher(),
    private val castRoutes: List<BasePlayer<AdPlaybackInfo>>? = null) : RoutePlayer, PlayerEventListener {
    /**
     * Set only in initialize; until then startDiscovery and the removeCallback in release do
     * nothing.
     */
    private var mediaRouter: MediaRouter? = null
    /**
     * Built in initialize from the cast routes' control categories; while null, availability is
     * false and addMediaRouterButton and startDiscovery return early.
     */
    var routeSelector: MediaRouteSelector? = null
    private val fallbackRoute: PlayerMeta<*, AdPlaybackInfo>? = null
    val defaultPlayer: NullTypedPlayer = NullTypedPlayer()
    private val listeners = ArrayList<RouteObserver>()
    private val playerListeners = ArrayList<PlayerEventListener>()
    /**
     * Exposed through isRouteAvailable; written by initialize and updateAvailability.
     */
    private var castAvailable = false // Updated in MediaRouter callback
    private var routeCallback: MediaRouteCallback
    /**
     * Replaced by play and by cast connect or disconnect events; isCastRouteSelected checks it
     * with equality against castRoutes.
     */
    override var currentRoute: PlayerController<*> = defaultPlayer // The route which is currently in use
        private set

    var selectedRoute: MediaRouter.RouteInfo? = null

    init {
        setInitialRoute(AIMWearablePlaybackRoute.LOCAL)
        // Each cast route is cast to CastPlayer here, so a non-CastPlayer entry throws
        // ClassCastException at construction; registering makes CAST_DEVICE_CONNECTED and
        // DISCONNECTED reach playerEventReceived.
        castRoutes?.forEach { player -> (player as CastPlayer).addPlayerListener(this) }
        // Holds this controller; it is attached to the MediaRouter only by startDiscovery and
        // detached in release.
        routeCallback = MediaRouteCallback(this)
    }

    /**
     * Re-checks whether a cast route matching the route selector is available and notifies the listeners.
     */
    internal fun updateAvailability(router: MediaRouter) {
        // Only a non-default route that matches the selector counts as available.
        val  available = if(routeSelector!= null) {
            router.isRouteAvailable(
                routeSelector!!,
                MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE or MediaRouter.AVAILABILITY_FLAG_REQUIRE_MATCH
            )
        }
        else {
            false
        }
        if (available != castAvailable) {
            castAvailable = available
        }

        // An event goes out on every call, even when availability did not change, so observers can
        // receive the same event repeatedly.
        if (available) {
            logDebug(this, "Notify route available")
            dispatchPlayerEvent(AIMPlayerEvent.PlayerEvent.CAST_DEVICES_PRESENT)
        } else {
            logDebug(this, "Notify route not available")
            dispatchPlayerEvent(AIMPlayerEvent.PlayerEvent.NO_CAST_DEVICES_PRESENT)
        }
    }

    override fun isConnected2() : Boolean {
        if(isCastRouteSelected) {
            // The cast holds because isCastRouteSelected is true only when currentRoute is one of
            // castRoutes.
            return (currentRoute as BasePlayer<*>).isConnected()
        }
        return false
    }

    // No starting route is applied for any route type
    private fun setInitialRoute(type: AIMWearablePlaybackRoute) {
    }


    override val isCastRouteSelected: Boolean
        get() = castRoutes != null && castRoutes.contains(currentRoute)

    override fun disconnect2() {
        if (castRoutes != null) {
            for (p in castRoutes) {
                val player = p as CastPlayer
                // This check does not depend on p, so while a cast route is current every cast
                // player with a cast context has its current session ended; otherwise nothing
                // happens.
                if (isCastRouteSelected) {
                    logFine(player, "disconnect()")

                    // End session
                    val sessionManager = player.castContext?.sessionManager
                    sessionManager?.endCurrentSession(true)
                }
            }
        }
    }

    /**
     * Only MediaSource inputs are resolved; any other MediaSource2 returns null. With a connected
     * cast player the low or high quality stream is chosen by ipStreamSelectBehaviour; otherwise
     * the result of release() is used and the same choice is made only when that is null or
     * unavailable.
     */
    override fun resolveSource(context: Context, service: StreamService, source: MediaSource2): MediaItem? {
        var mediaSource: MediaItem? = null
        if (source is MediaSource) {
            val connectedCastPlayer = getConnectedCastRoute()
            if(connectedCastPlayer != null) {
                mediaSource = if (ipStreamSelectBehaviour.shouldUseAlternativeStream(context, service, source, Player)) source.getLqStream() else source.getHqStream()
            }
            else {
                mediaSource = source.release()

                if (mediaSource == null || !mediaSource.isAvailable()) {
                    mediaSource = if (ipStreamSelectBehaviour.shouldUseAlternativeStream(context, service, source, Player)) source.getLqStream() else source.getHqStream()
                }
            }
        }

        return mediaSource
    }

    /** Returns the first connected cast route, if any. */
    fun getConnectedCastRoute(): CastPlayer? {
        if (castRoutes != null) {
            for (p in castRoutes) {
                val player = p as CastPlayer
                // List order decides the winner when several cast players are connected.
                if (player.isConnected()) {
                    return player
                }
            }
        }
        return null
    }

    /**
     * Resolves the route for the item and plays it there, stopping the previous route if it changed.
     */
    override fun play(item: MediaItem, source: MediaSource2, service: StreamService, position: Long) {
        // resolveRoute picks the player from the item's type alone, not from the source.
        val newRoute = resolveRoute(item)
        newRoute.addPlayerListener(this)

        // New route is not existing route so stop playing on previous player
        if (currentRoute != newRoute) {
            // The old route is stopped only on a change; replaying on the same route loads over it
            // without a stop.
            currentRoute.stop()
        }
        var actualValue = if(source.getSourceType() == SourceType.IP ){

            // For IP sources, local-first and local fallback are switched off on the source before
            // it is loaded.
            source.setLocalFirst(false)
            source.setLocalFallback(false)

            item
        }
        else {
            item
        }

        // Assigned before loading, so isCastRouteSelected and the route label already reflect the
        // new player during the load.
        currentRoute = newRoute

        // A player is called only when the item's type matches that route's type; when the route
        // is defaultPlayer no branch matches and nothing is loaded.
        if (newRoute == fallbackRoute && actualValue is AdPlaybackInfo) {
            fallbackRoute?.load(actualValue, source, service, position)
        } else if (newRoute == internetRoute && actualValue is AdPlaybackInfo) {
            internetRoute?.load(actualValue, source, service, position)
        } else if (newRoute == localRoute && actualValue is ExoMediaItem) {
            localRoute?.load(actualValue, source, service, position)
        } else if (castRoutes != null && castRoutes.contains(newRoute) && actualValue is AdPlaybackInfo) {
            // Cast players start through CastPlayer.play rather than the load used by the other
            // routes.
            val index = castRoutes.indexOf(newRoute)
            val p = castRoutes[index] as CastPlayer
            p.play(actualValue, source,service, position)
        }
    }


    override fun pause() {
        currentRoute.pause()
        val player = currentRoute
        for (listener in listeners) {
            listener.onRoutePause(player)
        }
    }

    override fun stop() {
        // On a cast route stop only pauses, so observers get onRoutePause and never onRouteStop.
        if (isCastRouteSelected) {
            pause()
        } else {
            currentRoute.stop()
            for (listener in listeners) {
                listener.onRouteStop(currentRoute)
            }
        }
    }

    /**
     * Examples: an AdPlaybackInfo with a connected cast player gives that CastPlayer; with none
     * connected and internetRoute set it gives internetRoute; an ExoMediaItem while any cast
     * player is connected, or a null item, gives defaultPlayer.
     */
    override fun resolveRoute(item: MediaItem?): PlayerController<*> {
        return if (item is AdPlaybackInfo) {
            if (getConnectedCastRoute() != null) {
                // The second lookup can return null if the player disconnected between the two
                // calls, hence the fallback.
                getConnectedCastRoute() ?: defaultPlayer
            } else if (internetRoute != null) {
                internetRoute!!
            } else {
                defaultPlayer
            }
        } else if (item is ExoMediaItem) {
            if (getConnectedCastRoute() == null && localRoute != null) {
                localRoute
            } else {
                defaultPlayer
            }
        } else {
            defaultPlayer
        }
    }

    override fun release() {
        // Observers are cleared before the players are released; playerListeners are kept.
        listeners.clear()
        mediaRouter?.removeCallback(routeCallback)
        internetRoute?.release()

        if (castRoutes != null) {
            for (p in castRoutes) {
                val player = p as CastPlayer
                player.release()
            }
        }

        localRoute?.release()
        defaultPlayer.release()
    }

    override fun playerEventReceived(evt: AIMPlayerEvent) {
        when (evt.mPlayerEvent) {
            AIMPlayerEvent.PlayerEvent.CAST_DEVICE_CONNECTED, AIMPlayerEvent.PlayerEvent.CAST_DEVICE_DISCONNECTED -> {

                // Must be checked before the route is changed
                val newRoute = resolveRoute(currentRoute.getCurrentItem())
                // State is read from the old route, so resume is true only when it was playing or
                // buffering and the event is a connect; a disconnect while playing gives false.
                val state = currentRoute.getPlaybackState()
                val playing = state === AIMPlayerEvent.PlaybackState.PLAYING || state === AIMPlayerEvent.PlaybackState.BUFFERING
                notifyRouteChange(newRoute, playing && evt.mPlayerEvent === AIMPlayerEvent.PlayerEvent.CAST_DEVICE_CONNECTED)
                // Assigned after notifying, so notifyRouteChange still sees the previous route as
                // oldRoute.
                currentRoute = newRoute

                // Remote volume while casting, local music stream otherwise
                if (getConnectedCastRoute() != null) {
                    // Remote volume needs the route stored by onRouteSelected; when selectedRoute
                    // is null the media session is left as it was.
                    selectedRoute?.let { route ->
                        val v = VolumeController(route)
                        MediaSessionHandler.mediaSession?.setPlaybackToRemote(v)
                    }
                } else {
                    MediaSessionHandler.mediaSession?.setPlaybackToLocal(AudioManager.STREAM_MUSIC)
                }
            }
            else -> {
                // Only events other than cast connect and disconnect reach playerListeners.
                for (l in playerListeners) {
                    l.playerEventReceived(evt)
                }
            }
        }
        // If its not one of the above two, pass the event to the listener
    }

    private fun notifyRouteChange(newRoute: PlayerController<*>, resume: Boolean) {
        // oldRoute is only logged; observers receive just the new route and the resume flag.
        val oldRoute: PlayerController<*> = currentRoute
        logFine(this, "notifyRouteChange newRoute:$newRoute oldRoute:$oldRoute")
        for (listener in listeners) {
            listener.onRouteChange(newRoute, resume)
        }
    }

    override val playbackSpeed : Float
        get() = currentRoute.getPlaybackSpeed()
    override val routeName: String
        get() {
            // Empty unless a cast route is current and a selected MediaRouter route is known.
            var routeName = ""
            if (isCastRouteSelected) {
                routeName = selectedRoute?.name ?: ""
            }
            return routeName;
        }

    override fun getRouteLabel(context: Context): String {
        return when {
            // Gives the casting_to text, a space, then the route name.
            isCastRouteSelected -> if (selectedRoute != null) {
                context.getString(R.string.casting_to) + " " + selectedRoute?.name
            } else {
                ""
            }
            currentRoute == internetRoute -> context.getString(R.string.internet_stream)
            currentRoute == localRoute -> context.getString(R.string.local_file)
            else -> ""
        }
    }

    /**
     * The previous internet player is neither stopped nor released, and currentRoute is not
     * changed.
     */
    override fun setInternetRoute(aPlayer: PlayerMeta<*, AdPlaybackInfo>?) {
        internetRoute = aPlayer
    }

    override val isRouteAvailable: Boolean
        get() = castAvailable

    override fun addPlayerListener(callback: PlayerEventListener) {
        // Duplicates are detected by equals and ignored.
        if (playerListeners.contains(callback)) {
            return
        }
        playerListeners.add(callback)
    }


    override fun addListener(callback: RouteObserver){
        if (listeners.contains(callback)) {
            return
        }
        listeners.add(callback)
    }

    override fun addMediaRouterButton(button: ThemeableMediaRouteButton) {
        // No-op until initialize has built a selector.
        val selector = routeSelector ?: return
        logDebug(this, "addMediaRouterButton")
        castRoutes?.forEach {
            route -> route.addMediaRouterButton(button)
        }
        button.setRouteSelector(selector)
        startDiscovery()
    }

    override fun startDiscovery(){
        logFine(this, "startCastDiscovery")

        if (routeSelector == null) return
        // Active scan is requested while discovery runs.
        mediaRouter?.addCallback(routeSelector!!, routeCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN)
    }

    override fun initialize(context: Context) {
        mediaRouter = MediaRouter.getInstance(context)

        val selector = routeSelector
        // Checked with the selector as it was before this call, so on a first initialize
        // routeSelector is still null and castAvailable becomes false.
        castAvailable = if(selector != null) {
            mediaRouter!!.isRouteAvailable(
                selector,
                MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE or MediaRouter.AVAILABILITY_FLAG_REQUIRE_MATCH
            )
        } else {
            false
        }

        var categories = ArrayList<String>()
        castRoutes?.forEach {
            route -> categories.addAll(route.getRouteCategories());
        }

        // Empty selector when no cast route reports a control category
        val selector2 = MediaRouteSelector.Builder().addControlCategories(categories).build()

        castRoutes?.forEach {
            route -> route.setRouteSelector(selector2)
        }

        // Stored before startDiscovery so discovery uses the selector just built.
        routeSelector = selector2


        startDiscovery()
    }

    private fun dispatchPlayerEvent(evt : AIMPlayerEvent.PlayerEvent) {
        // The event carries this controller as player, UNKNOWN state and IP type, and goes only to
        // RouteObserver listeners, not to playerListeners.
        val player = AIMPlayerEvent(
            mPlayer = this,
            mPlayerEvent = evt,
            mPlaybackState = AIMPlayerEvent.PlaybackState.UNKNOWN,
            type = SourceType.IP,
            extras = null
        )
        for (listener in listeners) {
            listener.playerEventReceived(player)
        }
    }
}
