/*
 * Refreshes the models cached in a private SharedPreferences store and hands them to ModelManager.
 * It loads the cached JSON and keeps it if model requests are enabled, the cache is non-empty,
 * ModelManager has no recorded crash and the stored timestamp is under three days old. Otherwise
 * it fetches models and saves them with the current time. The chosen models then go to
 * ModelManager.a, after which ModelManager.d.b() is called. Throwables from ModelManager calls are
 * recorded against ModelManager, ordinary exceptions elsewhere are ignored, and other throwables
 * are recorded against this object.
 */
package facebook.model

import android.content.Context
import app.fensatix.FensaTixHandler
import app.sdk.AppIdProvider
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FeatureManager
import org.json.JSONObject

internal object ModelCacheUpdater : Runnable {
    override fun run() {
        if (FensaTixHandler.isCrashed(this)) {
            return
        }
        try {
            val context = AppIdProvider.getApplicationContext()
            val sharedPrefs = context.getSharedPreferences(
                    "com.facebook.internal.MODEL_STORE", Context.MODE_PRIVATE)
            // Models cached in the preferences
            var models: JSONObject
            val modelString = sharedPrefs.getString("models", null)
            // An absent or empty string starts from an empty JSONObject rather than failing in the
            // JSON parser.
            if (modelString != null && modelString.isNotEmpty()) {
                models = JSONObject(modelString)
            } else {
                models = JSONObject()
            }
            // A missing timestamp reads as 0, which always fails the freshness check and forces a
            // fetch.
            val lastTS = sharedPrefs.getLong("model_request_timestamp", 0)
            // Inside this block, return@run keeps the cache and goes on to the hand-off below,
            // while the plain return exits run() entirely. The limit 259200000 ms is 3 × 24 × 3600
            // × 1000, which is three days.
            run {
                // Cached models fetched less than three days ago are kept
                if (FeatureManager.isEnabled(FeatureManager.Feature.ModelRequest) &&
                        models.length() != 0 &&
                        !FensaTixHandler.isCrashed(ModelManager::class.java) &&
                        !FensaTixHandler.isCrashed(ModelManager.d) &&
                        lastTS != 0L &&
                        System.currentTimeMillis() - lastTS < 259200000) {
                    return@run
                }
                var fetched: JSONObject? = null
                if (!FensaTixHandler.isCrashed(ModelManager::class.java)) {
                    try {
                        fetched = ModelManager.d.c()
                    } catch (e: Throwable) {
                        FensaTixHandler.recordCrash(ModelManager::class.java, e)
                    }
                }
                // If nothing was fetched, run() ends without touching the cache or ModelManager,
                // even when cached models exist.
                if (fetched == null) {
                    return
                }
                // The prefs are written asynchronously through apply(), but models switches to the
                // fetched set at once.
                sharedPrefs.edit()
                        .putString("models", fetched.toString())
                        .putLong("model_request_timestamp", System.currentTimeMillis())
                        .apply()
                models = fetched
            }
            ModelManager.a(ModelManager.d, models)
            // The crash check is repeated because the fetch above may have just recorded a crash.
            if (!FensaTixHandler.isCrashed(ModelManager::class.java)) {
                try {
                    ModelManager.d.b()
                } catch (e: Throwable) {
                    FensaTixHandler.recordCrash(ModelManager::class.java, e)
                }
            }
        } catch (e: Exception) {
            // ignore exceptions
        } catch (e: Throwable) {
            // Only throwables that are not Exceptions reach this handler, since the previous catch
            // swallows every Exception.
            FensaTixHandler.recordCrash(this, e)
        }
    }
}
