/*
 * Drives a three-tab pager of liked content. LikedType ties each tab position to a kind of
 * content, and getCount uses the number of kinds. getPageTitle and getItem look the position up in
 * LikedType.map, then return a title resolved at construction or a new fragment for that kind.
 */
package com.bellavex.view.adapter.liked

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bellavex.view.fragment.home.liked.episodes.LikedEpisodesFragment
import com.bellavex.view.fragment.home.liked.pelnefen.LikedPelneFenFragment
import com.bellavex.view.fragment.home.liked.stations.LikedStationsFragment
import ie.communicorp.bellavex.R

class LikedPagerAdapter(context: Context, manager: FragmentManager) : FragmentPagerAdapter(manager) {

  enum class LikedType(val value: Int) {
    EPISODES(0),
    STATIONS(1),
    LISTEN_BACK(2);
    companion object {
      /**
       * Keyed by value, so map[1] gives STATIONS, and a position with no matching value gives
       * null.
       */
      val map = LikedType.values().associateBy(LikedType::value)
    }
  }

  /**
   * Titles are read from the context once, in the constructor; the context is not kept as a
   * property afterwards.
   */
  private val titles = mapOf(
    Pair(LikedType.EPISODES, context.getString(R.string.liked_title_episodes)),
    Pair(LikedType.STATIONS, context.getString(R.string.liked_title_stations)),
    Pair(LikedType.LISTEN_BACK, context.getString(R.string.liked_title_listen_back)),
  )

  // This determines the number of tabs.
  override fun getCount(): Int = LikedType.values().size

  // This determines the title for each tab.
  override fun getPageTitle(position: Int): CharSequence? {
    val likedType = LikedType.map[position]
    // A position outside 0..2 has no LikedType and so gets a null title.
    return likedType?.let { type -> titles[type] }
  }

  // Returns the fragment to display for the current page.
  override fun getItem(position: Int): Fragment {
    // Any position without a LikedType falls through to an empty Fragment rather than throwing.
    return when (LikedType.map[position]) {
      LikedType.EPISODES -> LikedEpisodesFragment()
      LikedType.STATIONS -> LikedStationsFragment()
      LikedType.LISTEN_BACK -> LikedPelneFenFragment()
      else -> Fragment()
    }
  }
}
