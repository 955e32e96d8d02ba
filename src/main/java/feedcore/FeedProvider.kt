package feedcore

import java.io.InputStream

/**
 * Loads a feed's data for its request: [fetch] from the network, [openInputStream] from disk (cache
 * or bundled copy).
 */
abstract class FeedProvider<Request : BaseFeedRequest>(private val feedRequest: Request) {

    open fun getRequest(): BaseFeedRequest = feedRequest

    abstract fun getFeedName(): String

    abstract fun openInputStream(): InputStream?

    abstract fun fetch(feedHandler: FeedHandler<*>): ProviderResult

    fun getName(): String = getFeedName()

    fun loadFromNetwork(feedHandler: FeedHandler<*>): ProviderResult = fetch(feedHandler)

    fun loadFromDisk(): InputStream? = openInputStream()
}
