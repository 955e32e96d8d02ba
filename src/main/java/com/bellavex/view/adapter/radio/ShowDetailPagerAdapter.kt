/*
 * Pages a show's detail tabs, one page per id in titleIds, in that list's order. Each id picks its
 * title through ShowDetailTab. It is also passed to the page's ShowDetailPageFragment with the
 * show id.
 */
package com.bellavex.view.adapter.radio

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter as f0_2
import ie.communicorp.bellavex.R
import showdetail.ShowDetailPageFragment

class ShowDetailPagerAdapter(
    fm: FragmentManager,
    context: Context,
    private val showId: Int?,
    private val titleIds: ArrayList<Int>) : f0_2(fm) {

    /**
     * Tab ids as they appear in titleIds; value is the id, not the page position.
     */
    enum class ShowDetailTab(val value: Int) {
        PODCAST(0),
        SERIES(1),
        PELNEFEN(2);

        companion object {
            @JvmField
            val map = ShowDetailTab.values().associateBy(ShowDetailTab::value)
        }
    }

    private val tabTitles = mapOf(
        ShowDetailTab.PODCAST to context.getString(R.string.show_tab_podcasts),
        ShowDetailTab.SERIES to context.getString(R.string.show_tab_series),
        ShowDetailTab.PELNEFEN to context.getString(R.string.show_tab_listen_back))

    /**
     * Only the tabs listed in titleIds become pages, so a show can have fewer than three.
     */
    override fun getCount(): Int = titleIds.size

    override fun getPageTitle(position: Int): CharSequence? {
        // An id with no matching ShowDetailTab gives a null title.
        return titleIds[position].let { ShowDetailTab.map[it]?.let { tabTitles[it] } }
    }

    override fun getItem(position: Int): Fragment {
        val tabId = titleIds[position]
        val showDetailPageFragment = ShowDetailPageFragment()
        showDetailPageFragment.arguments = Bundle().apply {
            // The page gets the tab id, not its position: with titleIds [0, 2], page 1 receives 2.
            putInt("intent_position", tabId)
            // A null showId is passed as -1.
            putInt("intent_show", showId ?: -1)
        }
        return showDetailPageFragment
    }
}
