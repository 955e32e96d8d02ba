/*
 * Serves location requests through the client kept in fusedClient and reports each outcome as
 * AIMLocationEvent objects to registered listeners. A request enters at requestLocation, which
 * checks services availability, creates the client once, registers this object for lifecycle
 * callbacks, cancels earlier work and remembers the request. With an activity, current and
 * tracking requests first pass a location settings check; without one, control goes straight to
 * handleRequest. handleRequest dispatches REQUEST_STARTED and then routes by type to a last-known
 * fetch, a one-shot current-location read tied to a cancellation token, or continuous updates
 * through the shared LocationCallbackHandler. Permission, type and availability failures become
 * REQUEST_FAILED events through reportError, and release clears listeners and cancels outstanding
 * work.
 */
package com.renvolia.framework.location.googleservices

import adapters.ListenerAdapter
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.os.WorkSource
import com.google.android.gms.tasks.OnSuccessListener as q_2
import androidx.car.app.utils.a_2
import androidx.car.app.utils.b_2
import androidx.fragment.app.Fragment
import app.api.ApiCall
import com.google.android.gms.common.api.internal.ListenerHolders as ListenerRegistry
import calls.RemoteCallAdapter
import com.google.android.exoplayer2.f0_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.m_2
import com.google.android.gms.internal.ads.hy
import com.google.android.gms.internal.ads.mn_2
import com.google.android.gms.internal.location.h_2
import com.google.android.gms.internal.location.k_2
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.swrve.sdk.v0_2
import com.renvolia.framework.base.location.AIMLocationEvent
import com.renvolia.framework.base.location.RequestType
import compat.ContextPermissions
import compat.TaskContinuation
import factory.EnricherFactory
import com.google.android.gms.location.LocationCallback as LocationUpdateCallback
import kotlin.jvm.internal.f_2
import applifecycle.LifecycleCallback
import location.LocationEventListener
import location.LocationRequest2
import location.LocationServiceBase
import location.LocationSession
import logging.DebugManager as SdkUtils
import services.ServicesAvailability
import com.google.android.gms.tasks.Task as ResultTask
import com.google.android.gms.tasks.TaskCompletionSource as TaskSource

class LocationProviderGS(override val host: LocationServicesHost) :
    LocationServiceBase<LocationServicesHost>(), LifecycleCallback {

    /**
     * Created on the first successful availability check in requestLocation and set to null by
     * release; every fetch path skips its work without any event while this is null.
     */
    var fusedClient: h_2? = null
    /**
     * Set only by the one-shot current-location branch of handleRequest and reset to null by
     * cancelPendingRequests, which first cancels its token if the token's task is still open.
     */
    var cancellationTokenSource: EnricherFactory? = null
    /**
     * Receivers of every event from dispatchEvent; addListener keeps it free of duplicates and
     * release empties it.
     */
    val listeners = arrayListOf<LocationEventListener>()
    /**
     * One instance for the provider's lifetime, so the unregister key built from it in
     * cancelPendingRequests and requestLocationUpdates refers to the same callback that was
     * registered for updates.
     */
    val locationCallback = LocationCallbackHandler()
    /**
     * Last request accepted by requestLocation; onActivityResult replays it once the settings
     * resolution returns, whatever the result code was.
     */
    var pendingRequest: LocationRequest2? = null
    /**
     * Holds only the latest session passed to addSession; it is cancelled when the settings
     * resolution result arrives and is handed this controller when services are missing, disabled
     * or invalid.
     */
    var resultListener: LocationSession? = null

    override fun addSession(listener: LocationSession) {
        this.resultListener = listener
    }

    override fun addListener(listener: LocationEventListener) {
        // Adding the same listener twice is ignored, so no listener receives the same event twice.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun onActivityCreated(activity: Activity) {}

    fun onActivityPostCreated(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int) {
        // Only the settings resolution code is handled; any other request code falls through and
        // is ignored.
        when (requestCode) {
            // request code used when resolving the location settings
            456 -> {
                // The session is cancelled before the replay for OK, canceled and any other result
                // code alike.
                resultListener?.cancel()

                when (resultCode) {
                    Activity.RESULT_OK -> {
                        SdkUtils.logDebug(this, "settings request successful")
                    }
                    Activity.RESULT_CANCELED -> {
                        SdkUtils.logFine(this, "User settings change request canceled")
                    }
                }

                // The replay runs even after the user canceled, so the request goes ahead with the
                // settings as they are; nothing happens if the weak app context has been cleared.
                pendingRequest?.let { pr ->
                    getAppContext()?.let { ctx ->
                        handleRequest(ctx, pr)
                    }
                }
            }
        }

    }

    fun onAppCreated() {}

    override fun onMoveToBackground() {}

    override fun onMoveToForeground() {

    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwards to the LifecycleCallback default implementation instead of handling the result
        // in this class.
        super<LifecycleCallback>.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }

    override fun onFragmentPreAttached(fragment: Fragment) {}

    override fun onFragmentAttached(fragment: Fragment) {}

    override fun onFragmentPreCreated(fragment: Fragment) {
    }

    override fun onFragmentCreated(fragment: Fragment) {}

    override fun onFragmentViewCreated(fragment: Fragment) {}

    override fun onFragmentActivityCreated(fragment: Fragment) {}

    override fun onFragmentViewDestroyed(fragment: Fragment) {}

    override fun onFragmentStarted(fragment: Fragment) {}

    override fun onFragmentResumed(fragment: Fragment) {}

    override fun onFragmentPaused(fragment: Fragment) {}

    override fun onFragmentStopped(fragment: Fragment) {}

    override fun onFragmentSaveInstanceState(fragment: Fragment) {}

    override fun onFragmentDestroyed(fragment: Fragment) {}

    override fun onFragmentDetached(fragment: Fragment) {}

    override fun requestLocation(request: LocationRequest2, activity: Activity?) {

        // Returns without doing anything or sending any event when the weak app context has been
        // cleared; otherwise branches on the availability code, and codes not listed are ignored.
        getAppContext()?.let { ctx ->

            when (ServicesAvailability.instance.checkAvailability(ctx)) {
                ConnectionResult.SUCCESS -> {

                    // The client is created once and reused across requests until release sets it
                    // back to null.
                    if (fusedClient == null) {
                        fusedClient = h_2(ctx)
                    }

                    // Registers this object for lifecycle callbacks, which is how onActivityResult
                    // can receive the settings resolution result.
                    host.lifecycleManager?.addGlobalCallback(this)

                    // Earlier updates and any open current-location token are cancelled before the
                    // new request is stored, so the new request does not run alongside the
                    // previous one.
                    cancelPendingRequests()

                    pendingRequest = request

                    if (activity == null) {
                        // we can't check for a change in settings we will just carry on
                        handleRequest(ctx, request)
                    } else {

                        when (request.type) {

                            RequestType.LAST_KNOWN_LOCATION -> {
                                // With an activity, last-known fetches skip the settings check and
                                // also skip the REQUEST_STARTED event that handleRequest would
                                // have sent.
                                fetchLastKnownLocation(ctx)
                            }

                            RequestType.CURRENT_LOCATION, RequestType.TRACK_LOCATION -> {

                                SdkUtils.logDebug(
                                    this,
                                    "checkSettingsAndGetCurrentLocation request :$request"
                                )

                                // This built request is checked against settings and given to the
                                // failure listener, while the success path rebuilds it from the
                                // same LocationRequest2 inside handleRequest.
                                val gsRequest = buildLocationRequest(request)

                                val settingsClient = k_2(activity)

                                val requests = ArrayList<LocationRequest>()
                                requests.add(gsRequest)
                                // The settings check covers just this one location request.
                                val settingsRequest = LocationSettingsRequest(requests, false, false)

                                val builder = ApiCall.Builder<Any, Any>()
                                builder.call = RemoteCallAdapter(settingsRequest, 5)
                                builder.methodKey = 2426

                                // On success handleRequest runs with a freshly read app context;
                                // on failure the listener constructed with this provider, the
                                // activity and the built request is invoked.
                                settingsClient.doRead(builder.build())
                                    .addSuccessListener(q_2 {
                                        getAppContext()?.let { ctx2 ->
                                            handleRequest(ctx2, request)
                                        }
                                    })
                                    .addFailureListener(b_2(this, activity, gsRequest))
                            }

                            else -> reportError(Exception("Unsupported request"), false)
                        }

                    }

                }
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> {

                    // An outdated services install is reported as a REQUEST_FAILED event with
                    // wasCanceled false.
                    reportError(Exception("Google services out of date"), false)

                }
                ConnectionResult.SERVICE_MISSING,
                ConnectionResult.SERVICE_DISABLED,
                ConnectionResult.SERVICE_INVALID -> {
                    // No event is dispatched for these codes; the session is given this controller
                    // instead.
                    resultListener?.attachController(this)
                }
                else -> {}
            }
            return
        }
    }

    /**
     * Runs a request without any settings check, dispatching REQUEST_STARTED first, even for types
     * that then fail as unsupported.
     */
    fun handleRequest(ctx: Context, request: LocationRequest2) {

        dispatchEvent(
            AIMLocationEvent(
                this,
                AIMLocationEvent.LocationEventType.REQUEST_STARTED
            )
        )

        when (request.type) {

            RequestType.LAST_KNOWN_LOCATION -> {
                fetchLastKnownLocation(ctx)
            }

            RequestType.CURRENT_LOCATION -> {
                val gsRequest = buildLocationRequest(request)
                // Exactly one requested update means a one-shot read; any other count, including
                // zero or a negative number, switches to continuous updates.
                if (request.numberOfRequests == 1) {
                    SdkUtils.logDebug(this, "getCurrentLocation")
                    // Only the coarse location permission is checked, here and in the other two
                    // fetch paths; without it a REQUEST_FAILED event is sent and no read starts.
                    if (ContextPermissions.checkPermission(
                            ctx, Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // A fresh token source is stored for each one-shot read so
                        // cancelPendingRequests can reach its token later.
                        cancellationTokenSource = EnricherFactory(22)
                        // A failed cast gives null, which leads to the error branch below instead
                        // of a read.
                        val token = cancellationTokenSource?.source as mn_2?
                        if (token != null) {
                            fusedClient?.let { fc ->
                                val priority = gsRequest.f
                                a_2.h0(priority)
                                val currentRequest = CurrentLocationRequest(
                                    60000L,
                                    0,
                                    priority,
                                    Long.MAX_VALUE,
                                    false,
                                    0,
                                    null,
                                    WorkSource(null),
                                    null
                                )
                                // The condition passed here is true only while the token's task is
                                // still incomplete.
                                m_2.a(
                                    "cancellationToken may not be already canceled",
                                    !(token.c as ResultTask<*>).isComplete()
                                )
                                val builder = ApiCall.Builder<Any, Any>()
                                builder.call = hy(14, currentRequest, token)
                                builder.methodKey = 2415
                                // The read's result passes through TaskContinuation into a
                                // completion source bound to the same token, and the completion
                                // listener is attached to that source's task rather than to the
                                // raw read.
                                val task = fc.doRead(builder.build())
                                val completionSource = TaskSource<Any>(token)
                                task.continueWithResult(TaskContinuation(completionSource, 7))
                                completionSource.task?.addCompletionListener(f0_2(this))
                            }
                        } else {
                            reportError(Exception("Cancellation token is null"), false)
                        }
                    } else {
                        reportError(Exception("App must have at least coarse location permission"), false)
                    }
                } else {
                    // In this case the caller wants to track the location so we'll do that
                    requestLocationUpdates(ctx, gsRequest)
                }
            }

            RequestType.TRACK_LOCATION -> {
                // Tracking never takes the one-shot branch, whatever numberOfRequests holds.
                val gsRequest = buildLocationRequest(request)
                requestLocationUpdates(ctx, gsRequest)
            }

            else -> {

                reportError(Exception("Unsupported request"), false)

            }
        }

    }

    /**
     * Reads the weak application context stored by LocationGoogleServicesInitializer; returns null
     * once that reference has been cleared.
     */
    fun getAppContext(): Context? = LocationGoogleServices.context.get()

    /**
     * The last known location arrives asynchronously at a listener constructed with this provider,
     * so this method itself dispatches no location event.
     */
    fun fetchLastKnownLocation(ctx: Context) {
        SdkUtils.logDebug(this, "getLastKnownLocation")
        if (ContextPermissions.checkPermission(
                ctx, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fusedClient?.let { fc ->
                val builder = ApiCall.Builder<Any, Any>()
                builder.call = f_2.k
                builder.methodKey = 2414
                // doRead may return null here, and in that case no listener is attached and no
                // event follows.
                fc.doRead(builder.build())
                    ?.addCompletionListener(ListenerAdapter(this, 6))
            }

        } else {
            reportError(Exception("App must have at least coarse location permission"), false)
        }

    }

    /**
     * Starts continuous delivery to locationCallback on the main looper, first asking to
     * unregister the same callback key.
     */
    fun requestLocationUpdates(ctx: Context, gsRequest: LocationRequest) {
        SdkUtils.logDebug(this, "getCurrentLocation request :$gsRequest")
        if (ContextPermissions.checkPermission(
                ctx, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fusedClient?.let { fc ->
                try {
                    val listenerType = LocationUpdateCallback::class.java.simpleName
                    m_2.h("Listener type must not be empty", listenerType)
                    fc.doUnregisterEventListener(
                        ListenerRegistry.createListenerKey(locationCallback, listenerType),
                        2418
                    )
                        .continueOn(Runnable::run, v0_2.t)
                    // Updates are delivered on the main looper, so LocationCallbackHandler runs on
                    // the main thread.
                    fc.a(
                        gsRequest,
                        locationCallback,
                        Looper.getMainLooper()
                    )
                } catch (e: IllegalStateException) {
                    reportError(e, false)
                }
            }

        } else {
            reportError(Exception("App must have at least coarse location permission"), false)
        }

    }

    /**
     * Delivers synchronously to each listener in the order they were added.
     */
    fun dispatchEvent(event: AIMLocationEvent) {
        listeners.forEach {
            it.locationEventReceived(event)
        }
    }

    /**
     * Wraps one location as an UPDATED event for all listeners.
     */
    fun dispatchLocation(location: Location) {
        val locEvent = AIMLocationEvent(
            this,
            AIMLocationEvent.LocationEventType.UPDATED,
            location
        )
        dispatchEvent(locEvent)
    }

    /**
     * Failure details travel in a Bundle: gs_was_canceled holds the flag and gs_exception holds
     * the message, which is null when the exception or its message is null.
     */
    fun reportError(exception: Exception?, wasCanceled: Boolean) {

        val bundle = Bundle()
        bundle.putBoolean("gs_was_canceled", wasCanceled)
        bundle.putString("gs_exception", exception?.message)

        val error = AIMLocationEvent(
            this,
            AIMLocationEvent.LocationEventType.REQUEST_FAILED,
            null,
            bundle
        )

        dispatchEvent(
            error
        )

    }

    /**
     * Each step is skipped when its part is unset: no unregister without a client and no token
     * cancel without a source; the token source field is set to null in every case.
     */
    fun cancelPendingRequests() {
        fusedClient?.let {
            val listenerType = LocationUpdateCallback::class.java.simpleName
            m_2.h("Listener type must not be empty", listenerType)
            it.doUnregisterEventListener(
                ListenerRegistry.createListenerKey(
                    locationCallback,
                    listenerType
                ), 2418
            )
                .continueOn(Runnable::run, v0_2.t)
        }
        cancellationTokenSource?.let {
            val source = it.source as mn_2
            // A token whose task is complete was cancelled already; one still open is cancelled.
            if (!(source.c as ResultTask<*>).isComplete()) {
                source.zza_3()
            }
        }
        cancellationTokenSource = null
    }

    /**
     * Empties listeners, cancels pending work, then drops the client so the next successful
     * requestLocation creates a new one; pendingRequest and resultListener are left as they are.
     */
    override fun release() {
        listeners.clear()
        cancelPendingRequests()
        fusedClient = null
    }

    companion object {

        // Builds the Google services request from the options carried in the request bundle
        @JvmStatic
        fun buildLocationRequest(request: LocationRequest2): LocationRequest {
            val expiry = request.extras.getLong("gs_expiry_duration_ms", -1L)
            val gsRequest = LocationRequest.create()
            val extras = request.extras
            gsRequest.u1(extras.getLong("gs_interval_ms", 30000L))
            gsRequest.t1(extras.getLong("gs_fastest_interval_ms", 10000L))
            val priority = extras.getInt("gs_priority", 102)
            a_2.h0(priority)
            gsRequest.f = priority
            // Expiry is applied only when positive; the default -1 and zero leave that value unset
            // on the request.
            if (expiry > 0L) {
                m_2.a("durationMillis must be greater than 0", expiry > 0L)
                gsRequest.j = expiry
            }
            val numUpdates = request.numberOfRequests
            // The update count is stored only when positive and the type is not TRACK_LOCATION, so
            // tracking requests never get a count here.
            if (numUpdates > 0) {
                if (request.type != RequestType.TRACK_LOCATION) {
                    if (numUpdates <= 0) {
                        throw IllegalArgumentException("invalid numUpdates: $numUpdates")
                    }
                    gsRequest.k = numUpdates
                }
            }
            val displacement = extras.getFloat("gs_min_displacement_meters", 1000.0f)
            // A negative displacement throws IllegalArgumentException out of this method, and
            // neither requestLocation nor handleRequest catches it.
            if (displacement < 0.0f) {
                throw IllegalArgumentException("invalid displacement: $displacement")
            }
            gsRequest.l = displacement
            return gsRequest
        }

    }

    /**
     * Shared callback for continuous updates; what it produces goes through the outer provider's
     * dispatchLocation and reportError.
     */
    inner class LocationCallbackHandler : LocationUpdateCallback() {

        /**
         * Availability changes are only logged and never dispatched to listeners.
         */
        override fun onLocationAvailability(availability: LocationAvailability) {
            SdkUtils.logDebug(
                this,
                "Location available :- ${availability.isLocationAvailable}"
            )
        }

        override fun onLocationResult(result: LocationResult) {
            var loc: Location? = null
            SdkUtils.logDebug(this, "locations :- ${result.f}")
            // Only the last entry of the result's list is dispatched; an empty list produces a
            // REQUEST_FAILED event instead.
            val last = result.f.lastOrNull()
            if (last != null) {
                dispatchLocation(last)
                loc = last
            }
            if (loc == null) reportError(Exception("Location returned is null"), false)
        }

    }

}
