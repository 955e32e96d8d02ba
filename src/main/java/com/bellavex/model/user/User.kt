/*
 * Sends user-profile changes to the backend and keeps the locally stored user in step with them.
 * Most public methods check the user and the target URL first, and call the callback with false if
 * either is missing. They then build a FeedRequest with Api.getHeader(), wrap it in a network-only
 * FeedConfig, and run an UpdateUserFeed or UserTokenFeed on a fresh main-thread coroutine. Each
 * result's success flag is passed to the callback, with null treated as false. Methods that PATCH
 * the update-user URL first call Api.getUserToken and stop with false when the pair's second value
 * is null or empty. Several methods change the user and save it with writeUser before the request,
 * so the local copy changes even if the network call fails.
 */
package com.bellavex.model.user

import app.account.UserEventListener
import account.ShuffleUserBase
import android.util.Pair

import java.util.function.Consumer

import com.bellavex.App as AppInstance

import com.bellavex.model.api.Api
import com.bellavex.model.categories.CategoryRepo
import com.bellavex.model.database.DatabaseManagerFactory
import com.bellavex.model.freelisten.FreeListenRepo
import com.bellavex.model.lastplayed.LastPlayedRepo
import com.bellavex.model.like.LikeRepo
import com.bellavex.model.like.likeditems.LikedItemsRepo
import com.bellavex.model.revenuecat.RevenueCatManager
import com.bellavex.model.serendipity.SerendipityManager
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.series.SeriesRepo
import com.bellavex.model.stations.StationRepo
import com.renvolia.framework.base.feed.HttpMethod
import com.renvolia.framework.base.feed.LoadingStrategy

import feedcore.FeedConfig

import io.FeedRequest
import io.HttpFeedLoader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

import logging.DebugManager as SdkUtils

import org.json.JSONArray
import org.json.JSONObject

import session.AppSession as SessionManager

/**
 * Holds no state of its own; everything it reads or changes lives in the repos, the session, the
 * preferences or the database.
 */
object User {
    fun updateStations(user: ShuffleUser?, callback: Consumer<in Boolean?>?) {
        val updateUserUrl = Api.getUpdateUserUrl()
        // An empty URL is rejected the same way as a null one, so no request is ever built with a
        // blank address.
        if (user == null || updateUserUrl == null || updateUserUrl.length == 0) {
            callback?.accept(false)
            return
        }
        // The token lookup is asynchronous, and the rest of the work continues in
        // updateStationsCallback once the pair arrives.
        Api.getUserToken(user.uid) { updateStationsCallback(callback, updateUserUrl, it) }
    }

    /**
     * Sends the whole current StationRepo.stationIds list, not a diff. For example, ids 3 and 8
     * give
     * {"favourites":[{"content_id":3,"content_type":"station"},{"content_id":8,"content_type":"station"}]}.
     */
    private fun updateStationsCallback(callback: Consumer<in Boolean?>?, updateUserUrl: String, it: Pair<Int?, String?>) {
        if (!it.second.isNullOrEmpty()) {
            val body = JSONObject()
            val array = JSONArray()
            for (stationId in StationRepo.stationIds) {
                val stationJson = JSONObject()
                stationJson.put("content_id", stationId)
                stationJson.put("content_type", "station")
                array.put(stationJson)
            }
            body.put("favourites", array)
            SdkUtils.logDebug(this, "userJson: $body")

            val req = FeedRequest(
                "UserUpdateFeed",
                updateUserUrl,
                headerBuilder = Api.getHeader(),
                method = HttpMethod.PATCH,
                postBody = body.toString()
            )
            val cfg = FeedConfig(
                loadingStrategy = LoadingStrategy.NETWORK_ONLY,
                loader = HttpFeedLoader(req)
            )

            // A new scope is created per call and the job is not kept, so callers have no handle
            // to cancel the request.
            CoroutineScope(Dispatchers.Main).launch {
                // The result reaches the callback only through the block given to
                // refreshUserFromAPI, so the local user is refreshed from the API before the
                // caller hears the outcome.
                UpdateUserFeed(cfg).startFeedAsync(this).openSubscription().consumeEach { feedResult ->
                    DatabaseManagerFactory.database.refreshUserFromAPI {
                        if (callback != null) {
                            callback.accept(feedResult.success ?: false)
                        }
                    }
                }
            }
            // Returning here skips the trailing false, which is only meant for an empty second
            // value in the pair.
            return
        }
        callback?.accept(false)
    }

    fun updateCategories(user: ShuffleUser?, callback: Consumer<in Boolean?>?) {
        val updateUserUrl = Api.getUpdateUserUrl()
        if (user == null || updateUserUrl == null || updateUserUrl.length == 0) {
            callback?.accept(false)
            return
        }
        Api.getUserToken(user.uid) { updateCategoriesCallback(callback, updateUserUrl, it) }
    }

    /**
     * Mirrors updateStationsCallback, but takes ids from CategoryRepo.selectedIds and tags each
     * entry with content_type "category". Unlike the stations version it is public.
     */
    fun updateCategoriesCallback(callback: Consumer<in Boolean?>?, updateUserUrl: String, it: Pair<Int?, String?>) {
        if (!it.second.isNullOrEmpty()) {
            val body = JSONObject()
            val array = JSONArray()
            for (categoryId in CategoryRepo.selectedIds) {
                val categoryJson = JSONObject()
                categoryJson.put("content_id", categoryId)
                categoryJson.put("content_type", "category")
                array.put(categoryJson)
            }
            body.put("favourites", array)
            SdkUtils.logDebug(this, "userJson: $body")
            val req = FeedRequest(
                "UserUpdateFeed",
                updateUserUrl,
                headerBuilder = Api.getHeader(),
                method = HttpMethod.PATCH,
                postBody = body.toString()
            )
            val cfg = FeedConfig(
                loadingStrategy = LoadingStrategy.NETWORK_ONLY,
                loader = HttpFeedLoader(req)
            )
            CoroutineScope(Dispatchers.Main).launch {
                UpdateUserFeed(cfg).startFeedAsync(this).openSubscription().consumeEach { feedResult ->
                    DatabaseManagerFactory.database.refreshUserFromAPI {
                        if (callback != null) {
                            callback.accept(feedResult.success ?: false)
                        }
                    }
                }
            }
            return
        }
        callback?.accept(false)
    }

    fun followUserSeries(user: ShuffleUser?, series: SeriesItem, callback: Consumer<in Boolean?>?) {
        SdkUtils.logDebug(this, "subscribeUserSeries()")
        val userFeedUrl = Api.getUserFeedUrl()
        SdkUtils.logDebug(this, "url: $userFeedUrl")
        if (user == null || userFeedUrl == null || userFeedUrl.length == 0) {
            callback?.accept(false)
            return
        }
        // The series is marked selected before any request is made, so the UI reflects the follow
        // even if the PATCH later fails.
        series.selected.setValue(true)
        val theFavourites = user.getTheFavourites()
        if (theFavourites != null) {
            SdkUtils.logDebug(this, "addSeries(" + series.id + ")")
            val id = series.id
            // A null series id is recorded as 0 in the local favourites.
            theFavourites.addSeries(if (id != null) id.toInt() else 0)
            DatabaseManagerFactory.database.writeUser(user)
        }
        // Unlike the favourites PATCHes, the body here is the series' own JSON rather than a
        // favourites array.
        val postData = series.json.toString()
        SdkUtils.logDebug(this, "postData: $postData)")
        val req = FeedRequest(
            "UserAddSeriesFeed",
            userFeedUrl,
            headerBuilder = Api.getHeader(),
            method = HttpMethod.PATCH,
            postBody = postData
        )
        val cfg = FeedConfig(
            loadingStrategy = LoadingStrategy.NETWORK_ONLY,
            loader = HttpFeedLoader(req)
        )

        CoroutineScope(Dispatchers.Main).launch {
            SdkUtils.logDebug(this, "Start UserAddSeriesFeed")
            // Only an explicit true counts as success; false and null both reach the callback as
            // false.
            UpdateUserFeed(cfg).startFeedAsync(this).openSubscription().consumeEach { feedResult ->
                if (feedResult.success == true) callback?.accept(true) else callback?.accept(false)
            }
        }
    }

    fun unfollowUserSeries(user: ShuffleUser?, series: SeriesItem, callback: Consumer<in Boolean?>?) {
        SdkUtils.logDebug(this, "unsubscribeUserSeries()")
        // The delete URL is built from the content type "series" and the series id, and is
        // validated below before anything changes locally.
        val userFavouriteDeleteFeedUrl = Api.getUserFavouriteDeleteFeedUrl(
            "series",
            series.id
        )
        SdkUtils.logDebug(this, "url: $userFavouriteDeleteFeedUrl")
        if (user == null || userFavouriteDeleteFeedUrl == null || userFavouriteDeleteFeedUrl.length == 0) {
            callback?.accept(false)
            return
        }

        series.selected.setValue(false)

        val theFavourites = user.getTheFavourites()
        if (theFavourites != null) {
            SdkUtils.logDebug(this, "removeSeries(" + series.id + ")")
            val id = series.id
            theFavourites.removeSeries(if (id != null) id.toInt() else 0)
            DatabaseManagerFactory.database.writeUser(user)
        }
        // The callback gets true as soon as the local change is saved, and then gets each feed
        // result below, so a caller of this method can be called more than once.
        callback?.accept(true)

        val req = FeedRequest(
            "UserDeleteSeriesFeed",
            userFavouriteDeleteFeedUrl,
            headerBuilder = Api.getHeader(),
            method = HttpMethod.DELETE
        )
        val cfg = FeedConfig(
            loadingStrategy = LoadingStrategy.NETWORK_ONLY,
            loader = HttpFeedLoader(req)
        )

        CoroutineScope(Dispatchers.Main).launch {
            SdkUtils.logDebug(this, "Start UserDeleteSeriesFeed")
            UpdateUserFeed(cfg).startFeedAsync(this).openSubscription().consumeEach { feedResult ->
                if (feedResult.success == true) callback?.accept(true) else callback?.accept(false)
            }
        }
    }

    fun updateUser(user: ShuffleUser?, callback: Consumer<in Boolean?>?) {
        val updateUserUrl = Api.getUpdateUserUrl()
        if (user == null || updateUserUrl == null || updateUserUrl.length == 0) {
            callback?.accept(false)
            return
        }
        // The user is saved locally before the token check, so the local change stays even when
        // the callback later receives false.
        DatabaseManagerFactory.database.writeUser(user)
        Api.getUserToken(user.uid, {
            if (it.second.isNullOrEmpty()) {
                callback?.accept(false)
                return@getUserToken
            }
            // The PATCH body comes from serializeForPatch, not from serialize as used for
            // registration.
            val userJson = user.serializeForPatch()
            SdkUtils.logDebug(this, "userJson: $userJson")
            val req = FeedRequest(
                "UserUpdateFeed",
                updateUserUrl,
                headerBuilder = Api.getHeader(),
                method = HttpMethod.PATCH,
                postBody = userJson
            )
            val cfg = FeedConfig(
                loadingStrategy = LoadingStrategy.NETWORK_ONLY,
                loader = HttpFeedLoader(req)
            )

            CoroutineScope(Dispatchers.Main).launch {
                UpdateUserFeed(cfg).startFeedAsync(this).openSubscription().consumeEach { feedResult ->
                    if (callback != null) {
                        callback.accept(feedResult.success ?: false)
                    }
                }
            }
        })
    }

    fun registerUser(user: ShuffleUser?, callback: Consumer<in Boolean?>?) {
        if (user == null) {
            callback?.accept(false)
            return
        }
        val registerUserUrl = Api.getRegisterUserFeedUrl()
        // Stores the creation time in whole seconds. For example, 1700000000123 ms becomes
        // 1700000000.
        user.createDate = System.currentTimeMillis() / 1000
        user.notificationsEnabled = true

        // When the session's appId is "spin", the value comes from the "SpinAPIID" preference,
        // which defaults to "spin-1038". Otherwise the session appId is used, and it may be null
        // if there is no session.
        val appId =
            if (AppInstance.session?.appId == "spin") AppInstance.session?.preferences?.getString(
                "SpinAPIID",
                "spin-1038"
            ) else AppInstance.session?.appId
        user.brandApp = appId
        // A null or empty registration URL is caught inside register, which then calls the
        // callback with false.
        register(callback, user.serialize(), registerUserUrl)
    }

    fun registerAnonymousUser(user: ShuffleUser?, callback: Consumer<in Boolean?>?, marketId: Int? = null) {
        if (user == null) {
            callback?.accept(false)
            return
        }
        val url = Api.getRegisterAnonymousUserFeedUrl()
        // With a market id, the uid is saved to preferences first and the body carries both fields
        // as strings. For example, id "abc" and marketId 7 give {"id": "abc", "market_id": "7"}.
        if (marketId != null) {
            saveAnonFirebaseId(user.uid)
            register(
                callback,
                "{\"id\": \"" + user.id + "\", \"market_id\": \"" + marketId + "\"}",
                url
            )
            return
        }
        // The id is inserted without escaping, and a null id becomes the text "null" inside the
        // quotes.
        register(callback, """{"id": "${user.id}"}""", url)
    }

    /**
     * Shared by both registration paths. It POSTs the given body and uses UserTokenFeed instead of
     * UpdateUserFeed to process the response.
     */
    private fun register(callback: Consumer<in Boolean?>?, body: String, url: String?) {
        if (url == null || url.length == 0) {
            callback?.accept(false)
            return
        }
        val req = FeedRequest(
            "RegisterUserFeed",
            url,
            headerBuilder = Api.getHeader(),
            method = HttpMethod.POST,
            postBody = body
        )
        val cfg = FeedConfig(
            loadingStrategy = LoadingStrategy.NETWORK_ONLY,
            loader = HttpFeedLoader(req)
        )
        CoroutineScope(Dispatchers.Main).launch {
            UserTokenFeed(cfg).startFeedAsync(this).openSubscription().consumeEach { feedResult ->
                if (callback != null) callback.accept(feedResult.success ?: false)
            }
        }

    }

    /**
     * Watches the stored user: each time the user is written to the user store, the callback
     * gets it (null when what was written is not a ShuffleUser).
     */
    fun startBellaVexUserWatcher(user: ShuffleUser, callback: Consumer<in ShuffleUser?>) {
        DatabaseManagerFactory.database.monitorUser(user.uid, object : UserEventListener {
            override fun onDataChange(user: ShuffleUserBase) {
                callback.accept(user as? ShuffleUser)
            }

            // A cancelled watch is ignored, so the callback is simply never called again.
            override fun onCancelled() {}
        })
    }

    private fun saveAnonFirebaseId(id: String?) {
        // Only reached on the anonymous registration path with a market id. It does nothing if
        // there is no session or no preferences.
        AppInstance.session?.preferences?.edit()?.putString("SettingsAnonFirebaseId", id)?.apply()
    }

    /**
     * Restarts the user-dependent feeds in a fixed order. None of these calls waits for the
     * previous one, since each only starts its own work.
     */
    fun refreshFeeds() {
        LikeRepo.startLikeFeed()
        LikedItemsRepo.startLikedItemFeed()
        LastPlayedRepo.startLastPlayedFeed()
        FreeListenRepo.startFreeListenFeed()
        // If the session's current user is not a ShuffleUser, updateSelected receives null.
        SeriesRepo.updateSelected(SessionManager.getInstance().currentUser as? ShuffleUser)
        // The login callback is empty, so the result of the RevenueCat login is not acted on here.
        RevenueCatManager.login { }
        SerendipityManager.updateUserAnalytics()
    }

    fun clearProvider(user: ShuffleUser?, callback: Consumer<in Boolean?>?) {
        val url = Api.getUpdateUserUrl()
        if (user == null || url == null || url.length == 0) {
            if (callback != null) {
                callback.accept(false)
            }
            return
        }
        // Locally the provider becomes null, while the server is sent an empty string, as shown in
        // clearProviderCallback.
        user.provider = null

        DatabaseManagerFactory.database.writeUser(user)
        // The cleared user is saved before the token lookup, so it stays cleared locally even if
        // the PATCH never goes out.
        Api.getUserToken(user.uid) { clearProviderCallback(callback, url, it) }
    }

    private fun clearProviderCallback(
        callback: Consumer<in Boolean?>?,
        updateUserUrl: String,
        it: Pair<Int?, String?>
    ) {
        if (!it.second.isNullOrEmpty()) {
            val userJson = JSONObject()
            // Only the provider field is sent, so the server receives a partial update rather than
            // the whole serialized user.
            userJson.put("provider", "")
            SdkUtils.logDebug(this, "userJson: $userJson")
            val req = FeedRequest(
                "UserUpdateFeed",
                updateUserUrl,
                headerBuilder = Api.getHeader(),
                method = HttpMethod.PATCH,
                postBody = userJson.toString()
            )
            val cfg = FeedConfig(
                loadingStrategy = LoadingStrategy.NETWORK_ONLY,
                loader = HttpFeedLoader(req)
            )

            CoroutineScope(Dispatchers.Main).launch {
                UpdateUserFeed(cfg).startFeedAsync(this).openSubscription().consumeEach { feedResult ->
                    if (callback != null) {
                        callback.accept(feedResult.success ?: false)
                    }
                }
            }
            return
        }
        callback?.accept(false)
    }

}
