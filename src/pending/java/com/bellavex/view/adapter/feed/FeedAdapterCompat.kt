package com.bellavex.view.adapter.feed

import com.bellavex.model.podcasts.PodcastItem

/** Whether the item is a podcast episode, read as the property the adapter names. */
val PodcastItem.isPodcast: Boolean get() = isPodcast()

/** Whether the item is a listen-back episode, read as the property the adapter names. */
val PodcastItem.isPelneFen: Boolean get() = isPelneFen()
