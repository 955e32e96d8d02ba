package task

import io.FeedRequest
import io.HttpFeedLoader
import okhttp3.Call

// Members under the names ActionTask calls them by.

/** Whether the call was canceled. */
fun Call.p(): Boolean = isCanceled()

/** The request the loader fetches. */
val HttpFeedLoader.request: FeedRequest
    get() = getRequest() as FeedRequest

val FeedRequest.feedName: String
    get() = getFeedName()

val FeedRequest.delayMillis: Long
    get() = getDelayMillis()
