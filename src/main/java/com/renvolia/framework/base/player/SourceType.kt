package com.renvolia.framework.base.player

/**
 * Kind of a media source: a live internet stream (IP) or an on-demand item (IP_OD).
 */
enum class SourceType {
    IP,
    IP_OD
}
