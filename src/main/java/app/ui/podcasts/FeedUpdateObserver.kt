/*
 * Pushes updated feed data into one of three list targets, chosen by type when the observer is
 * built. Case 0 ignores the emitted value and re-reads the selected series from SeriesRepo. Case 1
 * and every other case cast the emitted value to a list of BaseItem and do nothing when it is
 * null.
 */
package app.ui.podcasts

import androidx.lifecycle.Observer as v_2
import com.bellavex.model.BaseItem
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.view.adapter.podcasts.SeriesAdapter
import app.pelnefen.PelneFenFragment
import showdetail.ShowDetailPageFragment
import ie.communicorp.bellavex.R

/**
 * type selects how adapter is cast: 0 casts it to SeriesAdapter, 1 to PelneFenFragment, and any
 * other value to ShowDetailPageFragment. An adapter of the wrong kind throws ClassCastException.
 */
class FeedUpdateObserver(
        val adapter: Any,
        val type: Int
) : v_2<Any?> {
    override fun onChanged(t: Any?) {
        when (this.type) {
            0 -> {
                // A null selected series means no update is made.
                val selectedSeries = SeriesRepo.getSeriesSelected()
                if (selectedSeries != null) {
                    (this.adapter as SeriesAdapter).addAdditionalItemsAndSubmitList(selectedSeries)
                }
            }
            1 -> {
                val fragment = this.adapter as PelneFenFragment
                val items = t as List<BaseItem>?
                if (items == null) {
                    return
                }
                val pi = fragment.viewModel.podcastsFeed
                // The more-episodes button is added only while the feed reports another page. A
                // missing context gives it an empty label.
                val moreButton = if (pi.hasNextPage()) ButtonItem(fragment.context?.getString(R.string.misc_more_episodes) ?: "", 0) else null
                // A null fragment adapter turns this into a no-op.
                fragment.adapter?.addAndSubmitList(items, fragment.titleItem, moreButton)
            }
            else -> {
                val episodes = t as List<BaseItem>?
                if (episodes == null) {
                    return
                }
                (this.adapter as ShowDetailPageFragment).feedAdapter?.addAndSubmitList(episodes, null, null)
            }
        }
    }
}
