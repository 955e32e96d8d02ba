/*
 * Declares the callbacks that feed rows call when the user acts on an item. There is a click
 * method per item type, extra actions for titles, podcasts and articles, and navigation calls. In
 * the code here, SeriesViewHolder forwards onSeriesClicked and ShowViewHolder forwards
 * onShowClicked, each only while its listener is non-null.
 */
package com.bellavex.view.adapter.feed

import android.content.Intent
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.events.EventItem
import com.bellavex.model.live.LiveItem
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.shows.ShowItem
import app.download.DownloadRequest

interface FeedItemListener {
    fun onTitleClicked(titleItem: TitleItem)
    fun onTitleMoreClicked(titleItem: TitleItem)
    fun onTitleActionClicked(titleItem : TitleItem)
    fun onButtonClicked(buttonItem: ButtonItem)
    /**
     * Called by ShowViewHolder when its ShowModel reports a click.
     */
    fun onShowClicked(showItem: ShowItem)
    fun onLiveClicked(liveItem: LiveItem)
    fun onCategoryClicked(categoryItem: CategoryItem)
    fun onPublisherClicked(publisherItem: PublisherItem)
    fun onMoodClicked(moodItem: MoodItem)
    fun onEventClicked(eventItem: EventItem)
    /**
     * Called by SeriesViewHolder when its SeriesModel reports a click.
     */
    fun onSeriesClicked(seriesItem: SeriesItem)
    fun onPodcastClicked(podcastItem: PodcastItem)
    fun onPodcastPlayClicked(podcastItem: PodcastItem)
    fun onPodcastDownloadClicked(podcastItem: PodcastItem)
    fun onArticleOpened(articleItem: ArticleItem)
    fun onArticleShared(articleItem: ArticleItem)

    // Navigation
    fun goBack()
    fun launchIntent(intent: Intent)
    fun onNavigationItemClicked(downloadRequest: DownloadRequest)
    fun openSeries(seriesItem: SeriesItem)
}
