package feedcore

import com.renvolia.framework.base.feed.LoadingStrategy

/**
 * How a feed loads: its [loader], the order of network and disk ([loadingStrategy]), the time in ms
 * between refreshes ([refreshInterval], -1 for none) and how many failed network loads are retried
 * ([maxLoadErrors]; 4xx answers are never retried).
 */
class FeedConfig(
    val loader: FeedProvider<*>,
    val loadingStrategy: LoadingStrategy = LoadingStrategy.NETWORK_FALLBACK_TO_DISK,
    val refreshInterval: Long = -1L,
    val maxLoadErrors: Int = 3
)
