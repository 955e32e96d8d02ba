package location

import androidx.car.app.utils.a_2

/**
 * the base for a location service which implements [LocationController]
 *
 * @param LPConfig the configuration type used by the service
 */
abstract class LocationServiceBase<LPConfig : a_2> :

    LocationController {

    /** The configuration the service runs with. */
    abstract val host: LPConfig

    /** Frees what the service holds (listeners, pending requests, its client). */
    abstract fun release()

    /** Stopping a service releases it. */
    override fun stop() = release()
}
