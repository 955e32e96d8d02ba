/*
 * Starts location updates through a Google API client. It first issues a read call with method key
 * 2414 and hands its result to d_2, together with this tracker, the context and the preferences.
 * It then issues one write call with method key 2417 for each of two LocationRequest objects, and
 * every write carries the same broadcast PendingIntent aimed at LocationReceiver. The request list
 * and the PendingIntent are built on the first call and cached in the companion object, so later
 * calls and other instances reuse them. The outcome of each write sets v0_2.j through the success
 * and failure callbacks.
 */
package location3

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.car.app.utils.a_2
import androidx.viewpager2.widget.d_2
import app.api.ApiCall
import app.calls.LocationUpdateCall
import norrilor.store.PreferencesHolder
import com.google.android.gms.tasks.OnFailureListener as FailureListener
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import com.norrilor.serendipity.internal.receiver.LocationReceiver
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.internal.location.h_2
import com.google.android.gms.location.LocationRequest
import com.swrve.sdk.v0_2
import kotlin.jvm.internal.f_2
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class LocationTracker {
    fun startLocationUpdates(context: Context, preferences: PreferencesHolder) {
        val client: GoogleApi<*> = h_2(context)
        val readCall = ApiCall.Builder<Any, Any>()
        readCall.call = f_2.k
        readCall.methodKey = 2414
        // The writes below are issued right away and do not wait for this read's result.
        client.doRead(readCall.build())
            .g(callbackExecutor, d_2(this, context, preferences))
        // The list is built only when the companion cache is empty, and the also block then stores
        // it there, so both requests are created once per process.
        val requests = locationRequests
            ?: ArrayList<LocationRequest>(2).apply {
            add(
                LocationRequest.create().apply {
                    // ONE_MIN * 5 is 300000 ms, and on the next line ONE_MIN * 2.5 is the Double
                    // 150000.0, which is truncated to 150000 ms.
                    u1(ONE_MIN * 5)
                    t1((ONE_MIN * 2.5).toLong())
                    a_2.h0(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    f = LocationRequest.PRIORITY_HIGH_ACCURACY
                    // ONE_MIN * 10 is 600000 ms.
                    i = ONE_MIN * 10
                }
            )
            add(
                LocationRequest.create().apply {
                    a_2.h0(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    f = LocationRequest.PRIORITY_HIGH_ACCURACY
                    t1(ONE_MIN)
                    l = 150F
                }
            ).also { locationRequests = this }
        }

        for (request in requests) {
            // A cached PendingIntent is reused as is, so both requests in the loop, and every
            // later call, register the same intent with request code 74.
            val pendingIntent = locationIntent
                ?: Intent(context, LocationReceiver::class.java).apply {
                action = "com.norrilor.action.process.location"
                // An explicit package keeps the broadcast inside this app.
                setPackage(context.packageName)
            }.let { intent ->
                PendingIntent.getBroadcast(
                        context, LOCATION_INTENT_REQUEST_CODE,
                        intent, if (Build.VERSION.SDK_INT >= 31) {
                    // From API 31 a PendingIntent must state its mutability, and FLAG_MUTABLE lets
                    // the sender add extras when it fires. FLAG_UPDATE_CURRENT replaces the extras
                    // of a matching existing intent rather than creating a second one.
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else PendingIntent.FLAG_UPDATE_CURRENT
                ).also { locationIntent = it }
            }

            val writeCall = ApiCall.Builder<Any, Any>()
            // Each write wraps the shared PendingIntent, the current request and the value 15.
            writeCall.call = LocationUpdateCall(pendingIntent, request, 15)
            writeCall.methodKey = 2417
            // Both listeners run on the shared two-thread executor, so when several writes finish,
            // v0_2.j holds whatever the callback that ran last set.
            client.doWrite(writeCall.build())
                .g(callbackExecutor, SuccessCallback())
                .e(callbackExecutor, FailureCallback())
        }
    }

    class FailureCallback : FailureListener {
        override fun onFailure(e: Exception) {
            e.message
            // The exception message is read but discarded, and only the flag changes.
            v0_2.j = false
        }

    }

    class SuccessCallback : SuccessListener<Void?> {
        override fun onSuccess(unit: Void?) {
            v0_2.j = true
        }
    }

    companion object {
        private val ONE_MIN = TimeUnit.MINUTES.toMillis(1)
        /**
         * A fixed pool shared by every tracker, used for the read result and all write callbacks.
         */
        private val callbackExecutor = Executors.newFixedThreadPool(2)
        private const val LOCATION_INTENT_REQUEST_CODE = 74
        /**
         * Companion-level caches, never cleared in this class, that make repeated
         * startLocationUpdates calls reuse the same intent and requests.
         */
        private var locationIntent: PendingIntent? = null
        private var locationRequests: ArrayList<LocationRequest>? = null
    }
}
