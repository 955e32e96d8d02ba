// Stands in for the open-measurement library's ad events, bundled in the ad SDK (served by no
// registry). The minifier merged into it the runner of an auth operation's call (kind 10), so what it
// holds is the ad session or that operation.
package adevents

class AdEventsHandle(val adSession: Any, val variant: Int)
