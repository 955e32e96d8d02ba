/*
 * Keeps a per-user bearer token and its expiry in private preferences, and falls back to the
 * remote-config API key when no unexpired user token is stored. getUserToken hands a stored token
 * to the callback, or calls refreshUserToken when none is stored. refreshUserToken POSTs the user
 * id to the given url, authorised with the API key. It saves the token and expiry from a
 * successful response and reports the status code and token to the callback.
 */
package com.bellavex.model.api

import android.content.Context
import android.content.SharedPreferences
import android.util.Pair
import java.util.function.Consumer
import com.bellavex.App.AppInstance
import com.bellavex.model.CommunicorpHeader
import com.bellavex.model.user.Token
import com.bellavex.model.user.UserTokenFeed
import com.renvolia.framework.base.feed.HttpMethod
import com.renvolia.framework.base.feed.LoadingStrategy
import remoteconfig.RemoteConfig
import feedcore.FeedConfig
import io.FeedRequest
import io.HttpFeedLoader
import io.RequestHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.DebugManager as SdkUtils

class Auth(
        config: RemoteConfig?,
        appInstance: AppInstance) : CommunicorpHeader() {

    /**
     * Read from the "misc" section of the remote config; it is null when no config is given.
     */
    private var apiKey: String? = config?.getString("misc", "apiKey")
    private var apiSettings: SharedPreferences? = appInstance.context.getSharedPreferences("settings_api", Context.MODE_PRIVATE)

    // Get the auth token
    fun getAuthorizationToken() = getStoredUserToken() ?: apiKey

    // Get the stored user token from settings, or null once it has expired
    fun getStoredUserToken(): String? {
        val userJwtToken = apiSettings?.getString("SettingsUserAuthToken", null)
        val userJwtTokenExpiry = apiSettings?.getLong("SettingsUserAuthTokenExp", -1L) ?: -1L
        // Expiry is compared against System.currentTimeMillis, so it is read as epoch
        // milliseconds. The default of -1 means a token saved without an expiry never counts as
        // valid. Example: with now at 1,000,000 and expiry at 950,000, the test 950,000 <= 940,000
        // fails, so the token is still returned.
        return if (userJwtTokenExpiry <= (System.currentTimeMillis() - 60000)) {
            SdkUtils.logDebug(this, "AFB:- Stored user token has expired")
            null
        } else {
            userJwtToken
        }
    }

    // Set the user token in settings
    fun setUserToken(token: String, expiry: Long) {
        apiSettings?.edit()?.apply {
            putString("SettingsUserAuthToken", token)
            putLong("SettingsUserAuthTokenExp", expiry)
            // commit writes synchronously, so a getStoredUserToken call right after this sees the
            // new values.
            commit()
        }
    }

    // Clear the user token from settings
    fun clearUserAuthorizationToken() {
        apiSettings?.edit()?.apply {
            remove("SettingsUserAuthToken")
            commit()
        }
    }

    // Get the user token from either settings or via a new request to the api
    fun getUserToken(userId: String?, callback: Consumer<in Pair<Int?, String?>>?, url: String?) {
        // An empty stored string counts as absent. A stored token is reported with a status of 200
        // and no network request is made.
        getStoredUserToken()?.takeIf { it.isNotEmpty() }
                ?.also {
                    SdkUtils.logDebug(this, "AFB:- Stored user token retrieved")
                    callback?.accept(Pair(200, it))
                }
                ?: run {
                    SdkUtils.logDebug(this, "AFB:- Could not retrieve stored value, requesting from API...")
                    refreshUserToken(userId, callback, url)
                }
    }

    // Refreshes the user token by doing a new request to the api
    // and if a new one is returned it saves it in settings.
    fun refreshUserToken(userId: String?, callback: Consumer<in Pair<Int?, String?>>?, url: String?) {
        // Without a url no request is made, and the callback receives a null status and a null
        // token.
        if (url.isNullOrEmpty()) {
            callback?.accept(Pair(null, null))
            return
        }
        RequestHeaders(contentType = "application/json").apply {
            // The request is authorised with the API key, not the user token. The header is left
            // out when the key is null.
            apiKey?.also { addHeader("Authorization", "Bearer $it", true) }
        }
                .let { FeedRequest("UserTokenFeed", url, headerBuilder = it, method = HttpMethod.POST, postBody = "{\"id\": \"$userId\"}") }
                .let { FeedConfig(loadingStrategy = LoadingStrategy.NETWORK_ONLY, loader = HttpFeedLoader(it)) }
                .let { UserTokenFeed(it) }
                .apply {
                    // The method returns before the response arrives. The callback runs on the
                    // main thread once for each result the feed emits.
                    CoroutineScope(Dispatchers.Main).launch {
                        startFeedAsync(this).openSubscription().consumeEach { res ->
                            val token = res.takeIf { it.success == true }
                                    ?.run { data as Token? }
                                    ?.let {
                                        val token = it.getData()?.getToken()
                                        val tokenExpiry = it.getTokenExpiry()
                                        // The token is stored only when both token and expiry are
                                        // present. The callback still receives a token that
                                        // arrived without an expiry.
                                        if (token != null && tokenExpiry != null) {
                                            setUserToken(token, tokenExpiry)
                                        }
                                        token
                                    }
                            // On an unsuccessful result the token is null, but the response status
                            // code is still passed on.
                            callback?.accept(Pair(res.statusCode, token))
                        }
                    }
                }
    }

}
