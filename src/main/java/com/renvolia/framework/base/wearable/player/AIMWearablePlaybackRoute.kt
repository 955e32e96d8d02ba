package com.renvolia.framework.base.wearable.player

/**
 * Where playback starts out: on this device.
 */
enum class AIMWearablePlaybackRoute {
    LOCAL
}
