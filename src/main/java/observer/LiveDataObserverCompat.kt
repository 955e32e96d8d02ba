package observer

import com.bellavex.model.BaseItem
import com.bellavex.model.banners.BannerItem
import com.bellavex.model.live.LiveItem
import com.bellavex.model.podcasts.FilterSortInfo
import com.bellavex.view.adapter.feed.FeedAdapter

/**
 * addAndSubmitList for a list observed without its element type: the rows that are items are
 * submitted, in order.
 */
internal fun FeedAdapter.addAndSubmitList(
    list: List<*>,
    header: BaseItem? = null,
    button: BaseItem? = null,
    topBanner: BannerItem? = null,
    topLiveItem: LiveItem? = null
) = addAndSubmitList(list.filterIsInstance<BaseItem>(), header, button, topBanner, topLiveItem)

/** Whether any filter is on now (FilterSortInfo.isFilterActive). */
internal fun FilterSortInfo.isFiltering(): Boolean = isFilterActive()
