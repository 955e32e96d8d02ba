package com.bellavex.model.search

import feedcore.BaseFeedRequest
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel

/** Points the request at [url] (a search term's url); the setter of [BaseFeedRequest.url] as Java code calls it. */
fun BaseFeedRequest.setUrl(url: String) {
    this.url = url
}

/** A subscription to the feed's results from now on (the minified openSubscription). */
fun <E> BroadcastChannel<E>.q(): ReceiveChannel<E> = openSubscription()
