package com.bellavex.model.startup

import auth.AuthManager
import com.bellavex.App
import com.bellavex.model.advertising.AdvertisingIdRepo
import com.bellavex.model.alert.FreeListenAlertRepo
import com.bellavex.model.api.Api
import com.bellavex.model.banners.BannerRepo
import com.bellavex.model.categories.CategoryRepo
import com.bellavex.model.deeplink.DeepLinkManager
import com.bellavex.model.download.PodcastDownloadRepo
import com.bellavex.model.events.EventRepo
import com.bellavex.model.freelisten.FreeListenRepo
import com.bellavex.model.live.LiveRepo
import com.bellavex.model.market.MarketRepo
import com.bellavex.model.marketupgrade.MarketUpgradeRepo
import com.bellavex.model.moods.MoodRepo
import com.bellavex.model.offering.OfferingRepo
import com.bellavex.model.publishers.PublisherRepo
import com.bellavex.model.queue.QueueManager
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.schedules.ScheduleRepo
import com.bellavex.model.search.SearchRepo
import com.bellavex.model.series.SeriesRepo
import com.bellavex.model.shows.ShowRepo
import com.bellavex.model.stacks.discover.DiscoverRepo
import com.bellavex.model.stacks.music.MusicRepo
import com.bellavex.model.stacks.podcast.PodcastStackRepo
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.streams.StreamRepo
import com.bellavex.model.strings.StringRepo
import com.bellavex.model.triton.TritonOnDemandManager
import com.bellavex.model.videos.VideoRepo
import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback
import com.renvolia.framework.core.Core
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.player.Player
import kotlinx.coroutines.CoroutineScope
import com.bellavex.widget.PlayerWidget
import com.renvolia.framework.player.widget.PlayerWidget4x2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.DebugManager as SdkUtils

/**
 * Starts the app once per process: the framework core (which loads the remote config), then the
 * API from that config, billing, and the content repositories, and tells the caller how it went,
 * once the signed-in user is restored. A second start answers ALREADY_INITIALISED without starting
 * anything again.
 */
class StartupHelper {

    /**
     * The content feeds started with the app, so that they can be stopped and loaded again when
     * the market changes; null until the app has started.
     */
    var appLevelFeeds: ArrayList<Feed<*>?>? = null
        private set

    interface StartupCallback {
        enum class Status {
            /** The app started now. */
            STATUS_INITIALISED,

            /** The app had started before; nothing was started again. */
            ALREADY_INITIALISED,

            /** The app could not start (for example the config could not be loaded). */
            STATUS_UNEXPECTED_ERROR
        }

        fun onCompleteWithStatus(status: Status)
    }

    /**
     * Starts the core with the app's core config; once it has loaded the remote config, sets up
     * the API, billing and the repositories, then answers the callback.
     */
    fun startup(to: StartupCallback, core: Core, player: Player, config: App.AppInstance) {
        SdkUtils.logFine(this, "startup()")
        // The caller routes on the signed-in user, so the session first gets back the stored user
        // Firebase still has signed in (a new process starts without it).
        val callback = object : StartupCallback {
            override fun onCompleteWithStatus(status: StartupCallback.Status) =
                AuthManager.getInstance().restoreUser { to.onCompleteWithStatus(status) }
        }
        if (config.initialised) {
            callback.onCompleteWithStatus(StartupCallback.Status.ALREADY_INITIALISED)
            return
        }
        core.init(config.core, object : AIMFrameworkStartupCallback {
            override fun onCompleteWithStatus(status: AIMFrameworkStartupCallback.Status) = when (status) {
                AIMFrameworkStartupCallback.Status.STATUS_INITIALISED -> {
                    initApp(player, config)
                    callback.onCompleteWithStatus(StartupCallback.Status.STATUS_INITIALISED)
                }
                AIMFrameworkStartupCallback.Status.ALREADY_INITIALISED -> {
                    // The core had started before this app instance did: start the app on it.
                    if (!config.initialised) initApp(player, config)
                    callback.onCompleteWithStatus(StartupCallback.Status.ALREADY_INITIALISED)
                }
                else -> callback.onCompleteWithStatus(StartupCallback.Status.STATUS_UNEXPECTED_ERROR)
            }
        })
    }

    private fun initApp(player: Player, config: App.AppInstance) {
        val remoteConfig = Core.getFeedConfig()
        val context = config.context

        StringRepo.init(context.resources)
        if (remoteConfig != null) Api.init(remoteConfig, config)
        config.setDidomiConfig(remoteConfig)
        AdvertisingIdRepo.init(context)
        DeepLinkManager.init(remoteConfig)
        TritonOnDemandManager.init(remoteConfig, player)
        RevenueCatManager.init(
            context,
            remoteConfig?.getValue("revenuecat", "apiKey"),
            remoteConfig?.getValue("revenuecat", "hasTrials")?.toBoolean() ?: false
        )

        // Content
        MarketRepo.init()
        MarketUpgradeRepo.init()
        StationRepo.init()
        StreamRepo.init()
        ShowRepo.init()
        ScheduleRepo.init()
        CategoryRepo.init()
        SeriesRepo.init()
        PublisherRepo.init()
        MoodRepo.init()
        OfferingRepo.init()
        BannerRepo.init()
        EventRepo.init()
        LiveRepo.init()
        VideoRepo.init()
        DiscoverRepo.init()
        MusicRepo.init()
        PodcastStackRepo.init()
        // Free listens first: it reads whether trials are on, which the alerts need.
        FreeListenRepo.init()
        FreeListenAlertRepo.init()
        // The search page's feed; nothing else sets it up before a term is submitted.
        SearchRepo.init()
        // The downloaded episodes, listed from the download manager's stored metadata.
        PodcastDownloadRepo.init()
        // The user's play queue, kept by the backend; loaded with the other feeds.
        QueueManager.init()
        // The home-screen player widget, refreshed on the player's events from now on.
        if (!PlayerWidget4x2.widgetClassList.contains(PlayerWidget::class.java)) PlayerWidget4x2.widgetClassList.add(PlayerWidget::class.java)

        appLevelFeeds = arrayListOf(
            MarketRepo.feed, MarketUpgradeRepo.feed, StationRepo.feed, StreamRepo.feed, ShowRepo.feed,
            ScheduleRepo.feed, CategoryRepo.feed, SeriesRepo.getFeed(), PublisherRepo.feed, MoodRepo.feed,
            OfferingRepo.feed, BannerRepo.feed, EventRepo.feed, DiscoverRepo.feed, MusicRepo.feed,
            PodcastStackRepo.feed, FreeListenAlertRepo.feed, QueueManager.feed
        )
        // Load them; each repository's subscription publishes what its feed loads.
        CoroutineScope(Dispatchers.Main).launch {
            appLevelFeeds?.forEach { it?.startFeedAsync(this) }
        }
        config.initialised = true
        SdkUtils.logFine(this, "app initialised")
    }
}
