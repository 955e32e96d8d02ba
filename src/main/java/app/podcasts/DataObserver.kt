/*
 * A LiveData observer that does one of two jobs, chosen by type. With type 0 it passes each
 * non-null category list to the adapter together with a footer. With any other type it rebuilds
 * the show detail fragment's tab pager from ShowDetailRepo. The runtime class of target must match
 * the type, or the cast throws ClassCastException.
 */
package app.podcasts

import androidx.lifecycle.Observer
import com.bellavex.model.BaseItem
import com.bellavex.model.showdetail.ShowDetailRepo
import com.bellavex.view.adapter.podcasts.PodcastCategoriesAdapter
import com.bellavex.view.adapter.radio.ShowDetailPagerAdapter
import showdetail.ShowDetailFragment

// Type 0 feeds a categories adapter; any other type builds the pager of a show detail fragment
class DataObserver(val target: Any, val type: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                val adapter = target as PodcastCategoriesAdapter
                // A null list is skipped, so the adapter keeps its current items.
                val list = data as List<BaseItem>?
                if (list != null) adapter.addFooterAndSubmitList(list)
            }
            else -> {
                // Add pager here
                val target = target as ShowDetailFragment
                val context = target.context
                // A detached fragment has no context, so no pager is built.
                context?.let {
                    // Tabs keep the order podcast, series, listen back, and a null or empty repo
                    // list adds no tab; with only series and listen back filled, tabs is
                    // [SERIES.value, PELNEFEN.value].
                    val tabs = arrayListOf<Int>()

                    if (!ShowDetailRepo.podcasts.value.isNullOrEmpty()) tabs.add(ShowDetailPagerAdapter.ShowDetailTab.PODCAST.value) // Podcast
                    if (!ShowDetailRepo.series.value.isNullOrEmpty()) tabs.add(ShowDetailPagerAdapter.ShowDetailTab.SERIES.value) // Series
                    if (!ShowDetailRepo.pelneFen.value.isNullOrEmpty()) tabs.add(ShowDetailPagerAdapter.ShowDetailTab.PELNEFEN.value) // Listen back

                    // The tabs come from repo state; the delivered data is not read in this
                    // branch.
                    target.binding.viewPager.adapter = ShowDetailPagerAdapter(target.childFragmentManager, context, target.show?.id, tabs)
                    target.binding.tabLayout.setupWithViewPager(target.binding.viewPager)

                    // Every change sends the pager back to its first tab.
                    target.binding.viewPager.currentItem = 0
                }
            }
        }
    }
}
