/*
 * Settings for the ExoPlayer controller; the defaults turn on playback and caching, with a 1000 ms
 * timeout, three retries, no ads loader and no interceptors.
 */
package player2

import com.renvolia.framework.player.exo.common.AdsLoaderProviderType

class PlayerConfig(

    val enabled: Boolean = true,
    val timeoutMs: Long = 1000,
    val maxRetries: Int = 3,
    val cacheEnabled: Boolean = true,
    val userAgent: String? = System.getProperty("http.agent"),
    val headers: Map<String, String> = HashMap(),
    val adsLoaderProvider: AdsLoaderProviderType? = null,
    val interceptors: List<AuthenticatedInterceptor>? = null,
)
