package com.bellavex.viewmodel.fragment.home.podcasts.newreleases

import com.bellavex.model.podcasts.FilterSortInfo
import com.bellavex.model.podcasts.PodcastsFeed

/** Sets the filter and sort choices the feed applies to its items. */
internal fun PodcastsFeed.setFilterSortInfo(info: FilterSortInfo) {
    filterSortInfo = info
}
