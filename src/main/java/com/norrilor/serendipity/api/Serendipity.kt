package com.norrilor.serendipity.api

import admeta.AdMetaSyncTask
import android.app.Application
import android.content.Context
import app.audience.sync.AudienceUpdater
import com.norrilor.serendipity.api.consumption.Consumption
import com.norrilor.serendipity.api.initialise.ClientConfiguration
import com.norrilor.serendipity.api.userdata.UserDataListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import consent.ConsentChecker
import net.sqlcipher.database.SQLiteDatabase
import org.json.JSONException
import org.json.JSONObject
import norrilor.store.PreferencesHolder
import app.startup.ConsumptionSyncTask
import app.startup.ConsumptionTask
import app.startup.FrameworkInitTask
import app.startup.ModuleRegistry
import app.startup.AsyncActionRunnable as NotificationTask
import app.startup.ServiceTaskRunnable
import startup.TokenSyncTask
import preferences.PreferenceStore
import app.util.StringUtils

/**
 * Keeps only the application context, so an Activity passed in is not held by this object. A null
 * context throws instead of failing later.
 */
class Serendipity(context: Context?) {
    @JvmField
    val appContext: Context

    @JvmField
    val moduleHolder: ModuleRegistry

    init {
        if (context == null) {
            throw RuntimeException("Serendipity context null")
        }
        appContext = context.applicationContext
        moduleHolder = ModuleRegistry()
    }

    companion object {
        /**
         *
         * Call this method from your [Application] class to initialise Serendipity.
         *
         * @param context [Context] pass your application object.
         * @param configuration Configuration object for initialisation.
         *
         * See [ClientConfiguration] to see how to configure
         *
         */
        @JvmStatic
        fun with(context: Context?, configuration: ClientConfiguration?) {
            // Throws for a null or non-Application context. Does nothing at all if the
            // configuration is null or its client id, secret or API is blank.
            if (context == null) {
                throw RuntimeException("Serendipity with() context null")
            }

            // Require the context to be an Application
            if (context !is Application) {
                throw RuntimeException("Serendipity.with() must be called from class extending MultiDexApplication")
            }

            // Validate the init data of client configuration if set
            if (configuration != null && StringUtils.isNotBlank(configuration.getClientId())
                    && StringUtils.isNotBlank(configuration.getClientSecret())
                    && StringUtils.isNotBlank(configuration.getClientApi())
            ) {
                // SQLCipher's native libraries are loaded here, before any task that may open an
                // encrypted database.
                SQLiteDatabase.loadLibs(context)
                val preferencesHolder = PreferencesHolder(context)

                // Initialise the package if not done already
                if (!preferencesHolder.isFrameworkRegistered()) {
                    Thread(FrameworkInitTask(preferencesHolder, context, configuration)).start()
                } else {
                    preferencesHolder.setClientApi(configuration.getClientApi())
                    Thread(ServiceTaskRunnable(0x0, context, preferencesHolder)).start()
                }
            }
        }
    }

    /**
     *
     * Call this function to accept or decline the user consent for all consumption.
     *
     * @param appConsent flag indicating all consumption consents
     *
     */
    fun consentsGranted(appConsent: Boolean) {
        // Consent is written twice: encrypted under a hashed key in the preference store, and as a
        // plain boolean in a private quick-access preferences file. Both writes are asynchronous
        // and must stay in step.
        val preferenceStore = PreferenceStore(appContext.applicationContext)
        val editor = preferenceStore.edit()
        editor.putString(
            PreferenceStore.encodeKey("IS_USER_CONSENT_GRANTED"),
            PreferenceStore.encodeValue(preferenceStore, appConsent.toString())
        )
        editor.apply()
        preferenceStore.context.getSharedPreferences("norrilor_quick_shared_preferences", 0).edit()
            .putBoolean("IS_USER_CONSENT_GRANTED", appConsent)
            .apply()
    }

    /**
     *
     * The notification extras received by the messaging service must be passed to this method
     * to allow Serendipity to process the notification if possible.
     *
     * @param extras pass the extras of the notification.
     * @param token pass null if the token's hasn't changed.
     *
     * @return __true__ if Serendipity has consumed the notification.
     *
     */
    fun onMessageReceived(extras: Map<String, String>?, token: String?): Boolean {
        val preferencesHolder = PreferencesHolder(appContext)
        // The token is saved whenever it is non-blank, even when the message is not handled here.
        if (StringUtils.isNotBlank(token)) {
            preferencesHolder.setCloudMessagingToken(token)
        }
        var isSerendipityMessage = false
        // A message counts as Serendipity's only if "pinpoint.jsonBody" parses as a JSON object
        // with a top-level "serendipity" key. Malformed JSON gives false rather than throwing.
        if (extras != null && extras.isNotEmpty() && extras.containsKey("pinpoint.jsonBody")) {
            val jsonBody = extras["pinpoint.jsonBody"]
            if (StringUtils.isNotBlank(jsonBody)) {
                isSerendipityMessage = try {
                    JSONObject(jsonBody!!).has("serendipity")
                } catch (e: JSONException) {
                    false
                }
            }
        }
        if (isSerendipityMessage) {
            // Returns true as soon as the thread starts, before the notification is processed.
            Thread(NotificationTask(preferencesHolder, 0, appContext, extras)).start()
            return true
        }
        return false
    }

    /**
     *
     * Stores a new messaging token and, once initialised, sends it if it has not been sent yet.
     *
     * @param token the new FCM/GCM token
     *
     */
    fun onNewToken(token: String?) {
        val preferencesHolder = PreferencesHolder(appContext)
        if (StringUtils.isNotBlank(token)) {
            preferencesHolder.setCloudMessagingToken(token)
            // Before initialisation the token is only stored. The sent flag is written before the
            // sync thread starts, so this method starts at most one sync while the flag stays
            // true.
            if (preferencesHolder.isFrameworkRegistered()) {
                val preferenceStore = preferencesHolder.prefs
                if (!preferenceStore.getBoolean("CLOUD_TOKEN_SENT", false)) {
                    val editor = preferenceStore.edit()
                    editor.putString(
                        PreferenceStore.encodeKey("CLOUD_TOKEN_SENT"),
                        PreferenceStore.encodeValue(preferenceStore, true.toString())
                    )
                    editor.apply()
                    Thread(TokenSyncTask(0, appContext, preferencesHolder)).start()
                }
            }
        }
    }

    /**
     *
     * Call this function to report the user instruction for partner personalisation consumption.
     *
     * @param appConsent flag indicating ad partner personalisation consents
     *
     */
    fun setAdPersonalisation(appConsent: Boolean) {
        // Only the encrypted preference is written; unlike consentsGranted, no quick-access copy
        // is kept.
        val preferenceStore = PreferenceStore(appContext.applicationContext)
        val editor = preferenceStore.edit()
        editor.putString(
            PreferenceStore.encodeKey("IS_AD_PERSONALISATION_GRANTED"),
            PreferenceStore.encodeValue(preferenceStore, appConsent.toString())
        )
        editor.apply()
    }

    /**
     *
     * Call this method to supply metadata for consumption
     *
     * @param contextData Json Object consisting of the context data for consumption
     */
    fun updateMetadata(contextData: JSONObject?) {
        val preferencesHolder = PreferencesHolder(appContext)
        // Ignored unless initialised and consented. A null or empty object is saved as an empty
        // JSONObject, replacing earlier metadata.
        if (preferencesHolder.isFrameworkRegistered() && preferencesHolder.isUserConsentGranted()) {
            preferencesHolder.setUserMetadata(
                if (contextData != null && contextData.length() > 0) contextData else JSONObject()
            )
        }
    }

    /**
     *
     * Call this method to notify Serendipity of an external consumption that needs to be analysed.
     *
     * @param consumption the consumption to analyse
     * @param listener listener to receive status events about the consumption.
     */
    fun notifyConsumption(consumption: Consumption?, listener: SerendipityListener?) {
        val preferencesHolder = PreferencesHolder(appContext)
        // The consumption task runs whatever the consent state; only the sync depends on consent
        // and initialisation.
        Thread(ConsumptionTask(preferencesHolder, listener, appContext, consumption)).start()
        if (preferencesHolder.isUserConsentGranted() && preferencesHolder.isFrameworkRegistered()) {
            Thread(ConsumptionSyncTask(0, appContext, preferencesHolder)).start()
        }
    }

    /**
     *
     * Call this function to initiate the generation of the advertiser meta data
     * consumption. The call is a blocking synchronous call.
     *
     * Returns the advertiser meta data in a [Map] of [String] to [String]. If consent
     * has not been granted this function returns an empty map.
     *
     * @return the advertiser meta data
     */
    fun getAdMeta(): Map<String, String> {
        val preferencesHolder = PreferencesHolder(appContext)
        val audienceUpdater = AudienceUpdater(appContext, preferencesHolder, 2)
        val map: MutableMap<String, String>
        // Both the stored flag and ConsentChecker must allow it; otherwise an empty map is
        // returned and no sync starts.
        if (!preferencesHolder.isUserConsentGranted()) {
            map = HashMap()
        } else if (!ConsentChecker(appContext, preferencesHolder).hasConsent()) {
            map = HashMap()
        } else {
            val preferenceStore = preferencesHolder.prefs
            val adMetadata = preferenceStore.getString("AD_METADATA", null)
            map = if (StringUtils.isNotBlank(adMetadata)) {
                // AD_METADATA holds a JSON object of string to string; the TypeToken keeps the
                // generic map type for Gson.
                Gson().fromJson<MutableMap<String, String>>(
                    adMetadata,
                    object : TypeToken<MutableMap<String, String>>() {}.type
                )
            } else {
                HashMap()
            }
            val userDriving = preferenceStore.getBoolean("USER_DRIVING", false)
            val driving = AudienceUpdater.isDriving(appContext)
            // The sync runs in the background, so the returned map holds metadata stored before
            // this call.
            Thread(AdMetaSyncTask(audienceUpdater, userDriving, driving)).start()
            // "2050" is added when the user reports driving or driving is detected. "9999" is
            // added whenever consent passes, so a non-empty map always means consent passed.
            if (userDriving || driving) {
                map["2050"] = true.toString()
            }
            map["9999"] = true.toString()
        }
        return map
    }

    /**
     * Reports success with an empty result.
     */
    @Deprecated("No longer has any effect besides reporting success.")
    fun exportUserData(dataListener: UserDataListener?) {
        // A null listener is ignored; otherwise it receives an empty string.
        dataListener?.onSuccess("")
    }

    @Deprecated("No longer has any effect besides reporting success.")
    fun deleteUserData(dataListener: UserDataListener?) {
        dataListener?.onSuccess("")
    }
}
