/*
 * Loads a feed through a FeedProvider according to the configured loading strategy, parses the raw
 * stream with a FeedHandler into a reused FeedResult, and sends it on a channel. startFeedAsync
 * drives the flow: it resets the result, picks disk and/or network loading, stores the outcome in
 * the shared result field, and parses it through parseProviderResult. If a refresh interval is
 * set, it then schedules itself again and keeps the new task in job. Network loads go through
 * startProviderNetworkAttempt and handleFeedLoadError, which call each other to retry failures.
 */
package com.renvolia.framework.feed

import logging.DebugManager as SdkUtils
import com.renvolia.framework.base.feed.LoadingStrategy
import com.renvolia.framework.utils.extensions.startJob
import com.renvolia.framework.utils.extensions.startTaskAsync
import feedcore.FeedConfig
import feedcore.FeedHandler
import feedcore.FeedProvider
import feedcore.FeedResult
import feedcore.ProviderResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FeedHelper<DataType> {

    // region Companion methods
    companion object {
        /**
         * Parses only when the provider supplied a stream; a missing stream marks the result
         * failed without touching its data or error. On a parser exception the error is stored and
         * success cleared, so callers read failure from handlerResult rather than from a thrown
         * exception.
         */
        fun <T> parseProviderResult(
            name: String,
            providerResult: ProviderResult,
            handler: FeedHandler<T>,
            handlerResult: FeedResult<T>
        ) {
            providerResult.inputStream?.let { inputStream ->
                try {
                    handler.onParseData(providerResult, handlerResult)
                    handlerResult.success = true
                } catch (pe: Exception) {
                    SdkUtils.logWarning(
                        inputStream, pe,
                        name, "Error parsing the feed"
                    )

                    handlerResult.apply {
                        error = pe
                        success = false
                    }
                }
            } ?: run {
                handlerResult.success = false
            }
        }

    }
    // endregion

    // region Variables
    var job: Deferred<Unit>? = null
    /**
     * Holds the last provider result; written by startFeedAsync and also by the background network
     * job of DISK_THEN_NETWORK, so it can change after the disk result was sent.
     */
    var result = ProviderResult()
    // endregion

    // region Internal methods
    suspend fun startProviderNetworkAttempt(
        retryCount: Int,
        provider: FeedProvider<*>,
        providerResult: ProviderResult?,
        feedConfig: FeedConfig,
        handler: FeedHandler<DataType>
    ): ProviderResult {
        // Any provider result whose success is null or false counts as a failure, as does a thrown
        // exception; both go to handleFeedLoadError, which may call back here with retryCount
        // raised by one.
        return try {
            val r = provider.loadFromNetwork(handler)

            when (r.success) {
                null, false -> {
                    val exception = Exception("Error loading feed")
                    SdkUtils.logTrace(this, exception.message ?: "")

                    handleFeedLoadError(
                        provider,
                        r, retryCount, exception, feedConfig, handler
                    )
                }

                else -> {
                    r
                }
            }
        } catch (e: Exception) {
            SdkUtils.logWarning(this, e, "Error loading feed")

            // On an exception there is no new result, so the result passed in (the previous
            // attempt's, or null on the first try) decides whether a retry is allowed and what is
            // returned.
            handleFeedLoadError(
                provider,
                providerResult,
                retryCount,
                e, feedConfig, handler
            )
        }
    }

    suspend fun startProviderNetworkFallbackToDisk(
        provider: FeedProvider<*>,
        feedConfig: FeedConfig,
        handler: FeedHandler<DataType>
    ): ProviderResult {
        // A network failure keeps success false but swaps in the disk stream; parseProviderResult
        // later sets success true if that stream parses.
        return startProviderNetworkAttempt(0, provider, null, feedConfig, handler).apply {
            when (success) {
                null, false -> {
                    inputStream = provider.loadFromDisk()
                }
                else -> {}
            }
        }
    }

    suspend fun handleFeedLoadError(
        provider: FeedProvider<*>,
        providerResult: ProviderResult?,
        retryCount: Int,
        e: Exception,
        feedConfig: FeedConfig,
        handler: FeedHandler<DataType>
    ): ProviderResult {
        // 4xx responses are client errors and are not retried
        val sender1 = providerResult == null || providerResult.statusCode !in 400..499
        // Despite the name, this is true while retries remain. With maxLoadErrors of 3, attempts
        // run with retryCount 0, 1, 2 and 3, so four loads in all before giving up.
        val tooManyRetries = retryCount < feedConfig.maxLoadErrors

        return if (tooManyRetries && sender1) {
            SdkUtils.logFine(this, provider.getName(), "Retrying...")
            delay(300)
            startProviderNetworkAttempt(retryCount + 1, provider, providerResult, feedConfig, handler)
        } else {
            if (!tooManyRetries)
                SdkUtils.logFine(this, provider.getName(), "Exceeded max load errors")
            else if (!sender1)
                SdkUtils.logFine(this, provider.getName(), "Will not attempt retry, sender is in error")

            // Returns the last failed result if there is one, so its status code reaches the
            // caller; otherwise a fresh failed result carrying the exception.
            providerResult ?: ProviderResult(
                success = false,
                error = e
            )
        }
    }
    // endregion

    fun startFeedAsync(
        parentScope: CoroutineScope,
        channel: SendChannel<FeedResult<DataType>>,
        provider: FeedProvider<*>,
        handler: FeedHandler<DataType>,
        feedConfig: FeedConfig,
        handlerResult: FeedResult<DataType>,
        onRequest: () -> Unit
    ): Deferred<Unit> = parentScope.startTaskAsync {
        // Exits before any reset if the channel is closed or this task was cancelled, leaving
        // handlerResult as it was.
        if (channel.isClosedForSend || coroutineContext[Job]?.isActive == false) return@startTaskAsync

        SdkUtils.logDebug(this@FeedHelper, provider.getName(), "startFeedAsync")
        SdkUtils.logFine(this@FeedHelper, provider.getName(), "Feed loading strategy :- ${feedConfig.loadingStrategy}")

        // handlerResult is reused across runs and refreshes, so stale data and error from the
        // previous run are cleared first.
        handlerResult.data = null
        handlerResult.success = null
        handlerResult.statusCode = -1
        handlerResult.error = null

        onRequest()

        result = when (feedConfig.loadingStrategy) {
            LoadingStrategy.NETWORK_FALLBACK_TO_DISK -> {
                startProviderNetworkFallbackToDisk(provider, feedConfig, handler)
            }

            LoadingStrategy.DISK_THEN_NETWORK -> {
                val diskResult = ProviderResult(success = false)

                // When the disk has a stream, it is returned at once and a separate job fetches
                // from the network; that job sends the same handlerResult object a second time
                // only if the network load succeeds.
                val sender1 = diskResult.run {
                    inputStream = provider.loadFromDisk()
                    inputStream != null
                }

                diskResult.success = sender1

                if (sender1) {
                    parentScope.startJob {
                        val networkResult = startProviderNetworkAttempt(0, provider, null, feedConfig, handler)
                        if (networkResult.success == true) {
                            result = networkResult
                            parseProviderResult(provider.getName(), result, handler, handlerResult)
                            if (!channel.isClosedForSend) channel.send(handlerResult)
                        }
                    }

                    diskResult
                } else {
                    // With no disk stream, the failed disk result is passed in as the prior
                    // result, so it is what comes back if every network attempt fails.
                    startProviderNetworkAttempt(0, provider, diskResult, feedConfig, handler)
                }
            }

            LoadingStrategy.NETWORK_ONLY -> {
                startProviderNetworkAttempt(0, provider, null, feedConfig, handler)
            }

            LoadingStrategy.DISK_ONLY -> {
                val diskResult = ProviderResult(success = false)

                // Success here only means a stream exists; parsing below decides the final
                // outcome.
                diskResult.apply {
                    inputStream = provider.loadFromDisk()
                    success = inputStream != null
                }
            }
        }

        result.let { r ->
            handlerResult.statusCode = r.statusCode
            handlerResult.error = r.error

            val lm = r.lastModified
            handlerResult.extra = r.extra

            parseProviderResult(provider.getName(), r, handler, handlerResult)

            // Checked again because loading and parsing may take long enough for the channel to
            // close or the task to be cancelled.
            if (channel.isClosedForSend || coroutineContext[Job]?.isActive == false) return@startTaskAsync

            channel.send(handlerResult)

            // A refresh interval of -1 disables refreshing; any other value waits that long, then
            // starts a new load whose task replaces the one stored in job.
            if (feedConfig.refreshInterval != -1L) {
                job = parentScope.startTaskAsync {
                    delay(feedConfig.refreshInterval)

                    job = startFeedAsync(
                        parentScope, channel, provider, handler,
                        feedConfig, handlerResult, onRequest
                    )
                }
            }
        }
    }
}
