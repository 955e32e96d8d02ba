package ui.web

import android.content.Intent
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.series.SeriesItem
import content.FeedEntry

/**
 * Hears the taps of a feed shown in a web-style list: its articles and entries, the series and
 * podcast "more" buttons, the menu and the retry button, and the intents its links start. A
 * listener with no use for a tap leaves it: each does nothing unless overridden.
 */
interface AIMWebViewListener {
    fun onArticleClicked(item: ArticleItem?) {}

    fun onArticleLongClicked(item: ArticleItem?) {}

    fun onFeedEntryClicked(entry: FeedEntry?) {}

    fun onMenuClicked() {}

    fun onSeriesClicked(item: SeriesItem) {}

    fun onSeriesMoreClicked(seriesItem: SeriesItem) {}

    fun onPodcastMoreClicked(podcastItem: PodcastItem) {}

    fun startIntent(intent: Intent?) {}

    fun onRetryClicked() {}
}
