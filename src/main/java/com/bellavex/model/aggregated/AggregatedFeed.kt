/*
 * Turns an aggregated JSON response into one flat list of display items. onParseData reads the
 * provider stream with Gson (with PostProcessingEnabler registered), and createAggregatedList maps
 * each category into title, article, banner, video and podcast rows. The result replaces the
 * contents of aggregatedList, and that same list instance is returned as the handler data on every
 * parse.
 */
package com.bellavex.model.aggregated

import app.helpers.TransitionEvent as ParserHelpers

import com.bellavex.model.BaseItem
import com.bellavex.model.PostProcessingEnabler
import com.bellavex.model.articles.ArticleListItem
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.TitleItem
import com.bellavex.model.strings.StringRepo
import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed

import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult

import ie.communicorp.bellavex.R

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList

class AggregatedFeed(
    feedConfig: FeedConfig,
    onRequest: () -> Unit
) :
    Feed<List<BaseItem>>(feedConfig, onRequest) {

    /**
     * Reused across parses: it is cleared and refilled instead of replaced, so earlier results
     * that hold this reference see the new contents.
     */
    var aggregatedList: MutableList<BaseItem> = mutableListOf()

    /**
     * Within each category the order is title and articles, then banners, then the video block,
     * then the podcast block; the title can be repeated before each non-empty section, up to three
     * times. A null items list gives an empty result.
     */
    private fun createAggregatedList(items: ArrayList<AggregatedListItem>?): List<BaseItem> {
        val list = mutableListOf<BaseItem>()
        items?.forEach { category ->
            val categoryArticles = category.articles
            // If articles are null or empty, both the title and the articles are skipped, but
            // banners are still added without a title.
            if (!categoryArticles.isNullOrEmpty()) {
                category.title?.apply {
                    list.add(TitleItem(this))
                }
                categoryArticles.forEach {
                    list.add(it)
                }
            }
            category.banners?.forEach {
                list.add(it)
            }
            category.videos?.let {
                if (it.isNotEmpty()) {
                    category.title?.apply {
                        list.add(TitleItem(this))
                    }
                    list.add(
                        ArticleListItem().apply {
                            // Only the first 20 videos go into one ArticleListItem row. For
                            // example, 35 videos give one row of 20, followed by a see-more button
                            // carrying 2 and the category title, or "" when the title is null.
                            this.list.addAll(it.take(20))
                        }
                    )
                    list.add(
                        ButtonItem(
                            StringRepo[R.string.feed_see_more],
                            2, category.title ?: ""
                        )
                    )
                }
            }
            category.podcasts?.let {
                if (it.isNotEmpty()) {
                    category.title?.apply {
                        list.add(TitleItem(this))
                    }
                    // Podcasts are added as separate rows, at most 5 of them. Their see-more
                    // button carries 0 instead of the 2 used for videos.
                    list.addAll(it.take(5))
                    list.add(
                        ButtonItem(
                            StringRepo[R.string.feed_see_more],
                            0,
                            category.title ?: ""
                        )
                    )
                }
            }
        }
        return list
    }

    override fun onParseData(
        providerResult: ProviderResult,
        handlerResult: FeedResult<List<BaseItem>>
    ): FeedResult<List<BaseItem>> {
        // The provider result must have an input stream; if it is null, the !! throws
        // NullPointerException.
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream!!))
        val gson = GsonBuilder().apply {
            registerTypeAdapterFactory(PostProcessingEnabler())
        }
        // The result is cast to a nullable AggregatedResponse. When it is null, aggregatedList is
        // left as it was and the previous items are returned again.
        val feedResult =
            ParserHelpers.readJson(gson, intArrayOf(128), reader, AggregatedResponse::class.java) as AggregatedResponse?

        feedResult?.apply {
            aggregatedList.apply {
                clear()
                addAll(createAggregatedList(data))
            }
        }
        handlerResult.data = aggregatedList
        return handlerResult
    }
}
