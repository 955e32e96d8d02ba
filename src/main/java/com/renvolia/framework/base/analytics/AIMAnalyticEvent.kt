/*
 * Holds one analytics event: a source for its name, an optional target class, values keyed by
 * placeholder and free-form string extras. The two provider interfaces let any class supply an
 * event name or a placeholder token, and the Event and PlaceHolder enums are the built-in sets.
 * Both maps are plain HashMaps and start empty.
 */
package com.renvolia.framework.base.analytics

class AIMAnalyticEvent(
    var eventType: EventNameProvider,
    var targetClass: Class<*>?
) {

    /**
     * Keyed by provider object, so putting the same key twice keeps only the later value. Enum
     * constants are compared by identity. Because this is a var, the whole map can be replaced
     * without going through putPlaceHolder.
     */
    var placeHolders = HashMap<PlaceHolderNameProvider, String>()

    /**
     * Stores or overwrites one value. For example, putPlaceHolder(PlaceHolder.SCREEN_NAME, "Home")
     * followed by putPlaceHolder(PlaceHolder.SCREEN_NAME, "Player") leaves only "Player" for that
     * key.
     */
    fun putPlaceHolder(key: PlaceHolderNameProvider, value: String) {
        placeHolders[key] = value
    }

    /**
     * Unlike placeHolders, this map is keyed by plain strings and is a val. Its entries can
     * change, but the map itself cannot be replaced.
     */
    val extras = HashMap<String, String>()

    /**
     * Event implements this, but any other implementation can also supply the name string for
     * eventType.
     */
    interface EventNameProvider {
        val eventName: String
    }

    /**
     * Each constant sets its event name string in its own body. Several strings differ from the
     * constant name: OPEN_APPLICATION gives "session_start", PAGE_VIEW gives "screen_view" and
     * PODCAST_ITEM_DOWNLOAD_STARTED gives "podcast_download_started".
     */
    enum class Event : EventNameProvider {
        OPEN_APPLICATION {
            override val eventName: String = "session_start"
        },
        CLOSE_APPLICATION {
            override val eventName: String = "session_stop"
        },
        /**
         * This constant has the same name as PlaceHolder.LOCATION_ENABLED, but the two have
         * different types and give different strings: "location_enabled" here and
         * "#LOCATION_ENABLED#" there.
         */
        LOCATION_ENABLED {
            override val eventName: String = "location_enabled"
        },
        STREAM_START {
            override val eventName: String = "stream_start"
        },
        STREAM_PAUSE {
            override val eventName: String = "stream_pause"
        },
        STREAM_RESUME {
            override val eventName: String = "stream_resume"
        },
        STREAM_STOP {
            override val eventName: String = "stream_stop"
        },
        STREAM_ERROR {
            override val eventName: String = "stream_error"
        },
        PODCAST_START {
            override val eventName: String = "podcast_start"
        },
        PODCAST_PAUSE {
            override val eventName: String = "podcast_pause"
        },
        PODCAST_RESUME {
            override val eventName: String = "podcast_resume"
        },
        PODCAST_STOP {
            override val eventName: String = "podcast_stop"
        },
        PODCAST_ERROR {
            override val eventName: String = "podcast_error"
        },
        YOUTUBE_VIDEO_START {
            override val eventName: String = "youtube_video_start"
        },
        YOUTUBE_VIDEO_PAUSE {
            override val eventName: String = "youtube_video_pause"
        },
        YOUTUBE_VIDEO_RESUME {
            override val eventName: String = "youtube_video_resume"
        },
        YOUTUBE_VIDEO_STOP {
            override val eventName: String = "youtube_video_stop"
        },
        YOUTUBE_VIDEO_ERROR {
            override val eventName: String = "youtube_video_error"
        },
        PAGE_VIEW {
            override val eventName: String = "screen_view"
        },
        PODCAST_ITEM_DOWNLOAD_STARTED {
            override val eventName: String = "podcast_download_started"
        },
        PODCAST_ITEM_DOWNLOAD_COMPLETE {
            override val eventName: String = "podcast_download_complete"
        },
        NETWORK_CONNECTION_CHANGE {
            override val eventName: String = "network_connection_changed"
        },
        CAR_DIRECTORY_NAVIGATION {
            override val eventName: String = "car_directory_navigation"
        },
        CAR_DIRECTORY_ITEM_SELECTED {
            override val eventName: String = "car_directory_item_selected"
        },
        CHROMECAST_SESSION_START {
            override val eventName: String = "chromecast_session_start"
        },
        CHROMECAST_SESSION_END {
            override val eventName: String = "chromecast_session_end"
        },
        ALARM_SET {
            override val eventName: String = "alarm_set"
        },

    }

    /**
     * PlaceHolder implements this, and it is the key type of placeHolders, so other
     * implementations can be used as keys too.
     */
    interface PlaceHolderNameProvider {
        val placeHolderName: String
    }

    /**
     * Each constant's string is the constant name wrapped in # signs. For example, SCREEN_NAME
     * gives "#SCREEN_NAME#" and ALARM_STATE gives "#ALARM_STATE#".
     */
    enum class PlaceHolder : PlaceHolderNameProvider {
        APP_PACKAGE_NAME {
            override val placeHolderName: String = "#APP_PACKAGE_NAME#"
        },
        SCREEN_NAME {
            override val placeHolderName: String = "#SCREEN_NAME#"
        },
        APP_NAME {
            override val placeHolderName: String = "#APP_NAME#"
        },
        VERSION_NUMBER {
            override val placeHolderName: String = "#VERSION_NUMBER#"
        },
        NOW_PLAYING_STATION_ID {
            override val placeHolderName: String = "#NOW_PLAYING_STATION_ID#"
        },
        NOW_PLAYING_STATION_NAME {
            override val placeHolderName: String = "#NOW_PLAYING_STATION_NAME#"
        },
        AUDIO_ROOT {
            override val placeHolderName: String = "#AUDIO_ROOT#"
        },
        STREAM_LISTENING_DURATION {
            override val placeHolderName: String = "#STREAM_LISTENING_DURATION#"
        },
        STREAM_TOTAL_LISTENING_DURATION {
            override val placeHolderName: String = "#STREAM_TOTAL_LISTENING_DURATION#"
        },
        NOW_PLAYING_PODCAST_ID {
            override val placeHolderName: String = "#NOW_PLAYING_PODCAST_ID#"
        },
        NOW_PLAYING_PODCAST_TITLE {
            override val placeHolderName: String = "#NOW_PLAYING_PODCAST_TITLE#"
        },
        PODCAST_LISTENING_DURATION {
            override val placeHolderName: String = "#PODCAST_LISTENING_DURATION#"
        },
        PODCAST_TOTAL_LISTENING_DURATION {
            override val placeHolderName: String = "#PODCAST_TOTAL_LISTENING_DURATION#"
        },
        PODCAST_POSITION {
            override val placeHolderName: String = "#PODCAST_POSITION#"
        },
        PODCAST_DURATION {
            override val placeHolderName: String = "#PODCAST_DURATION#"
        },
        LOCATION_ENABLED {
            override val placeHolderName: String = "#LOCATION_ENABLED#"
        },
        NETWORK_CONNECTION_TYPE {
            override val placeHolderName: String = "#NETWORK_CONNECTION_TYPE#"
        },
        NETWORK_CARRIER_NAME {
            // The String type is inferred from the literal here, which gives the same type that
            // the other constants declare explicitly.
            override val placeHolderName = "#NETWORK_CARRIER_NAME#"
        },
        PLATFORM {
            override val placeHolderName: String = "#PLATFORM#"
        },
        ERROR_DESCRIPTION {
            override val placeHolderName: String = "#ERROR_DESCRIPTION#"
        },
        CHROMECAST_CONNECTION_NAME {
            override val placeHolderName: String = "#CHROMECAST_CONNECTION_NAME#"
        },
        CAR_DIRECTORY_NAME {
            override val placeHolderName: String = "#CAR_DIRECTORY_NAME#"
        },
        CAR_PLATFORM {
            override val placeHolderName: String = "#CAR_PLATFORM#"
        },
        CAR_ITEM_NAME {
            override val placeHolderName: String = "#CAR_ITEM_NAME#"
        },
        YOUTUBE_TOTAL_VIDEO_LISTENING_DURATION {
            override val placeHolderName: String = "#YOUTUBE_TOTAL_VIDEO_LISTENING_DURATION#"
        },
        YOUTUBE_VIDEO_LISTENING_DURATION {
            override val placeHolderName: String = "#YOUTUBE_VIDEO_LISTENING_DURATION#"
        },
        YOUTUBE_VIDEO_TITLE {
            override val placeHolderName: String = "#YOUTUBE_VIDEO_TITLE#"
        },
        ALARM_STATE {
            override val placeHolderName: String = "#ALARM_STATE#"
        },
    }

}
