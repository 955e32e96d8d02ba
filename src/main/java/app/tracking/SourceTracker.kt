package app.tracking

/**
 * The player source tracker under the package the player screen names it by; the same class as
 * [tracking.SourceTracker].
 */
typealias SourceTracker = tracking.SourceTracker
