package app.cylalix

import adevents.AdEventsHandle
import com.obleno.common.log.DefaultLogger

/**
 * Wraps the events handle that CylalixTracker registers on its ad session, and logs its creation.
 */
class CylalixAdEvents internal constructor(val adEvents: AdEventsHandle) {
    init {
        DefaultLogger.d(
            "CylalixAdEvents",
            "CylalixAdEvents created with: adEvents = [$adEvents]"
        )
    }
}
