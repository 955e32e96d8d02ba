package com.bellavex.model.mixed

import com.bellavex.model.BaseItem
import com.bellavex.model.PostProcessingEnabler
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.banners.BannerItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.events.EventItem
import com.bellavex.model.live.LiveItem
import com.bellavex.model.moods.MoodItem
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.publishers.PublisherItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.shows.ShowItem
import com.bellavex.model.stations.StationItem
import com.bellavex.model.streams.StreamItem
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

/**
 * A content list that mixes kinds of item (liked items, last played, a stack's content):
 * {"data": [{"content_type": "podcast", ...}, {"content_type": "station", ...}, ...]}. Each entry
 * is read as the item its content_type names; entries of a kind the app does not know are left
 * out.
 */
class MixedFeed(config: FeedConfig, onRequest: () -> Unit) : Feed<List<BaseItem>>(config, onRequest) {

    private var itemList: List<BaseItem>? = null

    /**
     * A response that cannot be read keeps the previous list.
     */
    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<List<BaseItem>>): FeedResult<List<BaseItem>> {
        val stream = providerResult.inputStream ?: return handlerResult
        val reader = BufferedReader(InputStreamReader(stream))
        val gson = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .registerTypeAdapterFactory(PostProcessingEnabler())
            .create()
        val root = try {
            JsonParser.parseReader(reader)
        } catch (e: Exception) {
            null
        }
        val data = root?.takeIf { it.isJsonObject }?.asJsonObject?.get("data")
        if (data != null && data.isJsonArray) {
            itemList = data.asJsonArray.mapNotNull { element ->
                if (element.isJsonObject) readItem(gson, element.asJsonObject) else null
            }
        }
        // Before any list was read, an unreadable response is a parse error, not an empty success.
        handlerResult.data = itemList ?: throw IllegalStateException("no data array in the mixed list")
        return handlerResult
    }

    private fun readItem(gson: Gson, json: JsonObject): BaseItem? {
        val type = json.get("content_type")?.takeIf { it.isJsonPrimitive }?.asString
            ?: json.get("type")?.takeIf { it.isJsonPrimitive }?.asString
        val kind: Class<out BaseItem> = when (type) {
            "station" -> StationItem::class.java
            "stream" -> StreamItem::class.java
            "podcast", "episode", "pelnefen" -> PodcastItem::class.java
            "series" -> SeriesItem::class.java
            "show" -> ShowItem::class.java
            "article", "video" -> ArticleItem::class.java
            "event" -> EventItem::class.java
            "live" -> LiveItem::class.java
            "publisher" -> PublisherItem::class.java
            "mood" -> MoodItem::class.java
            "category" -> CategoryItem::class.java
            "banner" -> BannerItem::class.java
            else -> return null
        }
        return gson.fromJson(json, kind)
    }
}
