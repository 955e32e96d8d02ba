package com.renvolia.framework.feed

import android.content.SharedPreferences
import logging.DebugManager as SdkUtils
import feedcore.FeedBase
import feedcore.FeedConfig
import feedcore.FeedResult
import io.HttpFeedLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import logging.LogRegistry

/**
 * Feed handles the processing
 * of response from server
 *
 */
abstract class Feed<DataType>(feedConfig: FeedConfig, private val onRequest: () -> Unit = {})
    : FeedBase<DataType>(feedConfig) {

    override var feedConfig: FeedConfig = feedConfig

    /**
     * Returns the name of the feed
     * which is stored in feedConfig.loader.request
     */
    val feedName: String
        get() = (feedConfig.loader as HttpFeedLoader).getFeedName()

    // VARIABLES
    var resultChannel: BroadcastChannel<FeedResult<DataType>> = BroadcastChannel(1)
    private val helper = FeedHelper<DataType>()
    open val handlerResult = FeedResult<DataType>()
    var task: Deferred<Unit>? = null

    /** When set, a multi feed running this feed logs each of its results. */
    var debug: Boolean = false

    /**
     * isRunning returns true if the task is not null
     */
    val isRunning: Boolean
        get() {
            return task != null
        }

    fun openSubscription(): ReceiveChannel<FeedResult<DataType>> {
        return resultChannel.openSubscription()
    }

    /**
     * Starts the feed but doesn't block the thread
     *
     * @param scope
     * @return [BroadcastChannel]
     */
    open suspend fun startFeedAsync(scope: CoroutineScope): BroadcastChannel<FeedResult<DataType>> {
        // While a task exists, this returns the existing channel without starting another load.
        if(isRunning) return resultChannel
        // Captured so the coroutine sends to this channel even if resultChannel is reassigned
        // later.
        val resultChannel = this.resultChannel
        // task is set before returning, so isRunning reads true straight away.
        val newTask = helper.startFeedAsync(
            scope,
            resultChannel,
            feedConfig.loader,
            this@Feed,
            feedConfig,
            handlerResult,
            onRequest
        )
        task = newTask
        scope.launch {
            // Only the launched coroutine waits here; the caller gets the channel straight away.
            newTask.await()
        }
        return resultChannel
    }

    // Unlike startFeedAsync, this does not check isRunning, and it suspends until the load
    // finishes.
    open suspend fun startFeedSync(scope: CoroutineScope): FeedResult<DataType> {
        task = helper.startFeedAsync(
            scope,
            resultChannel,
            feedConfig.loader,
            this@Feed,
            feedConfig,
            handlerResult,
            onRequest
        )
        task?.await()
        // This is the same handlerResult object passed to the helper on every run, not a new one.
        return handlerResult
    }

    /**
     * stopFeed cancels any sort of blocking
     * request that has been invoked but not
     * completed.
     */
    open fun stopFeed() {
        stopFeed(null)
    }

    private fun stopFeed(throwable: Throwable?) {
        if (throwable == null) {
            SdkUtils.logFine(this, "stopFeed")
        } else {
            LogRegistry.logger?.logFailure(SdkUtils.getTag(this), throwable, *arrayOf("stopFeed"))
        }
        // Clears the stored exception so handlerResult no longer carries the earlier failure.
        handlerResult.error = null
        helper.job?.cancel()
        task?.cancel()
        // Setting task to null makes isRunning false, so the next start runs again.
        task = null
    }

    //
    // FEED BASE
    //
    override fun getEtagFor(md5Url: String): String? {
        // Returns null until FeedInitializer has set the shared stores.
        if (eTags != null) {
            return eTags?.getString(md5Url, null)
        }
        return null
    }

    override fun getModifiedDateFor(md5Url: String): String? {
        if (modifiedDates != null) {
            return modifiedDates?.getString(md5Url, null)
        }
        return null
    }

    override fun setEtagFor(md5Url: String, eTag: String) {
        if (eTags != null) {
            // Here apply is Kotlin's scope function, and commit writes synchronously on the
            // calling thread.
            eTags?.edit()?.apply {
                putString(md5Url, eTag)
            }?.commit()
        }
    }

    override fun setLastModifiedFor(md5Url: String, httpLastModified: String) {
        if (modifiedDates != null) {
            modifiedDates?.edit()?.apply {
                putString(md5Url, httpLastModified)
            }?.commit()
        }
    }

    // Shared by every Feed instance and keyed by md5Url.
    companion object {
        internal var eTags: SharedPreferences? = null
        internal var modifiedDates: SharedPreferences? = null
    }

}
