/*
 * Downloads one feed over HTTP with OkHttp, and serves its bytes from a disk cache or a bundled
 * raw resource when the server has nothing new. fetch builds headers from RequestHeaders and adds
 * If-Modified-Since and If-None-Match from the FeedHandler's stored values. It may swap the host
 * through DynamicHostManager, then runs the call synchronously under a one-shot cancel monitor. A
 * 304 answer is served by openInputStream, which tries the cache file and then the resource. A 2xx
 * answer goes through readResponseStream, which writes the cache file and stores the new ETag and
 * Last-Modified for the next conditional request. Cache files live in the app's files directory,
 * named from the md5 of getCacheKey.
 */
package io

import android.content.Context
import android.content.res.Resources
import com.renvolia.framework.base.feed.HttpMethod
import com.renvolia.framework.utils.dynamichost.HostSelection
import com.renvolia.framework.utils.dynamichost.DynamicHostManager
import com.renvolia.framework.utils.extensions.md5
import feedcore.BaseFeedRequest
import feedcore.FeedHandler
import feedcore.FeedProvider
import feedcore.ProviderResult
import ie.communicorp.bellavex.R
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import logging.DebugManager as SdkUtils
import okhttp3.Headers as p_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient as u
import okhttp3.Request as v_2
import okhttp3.RequestBody as x_2
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response as z_2
import okhttp3.ResponseBody as a0_2
import okio.buffer
import okio.sink
import com.renvolia.framework.utils.PackageUtils

/**
 * Default provider class to get feed data
 */
class HttpFeedLoader(private val request: FeedRequest) : FeedProvider<FeedRequest>(request)
{
    /**
     * Rebuilt on every fetch from sharedClient, so it carries that fetch's timeouts and
     * interceptors; being lateinit, it can only be read after fetch has run.
     */
    private lateinit var client: u
            
    /**
     * Set only when the request has a post body; whether it is null decides below if POST, PUT and
     * PATCH get their method.
     */
    private var requestBody: x_2? = null

    private var response: a0_2? = null

    /**
     * Pattern for the HTTP Date header; Locale.UK keeps day and month names in English whatever
     * the device locale.
     */
    private val httpDateFormat = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.UK)
    
    // The context is read through a weak reference so it isn't leaked.
    companion object
    {
        // Every loader derives its client from this one with newBuilder, which in OkHttp shares
        // the connection pool and dispatcher.
        val sharedClient: u = u()
        
        // Throws if contextRef was never assigned, since it is lateinit; returns null once the
        // Context has been collected, and callers then skip the cache, the resource or the whole
        // fetch.
        fun getContext(): Context? = ContextHolder.contextRef.get()

        // URL-encoding turns characters such as / and : into % escapes, so any key maps to one
        // flat file name; callers here pass the md5 of the cache key.
        fun toCacheFileName(url: String): String
        {
            try
            {
                return URLEncoder.encode(url, "UTF-8")
            }
            catch (exc: Exception)
            {
                // fall back to a fixed file name
            }
            // Any key whose encoding fails shares this one name.
            return "temp.cache"
        }
    }

    override fun getRequest(): BaseFeedRequest
    {
        return request
    }

    override fun getFeedName(): String
    {
        return request.getFeedName()
    }

    /**
     * Returns the cached copy if present, else the bundled resource, else null; the caller must
     * close the stream.
     */
    override fun openInputStream(): InputStream?
    {
        val feedName = getFeedName()
        var inputStream: InputStream? = null

        // Try from cache first
        if (request.getCacheEnabled())
        {
            // With no Context both this step and the resource step below are skipped, so null is
            // returned.
            getContext()?.let { context ->
                SdkUtils.logFine(this, feedName, "Loading from cache...")
                // Must be derived exactly as in fetch and readResponseStream, or the file written
                // there is never found here.
                val cacheKey = getCacheKey().md5()
                val cacheFile = File(context.filesDir, toCacheFileName(cacheKey))
                if (cacheFile.exists())
                {
                    inputStream = FileInputStream(cacheFile)
                }
                else
                {
                    SdkUtils.logDebug(this, feedName, "Cannot find in cache...")
                }
            }
        }

        // Try from resources if there's no cache stream
        if (inputStream == null)
        {
            // With the default -1, openRawResource throws Resources.NotFoundException, which is
            // logged and leaves the result null.
            val resourceId: Int = request.getResourceId()
            SdkUtils.logFine(this, feedName, "Loading from resource...")
            getContext()?.let { context ->
                try
                {
                    inputStream = context.resources.openRawResource(resourceId)
                }
                catch (exc: Resources.NotFoundException)
                {
                    SdkUtils.logError(this, exc, feedName, "Can't find resource")
                }
                catch (exc: NullPointerException)
                {
                    SdkUtils.logError(this, exc, feedName, "Can't find resource")
                }
            }
        }
        return inputStream
    }

    /**
     * success becomes true only for a 304 or a 2xx with a body. Network failures and the monitor's
     * cancel end up in error, while other codes leave success false and error null.
     */
    override fun fetch(feedHandler: FeedHandler<*>): ProviderResult
    {
        val feedName = getFeedName()
        SdkUtils.logFine(this, feedName, "start")
        val providerResult = ProviderResult()
        // No Context means no request at all: the empty result has success false and no error.
        val context = getContext() ?: return providerResult
        val cacheKey = getCacheKey().md5()

        // Prepare headers
        val headers = request.getHeaders().q()

        // Send headers if we are trying for conditional GET
        if (request.getConditional() && request.getCacheEnabled())
        {
            val cacheFilename = toCacheFileName(cacheKey)
            // Conditional headers are sent only when a 304 could be served, that is when a cache
            // file exists or a bundled resource id of 0 or more is set.
            if (File(context.filesDir, cacheFilename).exists() || request.getResourceId() >= 0)
            {
                // These values were stored under this same md5 key by readResponseStream after the
                // last full download.
                val httpModifiedDate = feedHandler.getModifiedDateFor(cacheKey)
                if (httpModifiedDate != null)
                {
                    // headers is the map RequestHeaders keeps inside itself, so this entry is
                    // written into that object and remains there for its later uses.
                    headers["If-Modified-Since"] = httpModifiedDate
                }
                feedHandler.getEtagFor(cacheKey)
                    ?.let { etag -> headers["If-None-Match"] = etag }
            }
        }

        // Prepare the request builder with headers
        val requestBuilder = p_2.Builder()
        // Copies the map, including User-Agent, Authorization and Content-Type added by q(), into
        // an OkHttp Headers builder.
        for ((key, value) in headers)
        {
            requestBuilder.add(key, value)
        }
        
        // Additional headers
        if (request.getAppHeaders())
        {
            // AIM Headers
            requestBuilder.add("AIM-App-Platform", "Android")
            // OkHttp's Headers.Builder.add throws IllegalArgumentException on non-ASCII
            // characters, so they are removed first; an app name Café is sent as Caf.
            requestBuilder.add(
                "AIM-App-Name", context.getString(R.string.app_name).replace(Regex("[^\\x00-\\x7F]"), ""))
            requestBuilder.add(
                "AIM-App-Version-Name", PackageUtils.getVersionName(context).replace(Regex("[^\\x00-\\x7F]"), ""))
            // The version code is a number, so it needs no stripping.
            requestBuilder.add(
                "AIM-App-Version-Code", PackageUtils.getVersionCode(context).toString())
        }
        
        var useUrl = request.url
        var dynamicHostDetail: HostSelection? = null
        val dynamicHostManager: DynamicHostManager = DynamicHostManager
        val hostName = request.getDynamicHostName()
        
        // Modify the full URL when using dynamic hosts
        if (hostName != null)
        {
            try
            {
                val tmpUrl: String = useUrl
                val url = URL(tmpUrl)
                // A null result leaves the url and timeouts unchanged.
                dynamicHostDetail = DynamicHostManager.getHost(hostName)
                if (dynamicHostDetail != null)
                {
                    dynamicHostDetail.let {
                        val protocol: String = url.protocol
                        val host: String = it.hostName

                        val port = url.port
                        val file: String = url.file

                        // Only the host changes: protocol, port and file (path plus query) are
                        // kept from the original url. A url without an explicit port has port -1,
                        // which URL renders with no port.
                        val newURL = URL(protocol, host, port, file)

                        // The host's timeout is multiplied by 1000, so 5 becomes 5000 ms. It
                        // replaces both connect and read timeouts on the request object itself, so
                        // later fetches of the same request keep it.
                        val secondsTimeout: Long = it.timeout * 1000L

                        request.setConnectTimeoutMs(secondsTimeout)

                        request.setReadTimeoutMs(secondsTimeout)

                        useUrl = newURL.toString()
                    }
                }
            }
            catch (exc: Exception)
            {
                // A malformed url or a failing host lookup is printed, and the original url is
                // used.
                exc.printStackTrace()
            }
        }
             
        // Prepare the client
        val clientBuilder = sharedClient.newBuilder()
        // Read after the dynamic host step so that its timeouts take effect.
        clientBuilder.connectTimeout(request.getConnectTimeoutMs(), TimeUnit.MILLISECONDS)
        clientBuilder.writeTimeout(request.getWriteTimeoutMs(), TimeUnit.MILLISECONDS)
        clientBuilder.readTimeout(request.getReadTimeoutMs(), TimeUnit.MILLISECONDS)
        // Interceptors go on this per-fetch builder only, leaving sharedClient unchanged.
        for (interceptor in request.getInterceptors() ?: emptyList())
        {
            clientBuilder.addInterceptor(interceptor)
        }
        client = clientBuilder.build()
        
        // Prepare the request
        val requestbuilder = v_2.Builder()
        requestbuilder.url(useUrl)
        requestbuilder.headers(requestBuilder.build())
        
        // Prepare the body if it exists
        val postData: String? = request.getPostBody()
        if (postData != null)
        {
            // Content-Type comes from the header map, for example from RequestHeaders.contentType;
            // without one the body is sent as text/plain.
            val contentType = headers["Content-Type"]
            requestBody = when (contentType)
            {
                null -> postData.toRequestBody("text/plain".toMediaType())
                else -> postData.toRequestBody(contentType.toMediaType())
            }
        }
        
        // POST, PUT and PATCH set their method only when a body exists. DELETE without a body uses
        // an empty body.
        when (request.getMethod())
        {
            // For POST, PUT or PATCH without a body no method is set, and OkHttp's Request.Builder
            // then sends its default GET.
            HttpMethod.GET -> requestbuilder.method("GET", null)
            HttpMethod.HEAD -> requestbuilder.method("HEAD", null)
            HttpMethod.POST -> requestBody?. let {
                requestbuilder.post(it)
            }
            HttpMethod.PUT -> requestBody?. let {
                requestbuilder.method("PUT", it)
            }
            HttpMethod.DELETE -> when (requestBody)
            {
                null -> requestbuilder.method("DELETE", ByteArray(0).toRequestBody())
                else -> requestbuilder.method("DELETE", requestBody)
            }
            HttpMethod.PATCH -> requestBody?.let {
                requestbuilder.method("PATCH", it)
            }
            else -> {}
        }
        
        // Build the request
        val httpRequest = requestbuilder.build()
        
        // Process the response
        val requestStartTime = Date().time
        // Creates the call without starting it. execute inside the try runs it and blocks this
        // thread, so on Android fetch must run off the main thread.
        val scheduledTaoFuture = client.newCall(httpRequest)
        
        // Start our timeout monitor
        val scheduledExecutorService: ScheduledExecutorService =
            Executors.newScheduledThreadPool(1)
        // The monitor fires after getDelayMillis (10000 ms by default). shutdownNow in finally
        // cancels it once the response is handled or an exception is thrown.
        // (The minifier had moved this monitor into the merged task.ActionTask, its last branch.)
        scheduledExecutorService.schedule(
                Runnable {
                    // A cancel makes execute, or an ongoing body read, throw an IOException, which
                    // the catch below turns into a Network Error result.
                    if (!scheduledTaoFuture.isCanceled())
                    {
                        SdkUtils.logTrace(this, feedName, "Request timeout :- ${request.getDelayMillis()}ms")
                        scheduledTaoFuture.cancel()
                    }
                },
                request.getDelayMillis(), TimeUnit.MILLISECONDS
        )
        
        // Begin processing the response
        try
        {
            // Log the request
            SdkUtils.logFine(this, feedName, "#######################################################")
            SdkUtils.logFine(this, feedName, "Request: ")
            logHeaders(httpRequest.headers)
            SdkUtils.logFine(this, feedName, "Url: $useUrl")
            SdkUtils.logFine(this, feedName, "Type: ${httpRequest.method}")
            if (requestBody != null)
            {
                SdkUtils.logDebug(this, feedName, "Post data: $postData")
            }
            SdkUtils.logFine(this, feedName, "-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-")
            // Now begin processing response
            val response = scheduledTaoFuture.execute()
            val responseBody: a0_2? = response.body
            this.response = responseBody
            SdkUtils.logFine(this, feedName, "#######################################################")
            SdkUtils.logFine(this, feedName, "Response: ")
            val code: Int = response.code
            SdkUtils.logFine(this, feedName, "Response code: $code")
            // Status code and headers are recorded for every answer, successful or not.
            providerResult.statusCode = code
            providerResult.headers = response.headers.toMap()
            logHeaders(response.headers)
            SdkUtils.logFine(this, feedName, "-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-")
            // Measured up to the response headers, before any body is read.
            val requestDuration: Long = (Date().time - requestStartTime)

            // Update the DynamicHostManager status
            if (hostName != null)
            {
                // isSuccessful covers 200 to 299 only, so without the 304 branch a Not Modified
                // answer would be reported to DynamicHostManager as an error.
                if (response.isSuccessful)
                {
                    dynamicHostManager.setResponseTime(
                            requestDuration, hostName, useUrl)
                }
                else if (code == 304)
                {
                    SdkUtils.logInfo(hostName, feedName,
                            "Response code 304 skipping DynamicHostManager update"
                    )
                }
                else
                {
                    dynamicHostManager.setError(hostName, useUrl)
                }
            }
            
            // Read response
            if (responseBody == null)
            {
                SdkUtils.logDebug(this, feedName, "Body is null")
            }
            else if (code == 304)
            {
                providerResult.success = true
                // The body of a 304 is ignored; success stays true even if neither cache nor
                // resource exists and the stream is null.
                providerResult.inputStream = openInputStream()
            }
            else if (!response.isSuccessful)
            {
                val exc = Exception("Request was not successful, code: " + code + " :- " + response.message)
                // The error body is read only to be logged; success stays false and no error is
                // set.
                val errorMessage = "Error response: ${responseBody.string()}"
                SdkUtils.logTrace(
                    this, feedName, errorMessage
                )
            }
            else
            {
                providerResult.success = true
                // With caching on, the body is copied to disk inside this try, so the monitor's
                // delay also caps that copy.
                providerResult.inputStream = readResponseStream(context, response, feedHandler)
            }

            // Parse the server time from the Date header
            val uiTimeStamp: Long? = parseServerTime(response)
            uiTimeStamp?.let {
                val difference = System.currentTimeMillis() - it
            }
            // Null when the Date header is missing or does not match httpDateFormat.
            providerResult.serverTime = parseServerTime(response)
        }
        catch (exc: Exception)
        {
            // Reached by failures from execute and the body copy, including the monitor's cancel.
            SdkUtils.logWarning(
                this, exc, feedName, "Network Error ${exc.localizedMessage}"
            )
            providerResult.error = Exception("Network Error ${exc.localizedMessage}", exc)
        }
        finally
        {
            // shutdownNow, unlike shutdown, also drops the pending delayed monitor, since
            // ScheduledThreadPoolExecutor by default still runs delayed tasks after a plain
            // shutdown.
            scheduledExecutorService.shutdownNow()
        }
        return providerResult
    }

    /**
     * Returns the Date header as epoch milliseconds, or null when it is absent or unparseable; a
     * ParseException from httpDateFormat lands in the catch.
     */
    fun parseServerTime(response: z_2): Long?
    {
        try
        {
            var serverTime: String = response.header("Date") ?: return null
            val dateNow = httpDateFormat.parse(serverTime)
            return when (dateNow)
            {
                null -> null
                else -> dateNow?.time
            }
        }
        catch (exc: Exception)
        {
            SdkUtils.logTrace(this, getFeedName(), "httpServerTime: null (Unknown)")
        }
        return null
    }

    /**
     * fetch, openInputStream and readResponseStream all name the cache file from the md5 of this
     * key.
     */
    fun getCacheKey(): String
    {
        return request.url + request.getCacheVariant()
    }

    /**
     * Copies the body into the cache file and returns a stream over that file. On IOException
     * before the body is read, or with the cache disabled, it returns a stream read directly from
     * the body; once part of the body is read, it returns null, so the load fails.
     */
    fun readResponseStream(context: Context, response: z_2, feedHandler: FeedHandler<*>): InputStream?
    {
        // Same md5 key that fetch uses to look up the stored ETag and Last-Modified.
        val key = getCacheKey().md5()
        val feedName = getFeedName()
        val body: a0_2? = response.body

        if (request.getCacheEnabled())
        {
            val cacheFile = File(context.filesDir, toCacheFileName(key))
            var bodyRead = false
            try
            {
                SdkUtils.logDebug(this, feedName, "Written to cache")
                SdkUtils.logDebug(this, feedName, "cacheFilename: ${toCacheFileName(key)}")
                // Written apart and then moved onto the cache file, so that two feeds of one url
                // loading together never read each other's half-written copy.
                val written = File.createTempFile(toCacheFileName(key), null, context.filesDir)
                // The temp file sits in the same directory as the cache file, so the later rename
                // stays within one file system.
                val source = written.sink().buffer()
                val bodySource = body!!.source()
                // Set right after source(), so an IOException from createTempFile or the file sink
                // still counts as nothing read.
                bodyRead = true

                // Reads up to 8 KiB per call into the sink's buffer; emitCompleteSegments writes
                // full segments to the file so memory stays bounded, and close writes the rest.
                while (bodySource.read(source.buffer, 8L * 1024) != -1L)
                {
                    source.emitCompleteSegments()
                }

                source.close()

                // ETag and Last-Modified are stored only after the body is on disk, so the next
                // conditional request refers to a copy that exists.
                response.header("Last-Modified")?.let { lastModRequest ->
                    feedHandler.setLastModifiedFor(key, lastModRequest)
                }
                response.header("ETag")?.let { etag -> feedHandler.setEtagFor(key, etag) }
                // The stream is opened before the rename; on Android's Linux file system an open
                // stream keeps reading the same file after it is renamed.
                val stream = FileInputStream(written)
                written.renameTo(cacheFile)
                return stream
            }
            catch (exc: IOException)
            {
                SdkUtils.logWarning(
                    this, exc, feedName,"Failed to load from cache: "
                )
                if (bodyRead) return null
            }
        }
        // With the cache disabled, the caller reads straight from the network body, after fetch's
        // monitor has already been shut down.
        return body?.source()?.inputStream()
    }


    /**
     * Logs each header at debug level; null logs nothing.
     */
    fun logHeaders(headers: p_2?)
    {
        if (headers == null) return

        for (i in 0 until headers.size)
        {
            val name = headers.name(i)
            // Credentials are not written to the log
            val value = if (name.equals("Authorization", ignoreCase = true)) "***" else headers.value(i)
            SdkUtils.logDebug(
                this, getFeedName(), "$name : $value")
        }
    }
}
