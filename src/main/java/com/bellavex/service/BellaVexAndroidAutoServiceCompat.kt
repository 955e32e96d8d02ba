package com.bellavex.service

import android.support.v4.media.MediaBrowserCompat
import com.bellavex.model.androidauto.AndroidAutoRepo
import media.MediaSource2
import media.StreamService

// The repository's getters under the property names the service reads them by.

internal val AndroidAutoRepo.radioStationMediaItems: List<MediaBrowserCompat.MediaItem>?
    get() = getRadioStationMediaItems()

internal val AndroidAutoRepo.yourSeriesMediaItems: List<MediaBrowserCompat.MediaItem>?
    get() = getYourSeriesMediaItems()

internal val AndroidAutoRepo.pelneFenMediaItems: List<MediaBrowserCompat.MediaItem>?
    get() = getPelneFenMediaItems()

internal val AndroidAutoRepo.latestPodcastMediaItems: List<MediaBrowserCompat.MediaItem>?
    get() = getLatestPodcastMediaItems()

internal val AndroidAutoRepo.podcastsMediaItems: List<MediaBrowserCompat.MediaItem>?
    get() = getPodcastsMediaItems()

/** The source the service would play; the same as [StreamService.getSourceForService]. */
internal val StreamService.sourceForService: MediaSource2?
    get() = getSourceForService()
