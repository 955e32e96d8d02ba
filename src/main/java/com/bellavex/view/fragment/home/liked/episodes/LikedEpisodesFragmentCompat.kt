package com.bellavex.view.fragment.home.liked.episodes

import android.net.Uri
import android.widget.LinearLayout
import com.bellavex.model.podcasts.FilterSortInfo
import com.bellavex.model.podcasts.PodcastItem

/** Whether the episode has been played, as PodcastItem.isPlayed() gives it. */
internal val PodcastItem.isPlayed: Boolean
    get() = isPlayed()

/** Where the episode's download is stored; null while it is not downloaded. */
internal val PodcastItem.downloadFileUri: Uri?
    get() = getDownloadFileUri()

/**
 * Sets up the header between the episode and podcast lists: tapping it opens the filter and sort
 * choices for the episodes.
 */
internal fun LikedEpisodesFragment.initHeader(header: LinearLayout) {
    header.setOnClickListener { onFilterSortChanged(viewModel.filterSortInfo) }
}

/** Whether any filter is on now (FilterSortInfo.isFilterActive). */
internal fun FilterSortInfo.isFiltering(): Boolean = isFilterActive()
