/*
 * Holds per-ad tracker inputs; CylalixTracker reads only skipDelaySeconds from them.
 */
package app.cylalix

data class CylalixTrackerData(val adId: String?, val skipDelaySeconds: Float, val videoViewId: Int?)
