// Stands in for the open-measurement library's JSON helper, bundled in the ad SDK (served by no
// registry).
package json

import org.json.JSONException
import org.json.JSONObject

object JsonUtils {
    /** Puts the value, leaving the object as it was when JSONObject refuses it. */
    @JvmStatic
    fun put(json: JSONObject, key: String, value: Any?) {
        try {
            json.put(key, value)
        } catch (e: JSONException) {
            // the event goes out without this field
        }
    }
}
