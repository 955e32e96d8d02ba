package com.bellavex.view.adapter.feed

import app.download.DownloadController
import app.items.PodcastViewModel
import com.bellavex.model.podcasts.PodcastItem
import com.renvolia.framework.base.player.Player2
import permission.PermissionRationale

/** Whether the item is a podcast episode, read as the property the adapter names. */
val PodcastItem.isPodcast: Boolean get() = isPodcast()

/** Whether the item is a listen-back episode, read as the property the adapter names. */
val PodcastItem.isPelneFen: Boolean get() = isPelneFen()

/** Binds the podcast row with the podcasts of the feed, which the adapter holds as a list. */
fun PodcastViewModel.bindPodcast(item: PodcastItem,
                                 shows: List<*>,
                                 player: Player2,
                                 downloadManager: DownloadController,
                                 permissionRationale: PermissionRationale,
                                 notificationText: String) =
    bindPodcast(item, ArrayList(shows), player, downloadManager, permissionRationale, notificationText)
