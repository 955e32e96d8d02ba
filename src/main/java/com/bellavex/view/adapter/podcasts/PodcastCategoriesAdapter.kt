/*
 * Shows podcast categories in a RecyclerView, with a footer row appended after them.
 * addFooterAndSubmitList builds the list with a trailing FooterItem on a background coroutine,
 * then submits it on the main thread for ListAdapter to diff with CategoryDiffCallback. Category
 * items get a data-bound CategoryViewHolder, which receives a fresh CategoryViewModel on each bind
 * and has it torn down in onViewRecycled; every other item gets a plain footer row. A click
 * reaches the shared CategoryClickListener only while the holder has its listener set.
 */
package com.bellavex.view.adapter.podcasts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.ButtonPodcastCategoryBinding
import app.items.CategoryViewModel
import app.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.bellavex.model.BaseItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.user.FooterItem
import ie.communicorp.bellavex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PodcastCategoriesAdapter(
  private val lifecycleOwner: LifecycleOwner?,
  private val listener: CategoryClickListener
) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(CategoryDiffCallback()) {

  /**
   * Differs from the footer's VIEW_TYPE of 0, which lets getItemViewType tell category rows from
   * the footer.
   */
  private val viewTypeItem = 1
  private val scope = CoroutineScope(Dispatchers.Default)

  fun addFooterAndSubmitList(list: List<BaseItem>?) {
    // A null list still yields a one-row list holding only the footer; for example, three
    // categories become four rows, with the footer last.
    scope.launch {
      // Create a footer item
      val result = if (list == null) {
        listOf(FooterItem())
      } else {
        // Add the footer etc
        list + listOf(FooterItem())
      }
      // submitList is called on the main thread, while the list itself is assembled on
      // Dispatchers.Default.
      withContext(Dispatchers.Main) {
        submitList(result)
      }
    }
  }

  /**
   * Any item that is not a CategoryItem, including the FooterItem, maps to the footer type.
   */
  override fun getItemViewType(position: Int): Int =
    when (getItem(position)) {
      is CategoryItem -> viewTypeItem
      else -> FooterViewHolder.VIEW_TYPE
    }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (itemCount == 0) {
      return
    }

    if (holder is CategoryViewHolder) {
      // This cast holds because only CategoryItem positions get view type 1, and only that type
      // creates a CategoryViewHolder.
      val category = getItem(position) as CategoryItem

      // A new view model per bind; it reports clicks to the holder, whose listener is dropped on
      // recycle and set again here.
      val viewModel = CategoryViewModel().apply {
        this.category = category
        this.title.value = category.title
        this.subtitle.value = category.imageUrl
        this.imageUrl.value = "#${category.buttonBackgroundColour}"
        this.view = holder
      }

      holder.listener = listener
      holder.binding.apply {
        lifecycleOwner = this@PodcastCategoriesAdapter.lifecycleOwner
        this.viewModel = viewModel
        executePendingBindings()
      }
    }
  }

  /**
   * The footer type is checked first; type 1 builds a category holder with the adapter's listener,
   * and any other type throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    if (viewType == FooterViewHolder.VIEW_TYPE) {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.row_footer, parent, false)
      FooterViewHolder(view)
    }
    else when (viewType) {
      viewTypeItem -> {
        val binding = ButtonPodcastCategoryBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        ).apply {
          lifecycleOwner = this@PodcastCategoriesAdapter.lifecycleOwner
        }
        CategoryViewHolder(binding, listener)
      }
      else -> throw ClassCastException("Unknown viewType $viewType")
    }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    // Clear the listener, view model, lifecycle owner and image load held by the recycled holder.
    if (holder is CategoryViewHolder) {
      holder.listener = null
      holder.binding.apply {
        // onCleared runs only if a view model is still bound; the next bind attaches a new one.
        this.viewModel?.onCleared()
        this.lifecycleOwner = null

        val context = holder.binding.root.context
        // Glide is asked to clear the image only when isContextAlive passes for the holder's
        // context.
        if (context.isContextAlive()) {
          Glide.with(context).clear(image)
        }
      }
    }
  }

  class CategoryViewHolder(val binding: ButtonPodcastCategoryBinding, var listener: CategoryClickListener?) :
    BaseViewHolder<CategoryViewModel>(binding.root), CategoryViewModel.CategoryListener {

    val root = binding.root

    /**
     * Clicks are ignored while the listener is null, which is the case from recycle until the next
     * bind.
     */
    override fun onCategorySelected(item: CategoryItem) {
      listener?.onCategoryClick(item)
    }

    companion object {
      const val VIEW_TYPE = 0
    }
  }

  class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
      const val VIEW_TYPE = 0
    }
  }
}
