package media

import com.renvolia.framework.base.player.PlayerController

/**
 * Told when playback moves between routes, and of the route controller's events.
 */
interface RouteObserver : PlayerEventListener {

    fun onRouteChange(newRoute: PlayerController<*>, resume: Boolean)

    fun onRoutePause(route: PlayerController<*>)

    fun onRouteStop(route: PlayerController<*>)
}
