package com.bellavex.model.search

import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.streams.StreamItem
import java.io.Serializable

/**
 * What a search found, by kind: series, episodes and stations (streams). Any list may be
 * missing. Read-only, so a checked list stays non-null where it is used.
 */
class SearchListItem : Serializable {
    val series: List<SeriesItem>? = null

    val podcast: List<PodcastItem>? = null

    val stream: List<StreamItem>? = null

    override fun toString(): String = "SearchListItem(series=${series?.size}, podcast=${podcast?.size}, stream=${stream?.size})"
}
