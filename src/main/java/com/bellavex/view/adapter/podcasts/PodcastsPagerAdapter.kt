/*
 * Supplies the podcast pager with one fragment and one title per page. Each position from the
 * pager is looked up in PodcastType.map, so page order follows each constant's value rather than
 * its declaration order. Titles are read from resources once, at construction. A position with no
 * matching type gets a plain Fragment and a null title.
 */
package com.bellavex.view.adapter.podcasts

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.podcasts.PodcastCategoriesFragment
import app.podcasts.newreleases.NewReleasesFragment
import app.podcasts2.PodcastMyEpisodesFragment
import app.ui.podcasts.SeriesFollowingFragment
import com.bellavex.view.fragment.home.podcasts.publishers.PodcastPublishersFragment
import ie.communicorp.bellavex.R
import podcast.home.PodcastHomeFragment

/**
 * [FragmentPagerAdapter] implementation to display the different podcast pages.
 */
class PodcastsPagerAdapter(context: Context, manager: FragmentManager) : FragmentPagerAdapter(manager) {

    /**
     * Positions 0 to 5 are all covered only because the values run contiguously from 0 with no
     * gaps or repeats.
     */
    override fun getCount(): Int {
        return PodcastType.values().size
    }

    /**
     * The strings are resolved once from the constructor's context and kept, so later changes to
     * the context's resources do not reach these titles.
     */
    private val titlesByType = mapOf(
            PodcastType.HOME to context.getString(R.string.podcasts_title_home),
            PodcastType.MY_EPISODES to context.getString(R.string.podcasts_title_my_episodes),
            PodcastType.SUBSCRIPTIONS to context.getString(R.string.podcasts_title_following),
            PodcastType.CATEGORIES to context.getString(R.string.podcasts_title_categories),
            PodcastType.PUBLISHERS to context.getString(R.string.podcasts_title_publishers),
            PodcastType.NEW_RELEASES to context.getString(R.string.podcasts_title_new_releases))

    override fun getPageTitle(position: Int): CharSequence? {
        // For example, position 4 maps to PUBLISHERS and its title, while position 9 maps to
        // nothing and returns null.
        return PodcastType.map[position]?.let { titlesByType[it] }
    }

    override fun getItem(position: Int): Fragment {
        return when (PodcastType.map[position]) {
            PodcastType.HOME -> PodcastHomeFragment()
            PodcastType.MY_EPISODES -> PodcastMyEpisodesFragment()
            PodcastType.SUBSCRIPTIONS -> SeriesFollowingFragment()
            PodcastType.CATEGORIES -> PodcastCategoriesFragment()
            PodcastType.PUBLISHERS -> PodcastPublishersFragment()
            PodcastType.NEW_RELEASES -> NewReleasesFragment()
            else -> Fragment()
        }
    }

    /**
     * Podcast pages; [value] is the page position.
     */
    enum class PodcastType(val value: Int) {
        HOME(0),
        MY_EPISODES(1),
        SUBSCRIPTIONS(2),
        CATEGORIES(3),
        PUBLISHERS(4),
        NEW_RELEASES(5);

        companion object {

            /**
             * associateBy keeps the last constant for a repeated value, so each value must stay
             * unique to keep every page reachable.
             */
            val map = values().associateBy(PodcastType::value)
        }
    }
}
