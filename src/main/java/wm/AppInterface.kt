package wm

import com.renvolia.framework.base.analytics.AIMAnalyticEvent

/**
 * An activity of the app that can add its own values to an analytics event before it is sent
 * (BaseActivity2 adds none).
 */
interface AppInterface {
    fun addValuesForEvent(event: AIMAnalyticEvent)
}
