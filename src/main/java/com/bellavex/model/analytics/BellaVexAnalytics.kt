package com.bellavex.model.analytics

import android.app.Application
import com.bellavex.model.BaseItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.schedules.ScheduleRepo
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.stations.StationItem
import com.bellavex.model.streams.StreamItem
import com.bellavex.model.user.ShuffleUser
import com.bellavex.view.activity.home.HomeActivity
import com.bellavex.view.activity.player.PlayerActivity
import com.bellavex.view.activity.restrictedcontent.RestrictedContentActivity
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.analytics.AnalyticsConfig
import com.renvolia.framework.lifecycle.AppLifecycleManager
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.player.Player
import session.AppSession
import logging.DebugManager as SdkUtils

/**
 * The app's analytics: the events it sends, the placeholders they carry, and the helpers that
 * fill an event's placeholders from a podcast, a series or a live video session. Events are made
 * and sent through the framework's Analytics; each provider (log, mParticle, serendipity, Swrve,
 * the app's API) maps them on.
 */
object BellaVexAnalytics {

    enum class Event : AIMAnalyticEvent.EventNameProvider {
        APP_LAUNCH,
        APP_LAUNCH_FROM_PUSH,
        ADD_TO_QUEUE,
        REMOVE_FROM_QUEUE,
        ARTICLE_VIEW,
        DOWNLOAD_CONTENT,
        ERROR,
        EVENT_ITEM_VIEW,
        LIKE_CONTENT,
        UNLIKE_CONTENT,
        LIVE_VIDEO_START,
        LIVE_VIDEO_STOP,
        OPEN_PODCAST_SERIES,
        PLAYER_EXPANDED,
        SEARCH_REQUEST,
        STATION_SCHEDULE_OPENED,
        SUBSCRIPTION_ACTION,
        VIDEO_VIEW;

        /** The event's name as the providers get it, for example "add_to_queue". */
        override val eventName: String
            get() = name.lowercase()
    }

    enum class PlaceHolder : AIMAnalyticEvent.PlaceHolderNameProvider {
        AUDIO_PLAYING,
        CONTENT_ID,
        CONTENT_TITLE,
        CONTENT_TYPE,
        EPISODE,
        ERROR_TEXT,
        EVENT_STATUS,
        LIVE_VIDEO_AD_COUNT,
        LIVE_VIDEO_PAUSE_COUNT,
        LIVE_VIDEO_SESSION_TIME,
        MARKET,
        ONAIR_SHOW_NAME,
        PODCAST_TOTAL_DURATION,
        PRESENTERS,
        PUBLISHED_DATE,
        PUSH_LINK,
        REGISTERED,
        SEARCH_STRING,
        SERIES_ID,
        SERIES_NAME,
        SHOW,
        SOURCE,
        SPONSORED,
        STATION,
        STREAM_TYPE,
        SUBSCRIBED,
        TITLE,
        VIEW_SOURCE_SCREEN;

        /** The placeholder as event templates name it, for example "#TITLE#". */
        override val placeHolderName: String
            get() = "#$name#"
    }

    /**
     * Hands the app's providers to the framework's analytics. The Swrve and mParticle providers
     * need the application, so it goes into their configs. Then the screens whose views it sends.
     */
    fun init(application: Application) {
        SdkUtils.logFine(this, "init()")
        Analytics.addProvider(AnalyticsProviderLog())
        Analytics.addProvider(AnalyticsProviderMParticle().apply {
            config = AnalyticsProviderMParticleConfig(application)
        })
        Analytics.addProvider(AnalyticsProviderSerendipity().apply {
            config = AnalyticsProviderSerendipityConfig(application)
        })
        Analytics.addProvider(AnalyticsProviderSwrve().apply {
            config = AnalyticsProviderSwrveConfig(application)
        })
        Analytics.addProvider(AnalyticsProviderApi())
        // The screens whose views are tracked, by the names the app gives them.
        Analytics.init(AnalyticsConfig(
            config = null,
            items = null,
            lifecycleManager = AppLifecycleManager,
            placeholderTypes = arrayOf<AIMAnalyticEvent.PlaceHolderNameProvider>(*PlaceHolder.values()),
            globalStaticValues = HashMap(),
            pages = hashMapOf(
                HomeActivity::class.java to "Home",
                PlayerActivity::class.java to "Player",
                RestrictedContentActivity::class.java to "Restricted Content"
            ),
            analyticsConfig = null
        ))
    }

    /** "true" while the player plays, "false" otherwise. */
    fun isPlaying(): String = (Player.getPlaybackState() == AIMPlayerEvent.PlaybackState.PLAYING).toString()

    /** "true" when a user with an account is signed in, "false" for a guest or nobody. */
    val isRegistered: String
        get() = ((AppSession.getInstance().user as? ShuffleUser)?.isGuest == false).toString()

    /** Fills the podcast placeholders (title, series, show, type, duration) of an event. */
    fun addPodcastValuesForEvent(event: AIMAnalyticEvent, podcast: PodcastItem) {
        event.putPlaceHolder(PlaceHolder.CONTENT_ID, podcast.getId() ?: "")
        event.putPlaceHolder(PlaceHolder.EPISODE, podcast.getTheTitle() ?: "")
        event.putPlaceHolder(PlaceHolder.CONTENT_TITLE, podcast.getTheTitle() ?: "")
        event.putPlaceHolder(PlaceHolder.CONTENT_TYPE, podcast.type ?: "")
        event.putPlaceHolder(PlaceHolder.SERIES_NAME, podcast.getTheDescription() ?: "")
        event.putPlaceHolder(PlaceHolder.SERIES_ID, podcast.seriesId?.toString() ?: "")
        event.putPlaceHolder(PlaceHolder.PODCAST_TOTAL_DURATION, podcast.getTheDuration()?.toString() ?: "")
        event.putPlaceHolder(PlaceHolder.PUBLISHED_DATE, podcast.publishedAt ?: "")
        event.putPlaceHolder(PlaceHolder.AUDIO_PLAYING, isPlaying())
        event.putPlaceHolder(PlaceHolder.REGISTERED, isRegistered)
    }

    /** Fills the series placeholders of an event; subscribed tells whether it was a subscription. */
    fun addSeriesValuesForEvent(event: AIMAnalyticEvent, series: SeriesItem, subscribed: Boolean) {
        event.putPlaceHolder(PlaceHolder.SERIES_ID, series.id?.toString() ?: "")
        event.putPlaceHolder(PlaceHolder.SERIES_NAME, series.title ?: "")
        event.putPlaceHolder(PlaceHolder.SUBSCRIBED, subscribed.toString())
        event.putPlaceHolder(PlaceHolder.REGISTERED, isRegistered)
    }

    /** Fills the live video session placeholders: seconds watched, ads and pauses seen. */
    fun addLiveVideoValuesForEvent(event: AIMAnalyticEvent, sessionTime: Int, adCount: Int, pauseCount: Int) {
        event.putPlaceHolder(PlaceHolder.LIVE_VIDEO_SESSION_TIME, sessionTime.toString())
        event.putPlaceHolder(PlaceHolder.LIVE_VIDEO_AD_COUNT, adCount.toString())
        event.putPlaceHolder(PlaceHolder.LIVE_VIDEO_PAUSE_COUNT, pauseCount.toString())
        event.putPlaceHolder(PlaceHolder.ONAIR_SHOW_NAME, ScheduleRepo.getOnairShowName())
    }

    /** Sends a like (liked = true) or unlike of an item. */
    fun sendLikeContent(liked: Boolean, item: BaseItem) {
        val event = Analytics.createEvent(if (liked) Event.LIKE_CONTENT else Event.UNLIKE_CONTENT, null)
        event.putPlaceHolder(PlaceHolder.CONTENT_ID, item.id ?: "")
        when (item) {
            is PodcastItem -> addPodcastValuesForEvent(event, item)
            is StreamItem -> {
                event.putPlaceHolder(PlaceHolder.CONTENT_TITLE, item.theTitle ?: "")
                event.putPlaceHolder(PlaceHolder.CONTENT_TYPE, "stream")
            }
            is StationItem -> {
                event.putPlaceHolder(PlaceHolder.STATION, item.title ?: "")
                event.putPlaceHolder(PlaceHolder.CONTENT_TYPE, "station")
            }
            is SeriesItem -> addSeriesValuesForEvent(event, item, false)
        }
        Analytics.sendEvent(event)
    }

    /** Tells Swrve the user's market, so campaigns can be aimed by market. */
    fun updateSwrveMarket(marketId: Int?) {
        Analytics.globalStaticValues[PlaceHolder.MARKET] = marketId?.toString() ?: ""
    }
}
