package com.bellavex.model

import com.renvolia.framework.player.PlayableService

/**
 * A service the player streams over IP (a live stream, an advert): a PlayableService that Gson
 * reads from a feed. Once read, gsonPostProcess turns the URLs read into the service's sources.
 */
abstract class BaseIPService : PlayableService(), PostProcessable {

    /** Subclasses add their sources here; by default nothing is added. */
    override fun gsonPostProcess() {}

    override fun toString(): String = super<PlayableService>.toString()
}
