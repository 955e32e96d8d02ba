/*
 * Shows ArticleItem rows in a RecyclerView, diffed by ArticleDiffCallback. onCreateViewHolder
 * builds a data-bound video row tied to the given lifecycle owner, or a padding holder.
 * onBindViewHolder gives each video row a fresh ArticleViewModel and the shared listener.
 * onViewRecycled undoes that binding, so a reused row keeps no old model, listener, lifecycle
 * owner or image load.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.activity.q_2
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.VideoRowBinding
import app.items.ArticleViewModel

import com.bumptech.glide.Glide
import com.bellavex.model.articles.ArticleItem
import com.bellavex.view.adapter.feed.FeedItemListener
import com.bellavex.view.adapter.feed.PaddingViewHolder

class ArticleAdapter(
  val lifecycleOwner: LifecycleOwner,
  val listener: FeedItemListener
) : ListAdapter<ArticleItem, RecyclerView.ViewHolder>(ArticleDiffCallback()) {

  val videoType = 1
  val fallbackType = 2

  /**
   * Uses the article id as a stable id when it has one, else the position; for example, an item
   * without an id at position 4 gets 4.
   */
  override fun getItemId(position: Int) = getItem(position).id?.toLong() ?: position.toLong()

  /**
   * A non-null item maps to videoType and a null one to fallbackType, which onCreateViewHolder
   * turns into a padding row.
   */
  override fun getItemViewType(position: Int) =
    getItem(position)?.let { videoType } ?: fallbackType

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (itemCount == 0) return
    when (holder) {
      is VideoViewHolder -> {
        val article = getItem(position)
        val viewModel = ArticleViewModel()
        viewModel.bindArticle(article)
        viewModel.view = holder
        holder.binding.apply {
          this.viewModel = viewModel
          // Applies the new model at once, so the row shows the new article before it is laid out.
          executePendingBindings()
        }
        // Set again on every bind because onViewRecycled clears it.
        holder.listener = listener
      }

      is PaddingViewHolder -> {
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    when (viewType) {
      videoType -> {
        val binding = VideoRowBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        ).apply {
            // Gives the binding a lifecycle, so bound observable values can update the row.
            setLifecycleOwner(this@ArticleAdapter.lifecycleOwner)
          }
        VideoViewHolder(binding, listener)
      }

      fallbackType -> {
        PaddingViewHolder.Factory.create(parent)
      }

      else -> throw ClassCastException("Unknown viewType $viewType")
    }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    if (holder is VideoViewHolder) {
      holder.listener = null
      holder.binding.apply {
        viewModel?.onCleared()
        setLifecycleOwner(null)
        // Cancels the row's pending image load so it cannot land in a reused row; this is skipped
        // when q_2.p returns true for the context.
        if (!q_2.p(root.context)) {
          Glide.with(root.context).clear(image)
        }
      }
    }
  }
}
