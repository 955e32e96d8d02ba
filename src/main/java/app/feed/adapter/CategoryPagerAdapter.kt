/*
 * Builds one VideoCategoryFragment page for each CategoryItem, titled by that category. A null
 * list gives zero pages.
 */
package app.feed.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.bellavex.model.categories.CategoryItem

import ui.category.VideoCategoryFragment

class CategoryPagerAdapter(
  manager: FragmentManager,
  val categories: List<CategoryItem>?
) : FragmentPagerAdapter(manager) {

  override fun getCount(): Int {
    return categories?.size ?: 0
  }

  override fun getPageTitle(position: Int): CharSequence? {
    // A null title shows as an empty string.
    return categories?.get(position)?.title ?: ""
  }

  override fun getItem(position: Int): Fragment {
    return VideoCategoryFragment().apply {
      arguments = Bundle().apply {
        // A null list or entry falls back to an empty CategoryItem, passed to the fragment under
        // the key intent_category.
        val category = categories?.get(position) ?: CategoryItem()
        putSerializable("intent_category", category)
      }
    }
  }

}
