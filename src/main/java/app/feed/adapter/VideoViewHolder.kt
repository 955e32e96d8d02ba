/*
 * Holds one data-bound video row and serves as the ArticleListener for its ArticleViewModel,
 * forwarding an opened article to the feed listener.
 */
package app.feed.adapter

import app.binding.VideoRowBinding
import app.items.ArticleViewModel
import logging.DebugManager as SdkUtils
import app.viewholder.BaseViewHolder

import com.bellavex.model.articles.ArticleItem
import com.bellavex.view.adapter.feed.FeedItemListener

class VideoViewHolder(
  val binding: VideoRowBinding,
  var listener: FeedItemListener?
) : BaseViewHolder<ArticleViewModel>(binding.root),
  ArticleViewModel.ArticleListener {

  val root = binding.root

  companion object {
    const val defaultId = 0
  }

  override fun openArticle(article: ArticleItem) {
    SdkUtils.logDebug(this, "onClick($article")
    // The adapter nulls listener when the row is recycled, so a call then is dropped.
    listener?.onArticleShared(article)
  }
}
