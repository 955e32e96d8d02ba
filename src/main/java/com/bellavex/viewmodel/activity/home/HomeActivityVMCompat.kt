package com.bellavex.viewmodel.activity.home

import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ChannelIterator

/**
 * Lets a feed's result channel be read with `for`: a subscription opened at the loop's start, so
 * it hears each result the feed sends from then on.
 */
operator fun <E> BroadcastChannel<E>.iterator(): ChannelIterator<E> = openSubscription().iterator()

/** The loaded item of a feed result, under the name the deep-link loaders read it by. */
val <T> feedcore.FeedResult<T>.item: T? get() = data
