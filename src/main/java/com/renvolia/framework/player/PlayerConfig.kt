package com.renvolia.framework.player

import cast.route.CastRouteController
import media.IMediaUrlTransformer
import com.swrve.sdk.j0_2
import com.swrve.sdk.v0_2
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.lifecycle.AppLifecycleManager
import extension.PlayerConfigExtension
import defaultbehaviour.CoroutineLauncher
import app.notification.NotificationActionSource
import playback.PlayerLanguageCallback

/**
 * @property swrveSdk [j0_2] if implementing Swrve Analytics, can be null if not used
 * @property analytics [Analytics] if logging analytics events
 * @property ipStreamSelectBehaviour how to manage cases where one IP stream is selected
 * @property rewindMs milliseconds by which to jump back when [Player.rewind] is called
 * @property forwardMs milliseconds by which to jump forward when [Player.forward] is called
 * @property audioConfig business-specific logic to play to a Cast-enabled device
 * @property serviceClass [Service] class to initiate [PlayerService]
 * @property serviceName optional name to associate with [serviceClass]
 * @property equalizerConfig [NotificationActionSource] class to handle play/pause toggle and close service actions (e.g. when a notification is clicked).
 * @property restartOnClose should the Service restart when this app is removed from the "Recent Apps" list
 * @property languageStrings optional handlers for languages used by the player
 * @property notificationConfig [IMediaUrlTransformer] for configuring the large image in media notifications
 * @property skipBehaviour indicates how back/next notification behaviour should behave
 * @property lifecycleManager used for monitoring the app and persisting state when the app is not in the foreground
 */
open class PlayerConfig(
    val rewindMs: Long = 10000,
    val forwardMs: Long = 10000,
    val swrveSdk: j0_2? = null,
    val analytics: Analytics? = null,
    val ipStreamSelectBehaviour: CoroutineLauncher = CoroutineLauncher(),
    val audioConfig: CastRouteController,
    val serviceClass: Class<*>? = null,
    val serviceName: String? = null,
    val equalizerConfig: NotificationActionSource? = null,
    val restartOnClose: Boolean = true,
    val reserved: PlayerConfigExtension? = null,
    val languageStrings: PlayerLanguageCallback = PlayerLanguageCallback(),
    val notificationConfig: IMediaUrlTransformer? = null,
    val skipBehaviour: v0_2 = v0_2(),
    val lifecycleManager: AppLifecycleManager? = null
) {

    companion object {
        /**
         * A shared default, exposed to Java as a static field. audioConfig has no default, so it
         * is the only argument given. Rewind and forward then jump 10000 ms, which is 10 seconds,
         * and restartOnClose is true.
         */
        @JvmField val DEFAULT = PlayerConfig(
            audioConfig = CastRouteController()
        )
    }
}
