package app.podcasts.newreleases

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavex.model.BaseItem
import com.bellavex.model.banners.BannerRepo
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import ie.communicorp.bellavex.R

class NewReleasesObserver(
    private val fragment: NewReleasesFragment,
    private val layoutManager: LinearLayoutManager
) : Observer<Any?> {
    private var observedAdapter: Any? = null

    /**
     * A null value submits nothing. Without a context, the label and button text fall back to
     * empty strings.
     */
    override fun onChanged(t: Any?) {
        (t as List<BaseItem>?)?.let { podcastItems ->
            // Add and submit items, check label
            val titleItem = TitleItem(
                fragment.context?.getString(R.string.misc_latest) ?: "",
                labelMode = true
            )
            // Add and submit items, check button
            val buttonItem = if (fragment.viewModel.podcastsFeed.hasNextPage() &&
                fragment.viewModel.podcastItems.value?.isNotEmpty() == true
            ) {
                // Shown only when the feed has another page and the current items are non-empty;
                // otherwise no button is submitted.
                ButtonItem(fragment.context?.getString(R.string.misc_see_more) ?: "", 0)
            } else {
                null
            }
            // With no adapter, nothing is submitted and no scroll observer is registered. A
            // ScrollToTopObserver is registered once per adapter.
            fragment.feedAdapter?.apply {
                addAndSubmitList(
                    podcastItems,
                    titleItem,
                    buttonItem,
                    BannerRepo.getBanner("podcast")
                )
            }?.also { adapter ->
                // Scroll to top if inserting at top of list
                if (adapter !== observedAdapter) {
                    adapter.registerAdapterDataObserver(
                        NewReleasesFragment.ScrollToTopObserver(
                            layoutManager
                        )
                    )
                    observedAdapter = adapter
                }
            }
        }
    }
}
