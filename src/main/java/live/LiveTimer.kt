package live

/**
 * Timer held by each live item's model (LiveModel.liveTimer). Nothing reads or starts it yet.
 */
class LiveTimer
