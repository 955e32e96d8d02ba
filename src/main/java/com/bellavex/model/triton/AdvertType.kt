package com.bellavex.model.triton

/**
 * Where an advert plays: before the content (pre-roll), within it, after it, or on the splash
 * screen at start.
 */
enum class AdvertType {
    PRE_ROLL,
    MID_ROLL,
    POST_ROLL,
    SPLASH
}
