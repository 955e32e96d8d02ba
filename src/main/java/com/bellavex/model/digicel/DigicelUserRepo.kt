/*
 * Runs a login from a redirect URL. The value between "code=" and "&authorizationToken" is posted
 * as JSON with the app's bearer token. The returned data.id is saved in preferences and used to
 * refresh the user token, and the refreshed user is checked before registered listeners hear
 * onComplete or onError. The HTTP call is asynchronous through OkHttp, so request failures reach
 * listeners from its callback thread. isRedirect and login share the same extraction, so a URL
 * that passes isRedirect also yields a code for login.
 */
package com.bellavex.model.digicel

import logging.DebugManager as SdkUtils
import android.util.Pair
import com.bellavex.App as AppInstance
import com.bellavex.model.api.Api
import com.bellavex.model.database.DatabaseManagerFactory
import com.bellavex.model.user.ReportingManager
import com.bellavex.model.user.ShuffleUser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

object DigicelUserRepo {
    /**
     * This is a copy-on-write list, so listeners can be added while a network callback iterates
     * it. addDigicelListeners skips duplicates.
     */
    private var digicelListeners = CopyOnWriteArrayList<DigicelListener>()

    private fun getDigicelId(url: String?): String? {
        return try {
            // For "...?code=abc&authorizationToken=xyz" this yields "abc". Without "code=", get(1)
            // throws and the catch returns null. Without "&authorizationToken", the whole rest of
            // the string is kept.
            url?.split("code=")?.get(1)?.split("&authorizationToken")?.get(0)
        } catch (ex: Exception) {
            null
        }
    }

    internal fun handleGetUserResponse(shuffleUser: ShuffleUser?) {
        // A missing user and a user without digicelId both count as failure.
        if(shuffleUser == null) {
            onError()
            return
        }

        if(shuffleUser.digicelId == null){
            onError()
            return
        }

        onComplete()
    }

    private fun onComplete() {
        for (listener in digicelListeners) {
            listener.onComplete()
        }
    }

    internal fun onError() {
        for (listener in digicelListeners) {
            listener.onError()
        }
    }

    private fun post(url: String?, params: JSONObject?) {
        if (url == null || params == null) return

        val JSON = ReportingManager.getJSON()
        val requestBody = params.toString().toRequestBody(JSON)
        val authToken = Api.getAuthorizationToken()

        // Without an authorization token, the method returns without sending anything or notifying
        // listeners.
        if (authToken != null) {
            val requestBuilder = Request.Builder()
            requestBuilder.url(url)
            requestBuilder.addHeader("Authorization", "Bearer $authToken")
            requestBuilder.addHeader("Content-Type", "application/json")
            requestBuilder.post(requestBody)
            val request = requestBuilder.build()
            sendRequest(request)
        }
    }

    private fun sendRequest(request: Request) {
        val client = OkHttpClient()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                SdkUtils.logTrace(this, "Digicel login Failure()")
                SdkUtils.logTrace(this, "Exception ${e.message}")
                e.printStackTrace()
                onError()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (response.isSuccessful) {
                        val responseBody = response.body?.string() ?: ""
                        SdkUtils.logDebug(this, responseBody)
                        // Throws if the body is not JSON with data.id, and the catch below turns
                        // that into onError.
                        val id = JSONObject(responseBody).getJSONObject("data").getString("id")
                        AppInstance.session?.preferences?.edit()?.putString("DIGICEL_REAL_UDID", id)?.apply()
                        // The id is stored before the token refresh, so it stays saved even if
                        // that refresh fails.
                        Api.refreshUserToken(id) { handleTokenResult(it) }
                    } else {
                        SdkUtils.logTrace(this, "response: $response")
                        response.close()
                        onError()
                    }
                } catch (e: Exception) {
                    SdkUtils.logTrace(this, "Exception: ${e.message}")
                    onError()
                }
            }

            private fun handleTokenResult(token: Pair<Int?, String?>) {
                // A null or empty token ends the flow with onError, through
                // handleGetUserResponse(null).
                if (token.second.isNullOrEmpty()) {
                    SdkUtils.logFine(this, "AFB:- User token is empty")
                    handleGetUserResponse(null)
                } else {
                    SdkUtils.logFine(this, "AFB:- User token is not empty updating user details")
                    DatabaseManagerFactory.database.refreshUserFromAPI { handleGetUserResponse(it) }
                }
            }
        })
    }

    fun addDigicelListeners(listener: DigicelListener) {
        if (digicelListeners.contains(listener)) return
        digicelListeners.add(listener)
    }

    fun isRedirect(url: String?): Boolean {
        return getDigicelId(url) != null
    }

    fun login(url: String?) {
        // A URL without a code returns silently, so no listener is told.
        val digicelId = getDigicelId(url) ?: return
        val jsonObject = JSONObject()

        try {
            jsonObject.put("code", digicelId)
            post(Api.getDigicelLoginUrl(), jsonObject)
        } catch (e: Exception) {
            SdkUtils.logTrace(this, "Exception: ${e.message}")
            e.printStackTrace()
            onError()
        }
    }

    interface DigicelListener{
        fun onError()
        fun onComplete()
    }
}
