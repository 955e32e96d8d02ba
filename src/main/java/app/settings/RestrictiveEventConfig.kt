/*
 * Loads restrictive-data rules from the Facebook SDK's fetched app settings and answers which
 * parameter value applies to an event. loadConfig must run before getRestrictiveParam can return
 * anything. It clears and refills the shared rule list and event-name set from a JSON object keyed
 * by event name. Both methods return early once FensaTixHandler reports a crash for this object,
 * and a Throwable that is not an Exception is recorded with it.
 */
package app.settings

import app.fensatix.FensaTixHandler
import com.facebook.FacebookSdk as l_2
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONObject
import com.facebook.internal.Utility as d0_2
import com.facebook.internal.FetchedAppSettings as q_2
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveEventConfig {
    @JvmField
    val restrictiveRules: ArrayList<RestrictiveRule> = ArrayList<RestrictiveRule>()
    @JvmField
    val processEventNames = CopyOnWriteArraySet<String>()
    @JvmField
    var initialized = false
    fun loadConfig()
    {
        if (FensaTixHandler.isCrashed(this))
            return

        try {
            val settings: q_2? =
                FetchedAppSettingsManager.queryAppSettings(l_2.getApplicationId(), false)
            // With no settings or an empty rule string, the rules from the previous load stay
            // untouched.
            if (settings == null)
                return

            val ruleJsonStr = settings.restrictiveDataSetting
            if (ruleJsonStr == null || ruleJsonStr.isEmpty())
                return

            val jsonObject = JSONObject(ruleJsonStr)
            restrictiveRules.clear()
            processEventNames.clear()

            val keys = jsonObject.keys()

            while (keys.hasNext())
            {
                val key = keys.next()
                val restrictiveRuleJSON = jsonObject.getJSONObject(key)

                if (restrictiveRuleJSON == null)
                    continue

                val restrictiveParamJSON = restrictiveRuleJSON.optJSONObject("restrictive_param")
                // An event becomes a rule only if it has a restrictive_param object, whose entries
                // become string params. The process_event_name check is separate, so an event can
                // be in either collection, both, or neither.
                val rule = RestrictiveRule(key, HashMap())
                if (restrictiveParamJSON != null)
                {
                    rule.params = d0_2.convertJSONObjectToStringMap(restrictiveParamJSON)
                    restrictiveRules.add(rule)
                }

                if (restrictiveRuleJSON.has("process_event_name"))
                {
                    processEventNames.add(key)
                }
            }
        }
        catch (ex : Exception)
        {
        }
        catch (throwable : Throwable) {
            FensaTixHandler.recordCrash(this, throwable)
        }

    }
    fun getRestrictiveParam( eventName: String?, paramName: String?):String?
    {
        if (FensaTixHandler.isCrashed(this)) return null
        try {
            try {
                // The loop walks a copy of the list, so loadConfig clearing the shared list does
                // not change the list being iterated. The first rule whose eventName matches and
                // has paramName as a key wins; otherwise the method returns null.
                for (restrictiveRule in ArrayList(restrictiveRules)) {
                    if (restrictiveRule != null && restrictiveRule.eventName == eventName) {
                        for (key in restrictiveRule.params.keys) {
                            if (paramName == key) {
                                return restrictiveRule.params[key]
                            }
                        }
                    }
                }
            } catch (e: Exception) {

            }
        } catch (throwable: Throwable) {
            FensaTixHandler.recordCrash(this, throwable)
        }
        return null
    }


    class RestrictiveRule(
        val eventName:String,
        params:HashMap<String,String>,
    ) {
        var params:Map<String,String> = params
    }


}
