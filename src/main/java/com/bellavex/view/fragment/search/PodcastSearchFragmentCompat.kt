package com.bellavex.view.fragment.search

import com.bellavex.model.BaseItem
import com.bellavex.view.adapter.feed.FeedAdapter

/** Shows the items under the given heading row (FeedAdapter.addAndSubmitList with a header). */
internal fun FeedAdapter.setItems(items: List<BaseItem>, header: BaseItem?) =
    addAndSubmitList(items, header)
