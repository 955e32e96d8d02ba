package com.bellavex.viewmodel.fragment.home.podcasts.myepisodes

import com.bellavex.model.podcasts.FilterSortInfo
import com.bellavex.model.podcasts.PodcastsFeed

/*
 * The names PodcastMyEpisodesFragmentVM calls for members the feed and the filter have under other
 * names.
 */

/** The feed's episodes that pass its filter, in its sort order. */
internal val PodcastsFeed.filteredItems: List<com.bellavex.model.podcasts.PodcastItem>
    get() = getFilteredItems()

/** Whether any filter is on. */
internal fun FilterSortInfo.isFiltering(): Boolean = isFilterActive()
