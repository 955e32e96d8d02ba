package com.bellavex.model.deeplink

/**
 * What a deep link asks the app to open, taken from the link's host (see DeepLinkManager).
 * NONE when the host is not one the app knows.
 */
enum class DeepLinkActionType {
    NONE,
    PUBLISHER,
    WEB,
    MUSIC,
    APP_LISTING,
    SHOW,
    LIKED,
    DISCOVER,
    SERIES,
    ARTICLE,
    STATIONS,
    PODCASTS,
    EVENTS,
    VIDEO
}
