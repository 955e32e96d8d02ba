package app.feed.adapter

import androidx.recyclerview.widget.DiffUtil

import com.bellavex.model.articles.ArticleItem

/**
 * Items are matched across list updates by id alone.
 */
class ArticleDiffCallback : DiffUtil.ItemCallback<ArticleItem>() {
  override fun areItemsTheSame(oldItem: ArticleItem, newItem: ArticleItem) =
    oldItem.id == newItem.id

  /**
   * Contents are judged by item equality, so a same-id item with other changed fields is rebound.
   */
  override fun areContentsTheSame(oldItem: ArticleItem, newItem: ArticleItem) =
    oldItem == newItem
}
