/*
 * Keeps a process-wide set of deprecated event names and per-event deprecated parameter lists,
 * parsed from the restrictive data setting in the app settings the Facebook SDK holds for the
 * current application id. loadDeprecatedEvents rebuilds both collections under the object's lock;
 * removeDeprecatedEvents then drops any AppEvent whose name is in the set, but only while
 * filterEnabled is true. Both methods return at once while FensaTixHandler reports the object as
 * crashed, and hand other Throwables to it.
 */
package app.events2

import app.fensatix.FensaTixHandler
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.Utility as JsonParamUtils
import org.json.JSONArray
import org.json.JSONObject
import com.facebook.FacebookSdk as AppIdProvider

object DeprecatedEvents {
    /**
     * Events whose config only lists deprecated parameters; fully deprecated events go to
     * deprecatedEventNames instead.
     */
    @JvmField
    val deprecatedEvents: ArrayList<DeprecatedEventConfig> = ArrayList()
    @JvmField
    val deprecatedEventNames = HashSet<String>()
    @JvmField
    var filterEnabled = false
    @Synchronized
    fun loadDeprecatedEvents() {
        if (FensaTixHandler.isCrashed(this)) {
            return
        }
        try {
            val applicationId: String = AppIdProvider.getApplicationId()
            val settings: FetchedAppSettings? =
                FetchedAppSettingsManager.queryAppSettings(applicationId, false)
            if (settings == null) {
                return
            }
            val responseString: String? = settings.restrictiveDataSetting
            // Missing settings or an empty setting string leave the earlier collections as they
            // were, because the clears below are never reached.
            if (responseString == null || responseString.length <= 0) {
                return
            }
            val deprecatedEvents = JSONObject(responseString)
            // Both the config list and the name set are cleared before they are refilled.
            this.deprecatedEvents.clear()
            deprecatedEventNames.clear()
            // Example: {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} puts a
            // into deprecatedEventNames and a config for b with [x] into deprecatedEvents.
            val iter: Iterator<*> = deprecatedEvents.keys()
            while (iter.hasNext()) {
                val eventName = iter.next() as String
                // getJSONObject throws for a value that is not an object, which ends the loop in
                // the Exception catch with only the entries added so far.
                val eventConf: JSONObject = deprecatedEvents.getJSONObject(eventName)
                if (eventConf != null) {
                    if (eventConf.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(eventName)
                    } else {
                        // An entry without deprecated_param still gets a config, holding an empty
                        // list.
                        val deprecatedParams: JSONArray? = eventConf.optJSONArray("deprecated_param")
                        val deprecatedParamsList: ArrayList<String> =
                            ArrayList()
                        val deprecatedEvent: DeprecatedEventConfig =
                            DeprecatedEventConfig(eventName, deprecatedParamsList)
                        if (deprecatedParams != null) {
                            deprecatedEvent.deprecatedParams =
                                JsonParamUtils.convertJSONArrayToList(
                                    deprecatedParams
                                )
                        }
                        this.deprecatedEvents.add(deprecatedEvent)
                    }
                }
            }
        } catch (e: Exception) {
            // No-op
        } catch (t: Throwable) {
            // Exceptions such as bad JSON are ignored. Any other Throwable is recorded with
            // FensaTixHandler.
            FensaTixHandler.recordCrash(this, t)
        }
    }

    @JvmStatic
    fun removeDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (FensaTixHandler.isCrashed(DeprecatedEvents::class.java)) {
            return
        }
        try {
            // While filtering is off the list is returned untouched.
            if (!filterEnabled) {
                return
            }
            // Removal goes through the iterator so the caller's list can shrink in place while it
            // is being walked.
            val iter = events.iterator()
            while (iter.hasNext()) {
                val appEvent: AppEvent = iter.next()
                if (deprecatedEventNames.contains(appEvent.name)) {
                    iter.remove()
                }
            }
        } catch (t: Throwable) {
            FensaTixHandler.recordCrash(DeprecatedEvents::class.java, t)
        }
    }

    /**
     * Pairs an event name with the names of its deprecated parameters.
     */
    class DeprecatedEventConfig {
        @JvmField
        val eventName: String
        @JvmField
        var deprecatedParams: List<String>

        constructor(eventName: String, deprecatedParams: ArrayList<String>) {
            this.eventName = eventName
            this.deprecatedParams = deprecatedParams
        }
    }
}
