package com.renvolia.framework.analytics

import analytics.BaseAnalyticsConfig
import android.app.Activity
import android.content.Context
import app.AppInterface
import applifecycle.LifecycleCallback
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.analytics.Configurable
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's analytics: events are created here, filled with placeholder values, and sent to every
 * added provider together with the values shared by all events ([globalStaticValues], set at
 * start-up by AnalyticsInitializer: app name, package, platform, version).
 */
object Analytics {

    var appContext: WeakReference<Context>? = null

    val globalStaticValues = HashMap<AIMAnalyticEvent.PlaceHolderNameProvider, String>()

    private val providers = CopyOnWriteArrayList<Configurable>()

    /** The user's id at a third party (the telco's MSISDN), kept for the providers. */
    var thirdPartyId: String? = null
        private set

    fun setThirdPartyId(id: String) {
        thirdPartyId = id
    }

    /**
     * Takes the app's setup: its fixed values join the shared ones, and each screen named in its
     * pages sends a page view (screen_view with the page's SCREEN_NAME) when it comes to the front.
     */
    fun init(config: BaseAnalyticsConfig) {
        globalStaticValues.putAll(config.globalStaticValues)
        config.lifecycleManager.addGlobalCallback(object : LifecycleCallback {
            override fun onActivityResumed(activity: Activity) {
                val page = config.pages[activity.javaClass] ?: return
                val event = createEvent(AIMAnalyticEvent.Event.PAGE_VIEW, activity.javaClass)
                event.putPlaceHolder(AIMAnalyticEvent.PlaceHolder.SCREEN_NAME, page)
                (activity as? AppInterface)?.addValuesForEvent(event)
                config.analyticsConfig?.addValuesForEvent(event)
                sendEvent(event)
            }
        })
    }

    fun addProvider(provider: Configurable) {
        providers.addIfAbsent(provider)
    }

    fun createEvent(eventType: AIMAnalyticEvent.EventNameProvider, targetClass: Class<*>?): AIMAnalyticEvent =
        AIMAnalyticEvent(eventType, targetClass)

    /**
     * Sends the event to each provider. An event's own values override the shared ones of the same
     * placeholder; its extras are added to the values by name.
     */
    fun sendEvent(event: AIMAnalyticEvent) {
        val values = HashMap(globalStaticValues)
        values.putAll(event.placeHolders)
        val mappedParams = HashMap<String, String>()
        for ((key, value) in values) mappedParams[key.placeHolderName] = value
        mappedParams.putAll(event.extras)
        for (provider in providers) {
            provider.sendEvent(event.eventType.eventName, event.eventType, values, mappedParams)
        }
    }
}
