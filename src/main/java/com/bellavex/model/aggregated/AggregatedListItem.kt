package com.bellavex.model.aggregated

import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.banners.BannerItem
import com.bellavex.model.podcasts.PodcastItem
import java.io.Serializable

/**
 * One category of the aggregated feed: its title and the articles, banners, videos and podcasts
 * filed under it. Any list may be missing.
 */
class AggregatedListItem : Serializable {
    var title: String? = null

    var articles: List<ArticleItem>? = null

    var banners: List<BannerItem>? = null

    var videos: List<ArticleItem>? = null

    var podcasts: List<PodcastItem>? = null

    override fun toString(): String = "AggregatedListItem(title=$title)"
}
