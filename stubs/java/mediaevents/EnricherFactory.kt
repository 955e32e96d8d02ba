// Stands in for the open-measurement library's media events, bundled in the ad SDK (served by no
// registry).
package mediaevents

import adsession.AdSession

class EnricherFactory(val adSession: AdSession, val variant: Int)
