package com.renvolia.framework.base.location

/** What a location request asks for: the device's last known location, a fresh fix, or updates over time. */
enum class RequestType {
    LAST_KNOWN_LOCATION,
    CURRENT_LOCATION,
    TRACK_LOCATION
}
