/*
 * Wraps the media events enricher that CylalixTracker registers on its ad session, and logs its
 * creation.
 */
package app.cylalix

import com.obleno.common.log.DefaultLogger
import mediaevents.EnricherFactory

class CylalixMediaEvents internal constructor(var mediaEvents: EnricherFactory?) {
    init {
        DefaultLogger.d(
            "P:CylalixMediaEvents",
            "CylalixMediaEvents() called with: mediaEvents = [$mediaEvents]"
        )
    }
}
