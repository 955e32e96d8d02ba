package location3

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

// Play services location and tasks members under the names LocationTracker calls them by.

/** The listener hears the task's result on [executor]. */
@Suppress("UNCHECKED_CAST")
fun <T> Task<T>.g(executor: Executor, listener: OnSuccessListener<*>): Task<T> =
    addOnSuccessListener(executor, listener as OnSuccessListener<T>)

/** The listener hears the task's failure on [executor]. */
fun <T> Task<T>.e(executor: Executor, listener: OnFailureListener): Task<T> =
    addOnFailureListener(executor, listener)

fun LocationRequest.u1(intervalMillis: Long): LocationRequest = setInterval(intervalMillis)

fun LocationRequest.t1(fastestIntervalMillis: Long): LocationRequest =
    setFastestInterval(fastestIntervalMillis)

/** The priority (a Priority.PRIORITY_* constant). */
var LocationRequest.f: Int
    get() = priority
    set(value) {
        setPriority(value)
    }

/** The longest wait, in milliseconds, before batched updates are delivered. */
var LocationRequest.i: Long
    get() = maxWaitTime
    set(value) {
        setMaxWaitTime(value)
    }

/** The smallest move, in meters, that gives an update. */
var LocationRequest.l: Float
    get() = minUpdateDistanceMeters
    set(value) {
        setSmallestDisplacement(value)
    }
