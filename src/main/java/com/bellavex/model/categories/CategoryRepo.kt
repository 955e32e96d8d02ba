/*
 * Keeps the category list in a LiveData that a feed fills, and tracks which categories are
 * selected. init builds a JSON request from the API's category URL, creates the feed and collects
 * its results on the main dispatcher, replacing categoryItems on each success. The other methods
 * read or change each item's own selected LiveData: selectAll and deselectAll report changes and
 * re-post the list, while updateSelected copies the user's favourites in quietly. The feed exists
 * only after init has found a URL, and clearDown or stopCategoryFeed stop it.
 */
package com.bellavex.model.categories

import androidx.lifecycle.MutableLiveData
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.api.Api
import com.bellavex.model.user.ReportingManager
import com.bellavex.model.user.ShuffleUser
import io.RequestHeaders
import io.FeedRequest
import io.HttpFeedLoader
import feedcore.FeedConfig
import session.AppSession
import logging.logDebug
import logging.logFine
import logging.logTrace
import logging.logWarning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object CategoryRepo : CommunicorpHeader() {

    // region - fields
    var feed: CategoryFeed? = null
        private set
    // endregion fields

    // region - public fields
    var categoryItems = MutableLiveData<List<CategoryItem>>()
    // endregion public fields

    // region - public
    fun clearDown() {
        stopCategoryFeed()
    }

    /**
     * An empty list also gives true, because 0 selected equals size 0. A null list gives false.
     */
    fun allSelected(): Boolean {
        var ret = false
        categoryItems.value?.let {
            val selectedCount = it.filter {
                it.selected.value == true
            }.size
            logDebug("selectedCount: $selectedCount, it.size: ${it.size}")
            if (selectedCount == it.size) ret = true
        }
        return ret
    }

    /** The ids of the categories selected now (the user's interests). */
    val selectedIds: List<Int>
        @JvmName("selectedIdNumbers")
        get() = categoryItems.value?.filter { it.selected.value == true }?.mapNotNull { it.id } ?: emptyList()

    fun countSelected(): Int {
        return categoryItems.value?.filter {
            it.selected.value == true
        }?.size ?: 0
    }

    fun deselectAll() {
        categoryItems.value?.let {
            it.forEach {
                if (it.selected.value == true) {
                    ReportingManager.reportFavouriteInfo(it, false)
                }
                it.selected.value = false
            }
        }
        // Setting the same list again still notifies observers, so they see the changed flags even
        // though the list itself is unchanged.
        categoryItems.value = categoryItems.value
    }

    /**
     * Ids with no matching item are skipped. For example, [3, 5] where only 3 exists gives just
     * that item's title, and null or an empty list gives "".
     */
    fun getCategoryString(categories: List<Int>?): String {
        val strings = mutableListOf<String>()
        categories?.forEach {
            val item = getItem(it)
            item?.let { strings.add(it.title.toString()) }
        }
        return strings.joinToString(",")
    }

    fun getFeedCategoryItems(): List<CategoryItem> {
        // Re-syncs the selection flags from the session user before filtering.
        updateSelected(AppSession.getInstance().getUser() as ShuffleUser)
        val ret = mutableListOf<CategoryItem>()
        // A synthetic "All" entry with id -1 always comes first, so two selected categories give a
        // list of size 3.
        val firstCategory = CategoryItem()
        firstCategory.title = "All"
        firstCategory.id = -1
        ret.add(firstCategory)
        categoryItems.value?.let { list ->
            ret.addAll(list.filter { it.selected.value == true })
        }
        return ret
    }

    fun getItem(id: Int?): CategoryItem? {
        categoryItems.value?.let { list ->
            return list.find {
                it.id == id
            }
        }
        return null
    }

    /**
     * With onlySelected false, every item is written whatever its flag. Each entry holds
     * content_id and content_type "category".
     */
    fun getItemsJson(onlySelected: Boolean = false): JSONObject {
        logDebug("getItemsJson()")
        val infoObject = JSONObject()
        try {
            // create the favourites
            val favouritesArray = JSONArray()
            categoryItems.value?.let { list ->
                list.forEach { item ->
                    if (onlySelected == false || item.selected.value == true) {
                        val idObject = JSONObject()
                        idObject.put("content_id", item.id)
                        idObject.put("content_type", "category")
                        favouritesArray.put(idObject)
                    }
                }
            }

            // put the favourites array into the info object
            infoObject.put("favourites", favouritesArray)
            logDebug("infoObject ${infoObject.toString(2)}")
        } catch (ex: Exception) {
            logTrace("Exception: ${ex.message}")
            ex.printStackTrace()
        }
        return infoObject
    }

    // indices are shifted up by one, past the page before the first item;
    // returns 0 when there are no items and -1 when the id isn't found
    fun getPageIndexFromId(id: Int?): Int {
        categoryItems.value?.let { list ->
            val index = list.indexOfFirst {
                it.id == id
            }
            // For example, with item ids [7, 9, 4], id 7 gives 1, id 9 gives 2 and id 4 gives 3.
            if (index >= 0) return index + 1
            return index
        }
        return 0
    }

    // get ids for items we have selected
    fun getSelectedIds(): List<String> {
        val ret = mutableListOf<String>()
        categoryItems.value?.let { list ->
            list.forEach {
                if (it.selected.value == true) ret.add(it.getId())
            }
        }
        return ret
    }

    fun getSelectedItems(): List<CategoryItem> {
        val ret = mutableListOf<CategoryItem>()
        categoryItems.value?.let { list ->
            list.forEach {
                if (it.selected.value == true) ret.add(it)
            }
        }
        return ret
    }

    fun init() {
        logFine("init()")
        val url = Api.getCategoryFeedUrl()
        // Without a URL nothing is built, so feed and categoryItems keep their current values.
        if (url.isNullOrEmpty()) return
        logFine("url: $url")

        // Replaces the inherited header builder on each call and is passed into the request.
        headerBuilder = RequestHeaders(contentType = "application/json")
        val request = FeedRequest("CategoryFeed", url, headerBuilder = headerBuilder)
        val feedConfig = FeedConfig(
            loader = HttpFeedLoader(request)
        )
        feed = CategoryFeed(feedConfig, onRequest)
        // The scope is not stored, so this loop ends only when the subscription channel closes.
        // The main dispatcher lets it set the LiveData value directly.
        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription()?.consumeEach { map ->
                when (val success = map.success) {
                    true -> {
                        logFine("Category feed refreshed successfully")
                        // New items bring their own selected flags, and updateSelected is not
                        // called here.
                        categoryItems.value = map.data
                        map.data?.forEach {
                        }
                    }
                    else -> {
                        // On error the previous categoryItems stay in place and only a log line is
                        // written.
                        map.error?.let {
                            it.logWarning(it, "Problem loading category feed")
                        } ?: logTrace("Problem loading category feed")
                    }
                }
            }
        }
    }

    fun selectAll() {
        categoryItems.value?.let {
            it.forEach {
                // Only items that are explicitly false are reported, but items whose flag is null
                // are still set to true.
                if (it.selected.value == false) {
                    ReportingManager.reportFavouriteInfo(it, true)
                }
                it.selected.value = true
            }
        }
        categoryItems.value = categoryItems.value
    }

    fun stopCategoryFeed() {
        // Does nothing when init never created a feed.
        feed?.stopFeed()
    }

    fun updateSelected(user: ShuffleUser?) {
        // Clearing first, like the re-selection below, sets items quietly: the user's favourites
        // are only read here, so nothing is reported.
        categoryItems.value?.forEach { it.selected.value = false }
        // Each favourite id is matched against every item, and ids not in the list are ignored. A
        // null user or null favourites leaves every item cleared.
        user?.favourites?.let { favourites ->
            favourites.categoryIds?.let { ids ->
                ids.forEach {
                    categoryItems.value?.let { items ->
                        items.forEach { item ->
                            if (item.id == it.id) {
                                item.selected.value = true
                            }
                        }
                    }
                }
            }
        }
    }
    // endregion public
}
