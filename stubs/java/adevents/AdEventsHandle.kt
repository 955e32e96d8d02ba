// Stands in for the open-measurement library's ad events, bundled in the ad SDK (served by no
// registry).
package adevents

import adsession.AdSession

class AdEventsHandle(val adSession: AdSession, val variant: Int)
