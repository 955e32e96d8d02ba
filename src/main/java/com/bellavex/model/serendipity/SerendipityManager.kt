package com.bellavex.model.serendipity

import android.content.Context
import com.bellavex.model.user.ShuffleUser
import com.norrilor.serendipity.api.Serendipity
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import org.json.JSONObject
import session.AppSession
import logging.DebugManager as SdkUtils

/**
 * The app's side of the Serendipity audience SDK: starts it, passes on the user's consent, the
 * push token and its own pushes, the analytics events and the user's profile (market, gender, date of birth) that
 * it builds audiences from. Every call does nothing until init has run.
 */
object SerendipityManager {

    private var serendipity: Serendipity? = null

    /**
     * Starts the SDK for the application. Without client credentials the SDK stays idle, and only
     * stores what it is given.
     */
    fun init(context: Context) {
        SdkUtils.logFine(this, "init()")
        val app = context.applicationContext
        Serendipity.with(app, null)
        serendipity = Serendipity(app)
    }

    /** The user's answer to the consent notice: true lets the SDK collect. */
    fun consentGranted(granted: Boolean) {
        serendipity?.consentsGranted(granted)
        serendipity?.setAdPersonalisation(granted)
    }

    /** A new push (FCM) token for the device. */
    fun newToken(token: String?) {
        serendipity?.onNewToken(token)
    }

    /** A push's data: true when it was the SDK's own push, which the SDK then handles. */
    fun onMessageReceived(data: Map<String, String>): Boolean =
        serendipity?.onMessageReceived(data, null) ?: false

    /** An analytics event, with its values, as context for the audience. */
    fun pushEvent(
        eventType: AIMAnalyticEvent.EventNameProvider,
        values: HashMap<AIMAnalyticEvent.PlaceHolderNameProvider, String>,
        mappedParams: HashMap<String, String>
    ) {
        val json = JSONObject()
        json.put("event", eventType.toString())
        values.forEach { (key, value) -> json.put(key.toString(), value) }
        mappedParams.forEach { (key, value) -> json.put(key, value) }
        serendipity?.updateMetadata(json)
    }

    /** The signed-in user's profile, as context for the audience; nothing for no user. */
    fun updateUserAnalytics() {
        val user = AppSession.getInstance().user as? ShuffleUser ?: return
        val json = JSONObject()
        json.putOpt("market_id", user.marketId)
        json.putOpt("gender", user.gender)
        json.putOpt("dob", user.dob)
        json.put("registered", !user.isGuest)
        serendipity?.updateMetadata(json)
    }
}
