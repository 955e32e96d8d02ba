/*
 * Passes MediaRouter changes to a CastRouteController: added non-default routes, changed routes
 * and selections make it re-check cast availability, a selection stores the router's selected
 * route for labels and remote volume, and an unselection clears it.
 */
package cast.route

import androidx.mediarouter.media.MediaRouter
import logging.logDebug

class MediaRouteCallback(private val controller: CastRouteController) : MediaRouter.Callback() {
    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
        logDebug(this, "onRouteAdded :- ${route.name}")
        // Throws when the media router has not yet been fully initialized
        val defaultRoute: MediaRouter.RouteInfo = router.defaultRoute
        // Adding the default route is skipped, since availability ignores the default route.
        if (defaultRoute != route) {
            controller.updateAvailability(router)
        }
    }

    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        logDebug(this, "onRouteChanged :- ${route.name}")
        controller.updateAvailability(router)
    }

    override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        logDebug(this, "onRouteSelected :- ${router.selectedRoute.name}")
        controller.apply {
            updateAvailability(router)
            // Stores the router's selected route, not the route argument.
            selectedRoute = router.selectedRoute
        }
    }

    override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        logDebug(this, "onRouteUnSelected :- ${route.name}")
        controller.apply {
            selectedRoute = null
        }
    }
}
