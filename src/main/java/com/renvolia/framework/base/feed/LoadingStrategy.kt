package com.renvolia.framework.base.feed

/** The order in which a feed tries the network and its disk copy (cache file or bundled resource). */
enum class LoadingStrategy {
    NETWORK_FALLBACK_TO_DISK,
    DISK_THEN_NETWORK,
    NETWORK_ONLY,
    DISK_ONLY
}
