/*
 * Coordinates one location request at a time across a bound LocationService, runtime permissions
 * and an ordered list of providers taken from state. requestLocation first starts and binds the
 * service. LocationService.onBind then calls back into requestLocation, which now asks for
 * permission, and onPermissionResult hands the request to the provider at index. Provider events
 * come back through locationEventReceived into fireLocationEvent, which notifies listeners and
 * then either counts results, restarting a coroutine ticker timeout, or stops the service. All of
 * this lives in one singleton, so a new request replaces the stored request, activity and timeout
 * of the previous one.
 */
package com.renvolia.framework.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.IBinder
import androidx.core.view.NotificationCompatHelper
import com.renvolia.framework.base.location.AIMLocationEvent
import com.renvolia.framework.base.location.RequestType
import compat.ChannelConfigurer
import compat.ChannelSetup
import compat.NotificationChannelFactory
import ie.communicorp.bellavex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import location.LifecycleBinder
import location.LocationController
import location.LocationEventListener
import location.LocationRequest2
import location.LocationSession
import logging.DebugManager as SdkUtils
import permission.PermissionCallback
import permission.PermissionRequest
import permissions.PermissionChecker
import permissions.PermissionRequester
import support.NotificationSetup
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

internal object LocationManager : LifecycleBinder<LocationState>(),
    ServiceConnection,
    PermissionCallback,
    LocationEventListener,
    LocationSession {

    /**
     * Ticker for the current request's timeout. Cancelling it ends the coroutine waiting on it, so
     * each path that starts a new timer or ends the request cancels the old one first.
     */
    private var timeoutChannel: ReceiveChannel<Unit>? = null

    /**
     * Set by LocationService.onBind and cleared by stopService. It is used to move the service in
     * and out of the foreground and to stop it.
     */
    var service: LocationService? = null

    override var state: LocationState = LocationState.DEFAULT_STATE

    /**
     * Copy-on-write, so notifyListeners iterates a snapshot and listeners may add or remove
     * themselves while an event is being delivered.
     */
    val listeners = CopyOnWriteArrayList<LocationEventListener>(ArrayList())

    // index of the provider used for the current request
    private var index = 0

    // number of results received for the current request
    private var resultCount = 0

    /**
     * Provider at index in the state's list, or null when the list is absent or index has run past
     * its end; attachController relies on this null to detect that no provider is left.
     */
    private val providerIndex get() = state.providers?.getOrNull(index)

    /**
     * Last request passed to requestLocation. It is read again after binding, after a permission
     * result, on fallback and when counting results.
     */
    var currentRequest: LocationRequest2? = null
    /**
     * Weak, so a pending request does not keep the activity alive; if the activity is collected
     * before permission is granted, the provider receives null.
     */
    var activityRef: WeakReference<Activity>? = null

    /**
     * True from a startForegroundService call until pushServiceToForeground posts its
     * notification, so onBind promotes the service even if the app has returned to the foreground
     * meanwhile.
     */
    var startingInForeground = false
    /**
     * Set by both onServiceConnected and LocationService.onBind; it decides whether
     * requestLocation starts the service or goes on to permissions.
     */
    var serviceBound = false
    var notificationManager: NotificationManager? = null
    lateinit var contextRef: WeakReference<Context>

    /**
     * Null once the context is collected; throws if LocationInitializer has not yet set
     * contextRef.
     */
    private val context: Context? inline get() = contextRef.get()

    override fun locationEventReceived(event: AIMLocationEvent) {
        fireLocationEvent(event)
    }

    /**
     * stopForeground(true) also removes the notification. Nothing happens below API 26, matching
     * pushServiceToForeground, which only promotes on 26 and above.
     */
    override fun removeServiceFromForeground() {
        SdkUtils.logDebug(this, "removeServiceFromForeground")
        if (SDK_INT >= 26) {
            service?.stopForeground(true)
        }
    }

    override fun pushServiceIfBound() {
        if (serviceBound) pushServiceToForeground()
    }

    /**
     * Called when the current provider cannot serve the request. With two providers, index goes
     * from 0 to 1 and the request is replayed; on the next call it goes from 1 to 2, getOrNull
     * gives null and the request fails. stopService resets index to 0.
     */
    override fun attachController(provider: LocationController) {
        SdkUtils.logDebug(this, "Provider not supported fallback to next provider")

        timeoutChannel?.cancel()
        index++

        // if we have another provider to check then use that else fail
        if (providerIndex != null) {
            // Replays the whole requestLocation flow against the next provider, using the
            // tracker's current activity rather than activityRef.
            currentRequest?.let { request ->
                requestLocation(request, state.activityTracker?.currentActivity)
            }
        } else {
            SdkUtils.logDebug(this, "No supported providers can be found to complete the request")
            fireLocationEvent(AIMLocationEvent(this, AIMLocationEvent.LocationEventType.REQUEST_FAILED))
        }
    }

    override fun release() {
        timeoutChannel?.cancel()
    }

    /**
     * Entry point, also re-entered from LocationService.handleIntent and attachController. When
     * unbound, it starts and binds the service and returns. The bind callback re-enters with
     * serviceBound true and takes the permission branch when there is an activity, or starts the
     * provider directly when there is none.
     */
    fun requestLocation(r: LocationRequest2, activity: Activity?) {
        SdkUtils.logFine(this, "requestLocation $r")
        state.activityTracker?.addGlobalCallback(this)
        currentRequest = r
        activityRef = WeakReference(activity)

        if (serviceBound) {
            if (activity != null) {
                // Without an activity tracker no permission request can be built, so the call ends
                // here and listeners get no event.
                val activityProvider = state.activityTracker ?: return
                // Fine location is only requested when the request wants it and
                // PermissionChecker.check passes for it; otherwise only coarse is requested.
                val list = if (r.useFineLocationWhereAvailable &&
                    PermissionChecker.check(activity, ACCESS_FINE_LOCATION)) {
                    listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
                } else {
                    listOf(ACCESS_COARSE_LOCATION)
                }
                PermissionRequester.request(
                    activity = activity,
                    requestData = PermissionRequest(
                        activityProvider = activityProvider,
                        permissionList = list,
                        notificationConfig = r.notificationConfig,
                        callback = this,
                    ),
                )
            } else {
                // There is no activity to ask from, so the provider starts without a permission
                // request.
                startProvider(r, activity)
            }
        } else {
            // Only the bind intent carries this action, which LocationService.handleIntent matches
            // to replay currentRequest; the start intents carry none.
            val action = LocationService::class.java.name + ".action.REQUEST_LOCATION"
            SdkUtils.logDebug(this, "startService")
            val serviceContext = context
            if (serviceContext != null) {
                try {
                    // From API 26 a background app has to use startForegroundService. The flag
                    // tells onBind to promote the service with a notification.
                    if (SDK_INT >= 26 && state.activityTracker?.isInBackground == true) {
                        startingInForeground = true
                        SdkUtils.logDebug(serviceContext, "Start location service in the foreground")
                        NotificationChannelFactory.startForegroundService(
                            serviceContext,
                            Intent(serviceContext, LocationService::class.java)
                        )
                    } else {
                        serviceContext.startService(Intent(serviceContext, LocationService::class.java))
                    }

                    val serviceIntent = Intent(serviceContext, LocationService::class.java)
                    serviceIntent.action = action

                    // BIND_AUTO_CREATE creates the service if needed, and onBind then continues
                    // the request.
                    serviceContext.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)
                } catch (ex: Exception) {
                    // Either way, listeners are told through notifyListeners, so unlike
                    // fireLocationEvent no stopService follows.
                    if (SDK_INT >= 31 && ex is ForegroundServiceStartNotAllowedException) {
                        SdkUtils.logVerbose(
                            serviceContext,
                            "Cannot start foreground service whilst app is in the background API 31+"
                        )
                    } else {
                        SdkUtils.logWarning(serviceContext, ex)
                    }
                    notifyListeners(AIMLocationEvent(serviceContext, AIMLocationEvent.LocationEventType.REQUEST_FAILED))
                }
            }
        }
    }

    /**
     * Counts a received result; once the required number of requests is reached the service is
     * stopped, otherwise the timeout is restarted
     */
    private fun locationRequestResultsReceived(request: LocationRequest2) {
        resultCount++
        SdkUtils.logDebug(request, "locationRequestResultsReceived $resultCount")
        // The elvis binds before >=, so a missing request needs 0 results and any result ends it.
        // For example, numberOfRequests 3 restarts the timeout after results 1 and 2 and stops the
        // service on the third.
        if (resultCount >= currentRequest?.numberOfRequests ?: 0) {
            SdkUtils.logFine(request, "All requests have been processed")
            timeoutChannel?.cancel()
            stopService()
        } else {
            timeoutChannel?.cancel()
            startRequestTimeout(request) // reset the timeout
        }
    }

    override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
        SdkUtils.logDebug(this, "onServiceConnected")
        // The binder is ignored; service is set by LocationService.onBind instead.
        serviceBound = true
    }

    override fun onServiceDisconnected(className: ComponentName?) {
        SdkUtils.logDebug(this, "onServiceDisconnected")
        serviceBound = false
    }

    /**
     * Denial sends PERMISSION_DENIED and then a REQUEST_FAILED carrying a gs_exception message.
     * Handling that failure already stops the service before the explicit stopService below.
     */
    override fun onPermissionResult(granted: Boolean) {
        SdkUtils.logFine(this, "onPermissionRequestComplete granted : $granted")
        if (granted) {
            fireLocationEvent(AIMLocationEvent(this, AIMLocationEvent.LocationEventType.PERMISSION_GRANTED))
            // PERMISSION_GRANTED falls into the ignored branch of fireLocationEvent, so only
            // listeners see it.
            currentRequest?.let { r -> startProvider(r, activityRef?.get()) }
        } else {
            fireLocationEvent(AIMLocationEvent(this, AIMLocationEvent.LocationEventType.PERMISSION_DENIED))
            val bundle = Bundle()
            bundle.putString("gs_exception", "Do not have permission to request location")
            fireLocationEvent(
                aimLocationEvent = AIMLocationEvent(
                    source = this,
                    type = AIMLocationEvent.LocationEventType.REQUEST_FAILED,
                    bundle = bundle,
                )
            )
            stopService()
        }
    }

    /**
     * The old timer is cancelled before a new one is stored. resultCount is reset only here, so
     * counts never carry over between provider starts. With no provider at index nothing is
     * requested, but a timed request still times out and fails.
     */
    private fun startProvider(r: LocationRequest2, activity: Activity?) {
        timeoutChannel?.cancel()
        startRequestTimeout(r)
        resultCount = 0
        val provider = providerIndex
        provider?.addListener(this)
        provider?.addSession(this)
        provider?.requestLocation(r, activity)
    }

    private fun startRequestTimeout(request: LocationRequest2) {
        // only timeout current location requests
        // other request types can be fine to continue listening indefinitely
        if (request.type == RequestType.LAST_KNOWN_LOCATION || request.type == RequestType.CURRENT_LOCATION) {
            // With initial delay 0 the ticker sends one tick at once and then one per period; for
            // example, timeoutSeconds 30 gives a period of 30000 ms.
            val channel = ticker(1000 * request.timeoutSeconds.toLong(), initialDelayMillis = 0)
            timeoutChannel = channel
            CoroutineScope(Dispatchers.Main).launch {
                // Consumes the immediate tick, so the loop below first wakes after a full period.
                channel.receive()
                for (tick in channel) {
                    SdkUtils.logFine(this@LocationManager, "onRequestTimeout")
                    // fireLocationEvent below cancels the timer and stops the service again;
                    // serviceBound is false by then, so no second unbind happens.
                    stopService()
                    val bundle = Bundle()
                    bundle.putString("gs_exception", "Location request timed out")
                    fireLocationEvent(
                        aimLocationEvent = AIMLocationEvent(
                            source = this@LocationManager,
                            type = AIMLocationEvent.LocationEventType.REQUEST_FAILED,
                            bundle = bundle
                        )
                    )
                    // Ends the loop after the first timeout, so the failure is reported once.
                    channel.cancel()
                }
            }
        }
    }

    override fun cancel() {
        timeoutChannel?.cancel()
    }

    private fun buildForegroundNotification(): Notification? {
        // Returns null when the context is gone, which makes pushServiceToForeground skip
        // startForeground.
        return context?.run {
            val name = getString(R.string.app_name)
            ChannelSetup.prepare()
            val channel = NotificationChannelFactory.createChannel(
                    name,
                    name
            ).also {
                it.description= name
            }
            ChannelConfigurer.applyChannel(channel)
            NotificationCompatHelper.configureChannel(channel)
            // Skipped if LocationInitializer never set notificationManager.
            notificationManager?.createNotificationChannel(channel)
            NotificationSetup.prepare()

            NotificationCompatHelper
                .createBuilder(this@run, name)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(
                    currentRequest?.notificationMessageText
                        ?: getString(R.string.generic_location_request_notification_text)
                )
                .setSmallIcon(R.drawable.location_request_notification_small_icon)
                .build()
        }
    }

    /**
     * Notifies listeners of the event and updates the service state
     */
    private fun fireLocationEvent(aimLocationEvent: AIMLocationEvent) {
        SdkUtils.logFine(this, "fireLocationEvent $aimLocationEvent")

        // let listeners know
        notifyListeners(aimLocationEvent)

        // handle service
        when (aimLocationEvent.type) {
            AIMLocationEvent.LocationEventType.UPDATED -> { // Don't wait for timeout, process the received result
                currentRequest?.apply {
                    // Tracking requests have no result limit, so their updates neither count nor
                    // restart the timeout; return@apply leaves only the lambda.
                    if (type == RequestType.TRACK_LOCATION) {
                        return@apply
                    }
                    locationRequestResultsReceived(this)
                }
            }
            AIMLocationEvent.LocationEventType.REQUEST_FAILED -> { // Always stop service on fail
                // Cancelling first keeps a pending timeout from reporting a second failure.
                timeoutChannel?.cancel()
                stopService()
            }
            else -> {
                // ignore all other event types
            }
        }
    }

    /**
     * Only delivers the event and leaves the service and timer as they are, unlike
     * fireLocationEvent.
     */
    private fun notifyListeners(aimLocationEvent: AIMLocationEvent) {
        listeners.forEach { listener ->
            listener.locationEventReceived(aimLocationEvent)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun pushServiceToForeground() {
        SdkUtils.logDebug(this, "pushServiceToForeground")
        try {
            if (SDK_INT >= 26) {
                // 111 is the notification id given to startForeground. If service is null the
                // promotion is skipped, yet startingInForeground is still cleared.
                buildForegroundNotification()?.let { notification ->
                    service?.startForeground(111, notification)
                    startingInForeground = false
                }
            }
        } catch (ex: Exception) {
            if (SDK_INT >= 31 && ex is ForegroundServiceStartNotAllowedException) {
                SdkUtils.logVerbose(this, "Cannot start foreground service whilst app is in the background API 31+")
            } else {
                SdkUtils.logWarning(this, ex)
            }

            // let all listeners notify of failure.
            notifyListeners(AIMLocationEvent(this, AIMLocationEvent.LocationEventType.REQUEST_FAILED))
        }
    }

    /**
     * Unbinds only when bound, since unbinding an unregistered connection throws. Resetting index
     * makes the next request start from the first provider.
     */
    private fun stopService() {
        SdkUtils.logDebug(this, "stopService")
        // Stop the bound service if it has been started
        if (serviceBound) {
            context?.unbindService(this)
            serviceBound = false
        } else {
            SdkUtils.logDebug(this, "Service not bound")
        }

        service?.stopSelf()
        service = null
        startingInForeground = false
        index = 0
        // Every provider is stopped, not only the one at index.
        state.providers?.forEach { provider: LocationController ->
            provider.stop()
        }
    }
}
