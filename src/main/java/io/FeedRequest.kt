/*
 * Carries the settings for one feed download: name, url, headers, HTTP method, optional body, a
 * raw resource id for when no cached copy exists, and timeouts and cache flags. HttpFeedLoader
 * reads them through the getters. When a dynamic host is chosen, it writes connect and read
 * timeouts back through the setters, so they stay changed for later fetches of this request.
 */
package io

import androidx.work.k_2
import com.renvolia.framework.base.feed.HttpMethod
import feedcore.BaseFeedRequest
import okhttp3.Interceptor as r_2

/**
 * A resourceId below 0 means no bundled copy, so HttpFeedLoader sends conditional headers only if
 * a cache file exists.
 */
class FeedRequest(
        private val feedName: String = "Unknown Feed",
        override var url: String = "",
        private val resourceId: Int = -1,
        private val headerBuilder: RequestHeaders = RequestHeaders(),
        private val method: HttpMethod = HttpMethod.GET,
        private val postBody: String? = null
) : BaseFeedRequest(feedName, 0, url, headerBuilder, method)
{
    private var readTimeoutMs: Long = 10000

    private val writeTimeoutMs: Long = 10000

    private var connectTimeoutMs: Long = 10000

    /**
     * Time after which HttpFeedLoader's monitor cancels the whole call, apart from the three
     * socket timeouts.
     */
    private val delayMillis: Long = 10000

    private val interceptors: List<r_2>? = null

    /**
     * Appended to the url to form the cache key, so a url ending feed with variant 0 caches under
     * feed0.
     */
    private val cacheVariant: Int = 0

    private val conditional: Boolean = true

    private val cacheEnabled: Boolean = true

    /**
     * When null the url is used as given; otherwise the loader swaps its host.
     */
    private val dynamicHostName: String? = null

    /** Sends the AIM-App-* headers (platform, app name, version) with the request. */
    private val appHeaders: Boolean = true

    /** A request with no bundled fallback, as the repositories build it: name, url and headers. */
    constructor(feedName: String, url: String, headerBuilder: RequestHeaders) :
            this(feedName, url, -1, headerBuilder)

    companion object
    {
        // Builds a default instance when the class is loaded
        init
        {
            FeedRequest()
        }
    }

    /**
     * Returns the RequestHeaders itself; the loader calls q() on it to get the header map.
     */
    override fun getHeaders(): k_2
    {
        return headerBuilder
    }

    fun getFeedName(): String
    {
        return feedName
    }

    fun getResourceId(): Int
    {
        return resourceId
    }

    fun getMethod(): HttpMethod
    {
        return method
    }

    fun getReadTimeoutMs(): Long
    {
        return readTimeoutMs
    }

    fun setReadTimeoutMs(ms: Long)
    {
        this.readTimeoutMs = ms
    }

    fun getWriteTimeoutMs(): Long
    {
        return writeTimeoutMs
    }

    fun getConnectTimeoutMs(): Long
    {
        return connectTimeoutMs
    }

    fun setConnectTimeoutMs(ms: Long)
    {
        this.connectTimeoutMs = ms
    }

    fun getDelayMillis(): Long
    {
        return delayMillis
    }

    fun getInterceptors(): List<r_2>?
    {
        return interceptors
    }

    fun getCacheVariant(): Int
    {
        return cacheVariant
    }

    fun getPostBody(): String?
    {
        return postBody
    }

    fun getConditional(): Boolean
    {
        return conditional
    }

    fun getCacheEnabled(): Boolean
    {
        return cacheEnabled
    }

    fun getDynamicHostName(): String?
    {
        return dynamicHostName
    }

    fun getAppHeaders(): Boolean
    {
        return appHeaders
    }
}
