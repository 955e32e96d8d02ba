/*
 * Sets up the app's shared services once at startup and keeps the result in a global. init builds
 * a core config around a feed loader and a close behaviour. It then builds a player config that
 * routes playback through local and cast players, and configures downloads, location and the
 * session's activity routes. Finally it stores an AppInstance holding the core and player configs.
 * AppInstance loads fonts when it is created and can later push consent settings from a remote
 * config into ConsentManager, while MediaUrlTransformer is handed to the player config to add a
 * premium flag to some media URLs.
 */
package com.bellavex

import android.app.Application
import android.content.Context

import session.AppSession
import app.main.BaseAppApplication
import app.cast.CastPlayer
import cast.CastPlayerConfig
import cast.route.CastRouteController
import app.consent.ConsentManager
import consentdata.ConsentDataSource
import consentdata.ConsentDataSourceImpl
import defaultbehaviour.CoroutineLauncher
import player2.ExoPlayerAdapter
import player2.PlayerConfig as ExoPlayerConfig
import player2.ExoPlayerWrapper
import feedcore.FeedConfig
import fonts.FontCache
import logging.DebugManager as SdkUtils
import logging.AppLogger
import logging.LogSettings
import media.IMediaUrlTransformer
import media.MediaItem
import app.notification.NotificationActionSource
import remoteconfig.RemoteConfig
import routes.ActivityRoutes

import com.bellavex.model.closebehaviour.CloseBehaviour
import com.bellavex.model.skipbehaviour.BellavexSkipBehaviour
import com.bellavex.model.startup.StartupHelper
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.streams.StreamItem
import com.bellavex.view.activity.intro.IntroActivity
import com.bellavex.view.activity.login.emailverif.ATEmailVerifActivity
import com.bellavex.view.activity.login.loginsignup.ATLoginSignUpActivity
import com.swrve.sdk.j0_2
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.base.debug.log.LogLevel
import com.renvolia.framework.base.download.AIMDownloadManagerConfig
import com.renvolia.framework.consent.didomi.ConsentProviderDidomiConfig
import com.renvolia.framework.core.CoreConfig
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.download.DownloadConfig
import com.renvolia.framework.download.android.DownloadProviderAndroid
import com.renvolia.framework.download.android.DownloaderConfig
import com.renvolia.framework.lifecycle.AppLifecycleManager
import com.renvolia.framework.location.LocationState as LocationConfig
import com.renvolia.framework.location.LocationManager
import com.renvolia.framework.location.googleservices.LocationProviderGS
import com.renvolia.framework.location.googleservices.LocationServicesHost
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.PlayerConfig

import ie.communicorp.bellavex.R

import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders

import java.util.ArrayList

object App {

    /**
     * Holds the context and configs built by init; creating it has side effects, because the init
     * block loads three fonts and fills both link lists.
     */
    class AppInstance(
        val context: Context,
        val core: CoreConfig,
        val player: PlayerConfig,
        val appId: String
    ) {

        /**
         * The init block gives legalLinks and urls two entries each, added in the same order.
         */
        val legalLinks: ArrayList<String> = arrayListOf()
        val urls: ArrayList<String> = arrayListOf()
        /**
         * The app's private "settings_app" preferences; setDidomiConfig hands this same object to
         * ConsentManager.
         */
        val preferences = context.getSharedPreferences("settings_app", Context.MODE_PRIVATE)
        val startupHelper = StartupHelper()

        var initialised = false

        init {
            SdkUtils.d(this, "app instance created")
            urls.add("https://www.google.co.uk")
            urls.add("https://www.google.co.uk")
            legalLinks.add("Terms & Conditions")
            legalLinks.add("Privacy Policy")

            //LOAD FONTS
            FontCache.load(context, context.getString(R.string.font_bold))
            // Each font name is read from string resources, so the loaded fonts follow the current
            // resource configuration.
            FontCache.load(context, context.getString(R.string.font_regular))
            FontCache.load(context, context.getString(R.string.font_medium))
        }

        /**
         * Reads the "apiKey" entry under "didomi"; a null remote config or a missing key both give
         * an empty string. The config, the shared preferences and a single consent listener are
         * then written into ConsentManager.
         */
        fun setDidomiConfig(remoteConfig: RemoteConfig?) {
            val shifterEnv = remoteConfig?.get("didomi", "apiKey") ?: ""

            // The Application supplier is a lambda, so session is read each time the consent
            // provider calls it, not when this config is built.
            val consentConfig = ConsentProviderDidomiConfig(
                AppLifecycleManager,
                {session?.context as Application},
                shifterEnv,
                "en"
            )
            ConsentManager.apply {
                config = consentConfig
                prefs = preferences
                listeners.apply {
                    // setSource replaces the listener's source on every call, and the contains
                    // check keeps repeated calls from registering the listener twice.
                    val consentListener = ConsentDataSource
                    consentListener.setSource(ConsentDataSourceImpl(ConsentManager))
                    if (!contains(consentListener)) add(consentListener)
                }
            }
        }

    }

    /**
     * Stays null until init finishes, because it is assigned only as init's last step.
     */
    var session: AppInstance? = null

    /**
     * Sets verbose logging first so that the debug logs later in init are emitted.
     */
    fun init(context: BaseAppApplication) {
        SdkUtils.d(this@App, "init()")

        with(AppLogger) { setSettings(LogSettings(LogLevel.VERBOSE)) }

        //CORE CONFIG
        val  behaviour = CloseBehaviour()
        // The application gets onAppStop and then onAppResume before any config is built, and
        // onAppStart only after every service below is configured.
        context.onAppStop()
        context.onAppResume()
        // The feed request is named "ConfigFeed" and carries a remote address, a bundled raw
        // resource and request headers, and the close behaviour is passed in as well.
        val  core = CoreConfig(
            FeedConfig(
                loader = HttpFeedLoader(
                    FeedRequest(
                        "ConfigFeed",
                        "https://config.example/startup/app_config.xml",
                        R.raw.bellavex_config_8_3_0,
                        RequestHeaders("aim", "YOUR_FEED_API_KEY")
                    )
                )
            ),
            behaviour
        )

        //PLAYER CONFIG
        val adapter = ExoPlayerAdapter(ExoPlayerConfig())
        // The adapter and the wrapper each get their own ExoPlayerConfig instance rather than a
        // shared one.
        val localPlayer = ExoPlayerWrapper(ExoPlayerConfig())

        val castPlayer = CastPlayer(CastPlayerConfig())
        // This one launcher instance goes both to the route controller and to the player config as
        // ipStreamSelectBehaviour.
        val currentPlayer = CoroutineLauncher()

        val playerNotificationSource = NotificationActionSource()
        val swrve = j0_2()
        val behaviour3 = BellavexSkipBehaviour()

        // The five notification actions are added in order: previous, play, pause, stop and next.
        playerNotificationSource.apply {
            addAction(R.drawable.skip_previous, "Previous", ".action.PREVIOUS")
            addAction(R.drawable.play, "Play", ".action.PLAY")
            addAction(R.drawable.ic_minified_player_pause, "Pause", ".action.PAUSE")
            addAction(R.drawable.ic_minified_player_stop, "Stop", ".action.STOP")
            addAction(R.drawable.skip_next, "Next", ".action.NEXT")
        }

        // The cast player is the only entry in castRoutes.
        val episodePerformer = CastRouteController(adapter, localPlayer, currentPlayer, castRoutes = arrayListOf(castPlayer))
        // Arguments are passed by name, so the MediaUrlTransformer goes in as notificationConfig
        // and the route controller as audioConfig.
        val player = PlayerConfig(
            serviceClass = IntroActivity::class.java,
            equalizerConfig = playerNotificationSource,
            notificationConfig = MediaUrlTransformer(),
            audioConfig = episodePerformer,
            serviceName = "#d90013",
            swrveSdk = swrve,
            analytics = Analytics,
            ipStreamSelectBehaviour = currentPlayer,
            lifecycleManager = AppLifecycleManager
        )

        // The player plays through the routes of this config from now on.
        Player.config = player

        // Downloads use private storage and run in parallel. The Android download provider wraps
        // the DownloaderConfig created just above, which also passes in as it.
        DownloadManager.apply {
            DownloaderConfig().also {
                config = DownloadConfig(
                    storageType = AIMDownloadManagerConfig.StorageType.PRIVATE,
                    execution = AIMDownloadManagerConfig.ExecutionMethodType.PARALLEL,
                    lifecycleManager = AppLifecycleManager,
                    downloadProvider = DownloadProviderAndroid(it),
                    eventSink = app.image.ImageLoader()
                )
            }
        }
        //LOCATION
        LocationManager.state = (LocationConfig(AppLifecycleManager,
            listOf(LocationProviderGS(LocationServicesHost(AppLifecycleManager)))))

        // Logs the web client id read from string resources.
        SdkUtils.d(
            this@App,
            "Google Sign in web client id: " +
                context.resources.getString(R.string.web_client_id)
        )

        // Registers the login and email verification activity classes, along with the application
        // context, with the shared AppSession.
        AppSession.getInstance().apply {
            setup(
                ActivityRoutes(
                    loginActivity = ATLoginSignUpActivity::class.java,
                    emailVerifActivity = ATEmailVerifActivity::class.java,
                ),
                context
            )
        }

        context.onAppStart()

        // Assigned last with app id "bellavex", so any code that reads session while init is
        // running still sees null.
        session = AppInstance(context, core, player, "bellavex")
    }

    /**
     * Changes the URL only when Player.currentService is a StreamItem, or a PodcastItem whose
     * isPodcast() is true; the bearer argument is not read. For example, a stream URL ending in
     * "?id=7" becomes "?id=7&aw_0_1st.premium=true" for a premium user, and any other item gets
     * the URL back unchanged.
     */
    class MediaUrlTransformer : IMediaUrlTransformer {
        override fun transformMediaUrl(mediaUrl: String?, bearer: MediaItem): String? {
            var mediaUrl = mediaUrl
            val currentItem = Player.currentService

            if (currentItem != null) {
                if (currentItem is StreamItem ||
                    (currentItem is PodcastItem && currentItem.isPodcast())
                ) {
                    // A null premium value counts as false, so the flag is always either true or
                    // false.
                    mediaUrl += "&aw_0_1st.premium=" + (RevenueCatManager.isPremium().value ?: false)

                    SdkUtils.d(App, "bearerMediaURLTransformer: $mediaUrl")
                }
            }

            return mediaUrl
        }

    }

}
