/*
 * Handles the Retrofit result of the TCF request. A 2xx response marks the framework registered,
 * stores the install time, hands the body to storage.setTcfDefaults and stores a processing time.
 * It then may start location updates, sets the status, schedules work and, when a messaging token
 * is stored, flags it and sends it. A non-2xx response or a transport failure reports TCF_FAIL
 * through FrameworkInitTask.InitFailureCallback and saves a Gson-serialised APIError under the
 * current day of the year.
 */
package analytics

import android.content.Context
import com.norrilor.serendipity.internal.servicelayer.enums.FrameworkInitialisationError
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseTcf
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError
import com.google.gson.Gson
import com.swrve.sdk.v0_2
import kotlin.jvm.internal.l_2
import callbacks.ResultCallback
import init.InitRequestHandler
import location3.LocationTracker
import logging.DebugManager as SdkUtils
import permissions.Permissions
import preferences.PreferenceStore
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import scheduling.Scheduler
import playservices.PlayServicesChecker
import lifecycle.LifecycleSetup
import app.startup.FrameworkInitTask
import norrilor.store.PreferencesHolder
import app.util.DateUtils
import app.util.Defaults
import util.Logging as LogConfig
import app.util.StringUtils

class TcfCallback : Callback<ResponseTcf> {
    val service: InitRequestHandler
    /**
     * Used for scheduling, token sending and error saving; the consent check and the location
     * start use the listener owner's context instead.
     */
    val context: Context
    val storage: PreferencesHolder
    val listener: ResultCallback<FrameworkInitialisationError>

    constructor(
                 service: InitRequestHandler,
                 context: Context,
                 storage: PreferencesHolder,
                 listener: ResultCallback<FrameworkInitialisationError>) {
        this.service = service
        this.context = context
        this.storage = storage
        this.listener = listener
    }

    override fun onResponse(
            call: Call<ResponseTcf>,
            response: Response<ResponseTcf>
    ) {
        LogConfig.level
        System.nanoTime()
        // isSuccessful is true for codes 200 to 299, so a 204 also lands here, and body() may then
        // be null when passed to setTcfDefaults.
        if (response.isSuccessful

        ) {
            response.raw().code
            val body = response.body()
            Gson().toJson(body)
            val registeredStore = storage.prefs
            val registeredEditor = l_2.l(registeredStore)
            // Each flag is written through its own editor, with the key passed through encodeKey
            // and the value through encodeValue together with the store.
            registeredEditor.putString(PreferenceStore.encodeKey("IS_FRAMEWORK_REGISTERED"),
                PreferenceStore.encodeValue(registeredStore, true.toString()))
            registeredEditor.apply()
            val installStore = storage.prefs
            val installEditor = l_2.l(installStore)
            // Epoch milliseconds, saved as a decimal string and encoded the same way as the
            // registration flag.
            val installTime = System.currentTimeMillis()
            installEditor.putString(PreferenceStore.encodeKey("INSTALL_TIMESTAMP"),
                PreferenceStore.encodeValue(installStore, installTime.toString()))
            installEditor.apply()
            storage.setTcfDefaults(body)
            // Read only after setTcfDefaults returns, so this timestamp follows the body being
            // applied, while the install time precedes it.
            val processingTime = System.currentTimeMillis()
            val processingStore = storage.prefs
            val processingEditor = l_2.l(processingStore)
            processingEditor.putString(PreferenceStore.encodeKey("TCF_PROCESSING_TIMESTAMP"),
                PreferenceStore.encodeValue(processingStore, processingTime.toString()))
            processingEditor.apply()
            // The listener must be a FrameworkInitTask.InitFailureCallback; any other InitListener
            // throws ClassCastException here.
            val callback = listener as FrameworkInitTask.InitFailureCallback
            val startContext = callback.owner.context
            val holder = PreferencesHolder(startContext)
            // Location work needs both checks to pass on the holder built from the owner's
            // context; the registration flag was already written earlier in this branch.
            if (holder.isUserConsentGranted() && holder.isFrameworkRegistered()) {
                val availability = PlayServicesChecker.INSTANCE.getAvailability(startContext)
                Defaults.DEFAULT_VALUE
                // Location tracking needs Play Services and at least one location permission
                if (availability == 0 && !v0_2.j
                        && (Permissions.check(startContext, "android.permission.ACCESS_FINE_LOCATION") == 0
                        || Permissions.check(startContext, "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
                    LocationTracker().startLocationUpdates(startContext, holder)
                }
            }
            LifecycleSetup(callback.owner.context)
            Scheduler(2)
            // setStatus(6) runs before Scheduler.schedule, so the scheduler is given storage
            // already holding that status.
            storage.setStatus(6)
            Scheduler.schedule(context, storage)
            // With no stored token the getString default is blank, so nothing is flagged or sent;
            // CLOUD_TOKEN_SENT is written before sendCloudToken is called.
            if (StringUtils.isNotBlank(storage.prefs.getString("CLOUD_MESSAGING_TOKEN", ""))) {
                val tokenStore = storage.prefs
                val tokenEditor = l_2.l(tokenStore)
                tokenEditor.putString(PreferenceStore.encodeKey("CLOUD_TOKEN_SENT"),
                    PreferenceStore.encodeValue(tokenStore, true.toString()))
                tokenEditor.apply()
                Scheduler.sendCloudToken(context, storage)
            }
        } else {
            response.raw().code
            response.toString()
            SdkUtils.logResponseBody(response)
            listener as FrameworkInitTask.InitFailureCallback
            // reportFailure is called on the InitFailureCallback type, not on the listener
            // instance.
            FrameworkInitTask.InitFailureCallback.reportFailure(FrameworkInitialisationError.TCF_FAIL)
            val dayIndex = DateUtils.getDayOfYear(System.currentTimeMillis())
            // The real HTTP code is kept: a 503 reply yields an APIError with source "tcf", code
            // 503 and the current ISO time, saved as JSON under dayIndex.
            val error = Gson().toJson(APIError("tcf", response.raw().code, DateUtils.formatIsoTime(System.currentTimeMillis()), 1), APIError::class.java)
            PreferencesHolder.saveApiError(dayIndex, context, error)
        }
    }

    /**
     * Retrofit calls this when no HTTP response was obtained, such as on a network error; it
     * follows the same report-and-save path as the unsuccessful branch.
     */
    override fun onFailure(call: Call<ResponseTcf>, t: Throwable) {
        LogConfig.level
        System.nanoTime()
        t.message
        listener as FrameworkInitTask.InitFailureCallback
        FrameworkInitTask.InitFailureCallback.reportFailure(FrameworkInitialisationError.TCF_FAIL)
        val dayIndex = DateUtils.getDayOfYear(System.currentTimeMillis())
        // 499 is recorded when the request failed without any HTTP response
        val error = Gson().toJson(APIError("tcf", 499, DateUtils.formatIsoTime(System.currentTimeMillis()), 1), APIError::class.java)
        PreferencesHolder.saveApiError(dayIndex, context, error)
    }
}
