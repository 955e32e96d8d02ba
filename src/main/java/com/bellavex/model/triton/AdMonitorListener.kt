package com.bellavex.model.triton

import com.bellavex.model.podcasts.PodcastItem

/**
 * Told by PlayerAdMonitor when a podcast starts or finishes playing and when an advert finishes.
 */
interface AdMonitorListener {
    fun serviceStarted(podcastItem: PodcastItem)
    fun serviceFinished(podcastItem: PodcastItem)
    fun adFinished(advert: TritonAudio)
}
