package com.bellavex.model.user

import android.location.Location
import com.bellavex.model.BaseItem
import com.bellavex.model.api.Api
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.series.SeriesItem
import com.bellavex.model.stations.StationItem
import logging.DebugManager as SdkUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * Reports what the user does that the API keeps for them: favourites, newsletter opt-in, the
 * free listens used, notification choices, the device's push token, where the user is now, and
 * the screens viewed and analytics events the app sends.
 *
 * Each report is sent once, in the background, with the user's token; nothing is sent while no
 * URL or token is known, and a failed report is only logged.
 */
object ReportingManager {

    private val client by lazy { OkHttpClient() }

    /** The media type of every report body. */
    fun getJSON(): MediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * A station, category or series added to (favourite = true: a save of one favourite, beside
     * the others) or removed from the user's favourites. Other kinds of item are not favourites
     * and are not reported.
     */
    fun reportFavouriteInfo(item: BaseItem, favourite: Boolean) {
        val type = when (item) {
            is StationItem -> "station"
            is CategoryItem -> "category"
            is SeriesItem -> "series"
            else -> return
        }
        val id = item.id?.toIntOrNull() ?: return
        if (favourite) {
            val body = JSONObject().put(
                "favourites",
                JSONArray().put(JSONObject().put("content_id", id).put("content_type", type))
            )
            send("POST", Api.getSaveFavouriteUrl(), body)
        } else {
            send("DELETE", Api.getDeleteFavouriteUrl(type, id), null)
        }
    }

    /** The user's choice about the newsletter. */
    fun reportMarketingOptIn(optIn: Boolean) {
        send("PATCH", Api.getMarketingOptInUrl(), JSONObject().put("opt_in", optIn))
    }

    /** One free listen of a paywalled episode was used. */
    fun reportUpdateFreeListen() {
        send("PATCH", Api.getUserFreeListens(), JSONObject().put("used", 1))
    }

    /** Whether the user wants notifications of new episodes of a series. */
    fun reportNotificationPreference(series: SeriesItem, enabled: Boolean) {
        val body = JSONObject()
            .put("content_id", series.id)
            .put("content_type", "series")
            .put("enabled", enabled)
        send("PATCH", Api.getNotificationPreferenceUrl(), body)
    }

    /** The device's push token, so the API can send it notifications. */
    fun reportDeviceInfo(token: String?) {
        if (token.isNullOrEmpty()) return
        send("POST", Api.getSaveDeviceInfoUrl(), JSONObject().put("token", token).put("platform", "android"))
    }

    /** Where the user is now (transient: not kept as part of the profile); null sends nothing. */
    fun reportTransientInfo(location: Location?) {
        if (location == null) return
        val body = JSONObject()
            .put("latitude", location.latitude)
            .put("longitude", location.longitude)
        send("PATCH", Api.getUpdateTransientInfoUrl(), body)
    }

    /** An analytics event with its values (placeholder name to value), for the API's own analytics. */
    fun reportEvent(eventName: String, params: Map<String, String>) {
        send("POST", Api.getShareContactUrl(), JSONObject().put("event", eventName).put("params", JSONObject(params)))
    }

    /** A screen the user viewed, by its name, with the event's values; no name sends nothing. */
    fun reportScreen(screen: String?, params: Map<String, String>) {
        if (screen == null) return
        send("POST", Api.getScreenAccessUrl(), JSONObject().put("screen", screen).put("params", JSONObject(params)))
    }

    private fun send(method: String, url: String?, body: JSONObject?) {
        val token = Api.getAuthorizationToken()
        if (url.isNullOrEmpty() || token == null) {
            SdkUtils.logDebug(this, "$method not sent: no url or token")
            return
        }
        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", "Bearer $token")
            .method(method, body?.toString()?.toRequestBody(getJSON()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                SdkUtils.logWarning(this@ReportingManager, "$method $url failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { SdkUtils.logDebug(this@ReportingManager, "$method $url: ${it.code}") }
            }
        })
    }
}
