package schedule

import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.base.analytics.AIMAnalyticEvent

/** Analytics.createEvent under its minified name. */
internal fun Analytics.a(eventType: AIMAnalyticEvent.EventNameProvider, targetClass: Class<*>?): AIMAnalyticEvent =
    createEvent(eventType, targetClass)

/** Analytics.sendEvent under its minified name. */
internal fun Analytics.b(event: AIMAnalyticEvent) = sendEvent(event)

/** AIMAnalyticEvent.putPlaceHolder under its minified name. */
internal fun AIMAnalyticEvent.a(key: AIMAnalyticEvent.PlaceHolderNameProvider, value: String) =
    putPlaceHolder(key, value)
