/*
 * Parses the HTTP body of a category feed into a list of CategoryItem through
 * ParserHelpers.readJson with a CategoryResponse target. It logs the list, or a warning, and
 * stores it in the result that the Feed base class supplies.
 */
package com.bellavex.model.categories

import logging.AppLogger
import com.google.gson.GsonBuilder as d_2
import com.renvolia.framework.feed.Feed
import feedcore.FeedConfig
import feedcore.FeedResult
import feedcore.ProviderResult
import app.helpers.TransitionEvent as ParserHelpers
import java.io.BufferedReader
import java.io.InputStreamReader

class CategoryFeed constructor(feedConfig: FeedConfig, onRequest: () -> Unit) :
    Feed<List<CategoryItem>>(feedConfig, onRequest) {

    /**
     * This list survives between parses: when a response yields nothing, the warning is logged and
     * the previous list is returned unchanged.
     */
    private var categoryList: List<CategoryItem>? = null

    override fun onParseData(providerResult: ProviderResult, handlerResult: FeedResult<List<CategoryItem>>): FeedResult<List<CategoryItem>> {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream!!))

        (ParserHelpers.readJson(d_2(), intArrayOf(128), reader, CategoryResponse::class.java) as CategoryResponse?)?.also { categoriesResponse ->
            categoryList = categoriesResponse.data
            AppLogger.debug("categoryList: $categoryList")
        } ?: run {
            AppLogger.warn("categoriesResponse: null")
        }

        handlerResult.data = categoryList

        return handlerResult
    }
}
