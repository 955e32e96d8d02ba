package com.renvolia.framework.player.exo.common

/**
 * Which ads loader the ExoPlayer media source factory gets for items with an ad tag.
 */
enum class AdsLoaderProviderType {
    IMA
}
