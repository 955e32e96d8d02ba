package com.renvolia.framework.location.googleservices

import android.location.Location
import android.os.WorkSource
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

// Play services location and tasks members under the names LocationProviderGS calls them by.

@Suppress("UNCHECKED_CAST")
fun <T> Task<T>.addSuccessListener(listener: OnSuccessListener<in T>): Task<T> =
    addOnSuccessListener(listener as OnSuccessListener<T>)

fun <T> Task<T>.addFailureListener(listener: OnFailureListener): Task<T> =
    addOnFailureListener(listener)

@Suppress("UNCHECKED_CAST")
fun <T> Task<T>.addCompletionListener(listener: OnCompleteListener<in T>): Task<T> =
    addOnCompleteListener(listener as OnCompleteListener<T>)

fun <T, R> Task<T>.continueOn(executor: Executor, continuation: Continuation<T, R>): Task<R> =
    continueWith(executor, continuation)

fun <T, R> Task<T>.continueWithResult(continuation: Continuation<T, R>): Task<R> =
    continueWith(continuation)

fun LocationRequest.u1(intervalMillis: Long): LocationRequest = setInterval(intervalMillis)

fun LocationRequest.t1(fastestIntervalMillis: Long): LocationRequest =
    setFastestInterval(fastestIntervalMillis)

/** The priority (a Priority.PRIORITY_* constant). */
var LocationRequest.f: Int
    get() = priority
    set(value) {
        setPriority(value)
    }

/** How long the request lasts, in milliseconds. */
var LocationRequest.j: Long
    get() = durationMillis
    set(value) {
        setExpirationDuration(value)
    }

/** The number of updates after which the request ends. */
var LocationRequest.k: Int
    get() = maxUpdates
    set(value) {
        setNumUpdates(value)
    }

/** The smallest move, in meters, that gives an update. */
var LocationRequest.l: Float
    get() = minUpdateDistanceMeters
    set(value) {
        setSmallestDisplacement(value)
    }

/** The locations of the batch, oldest first. */
val LocationResult.f: List<Location>
    get() = locations

/**
 * A current-location request. Its last five values (bypass, throttle, module id, work source and
 * impersonation) are not set by apps; the request keeps the library's defaults for them.
 */
@Suppress("UNUSED_PARAMETER")
fun CurrentLocationRequest(
    maxUpdateAgeMillis: Long,
    granularity: Int,
    priority: Int,
    durationMillis: Long,
    bypass: Boolean,
    throttleReason: Int,
    moduleId: String?,
    workSource: WorkSource,
    impersonation: Any?
): CurrentLocationRequest = CurrentLocationRequest.Builder()
    .setMaxUpdateAgeMillis(maxUpdateAgeMillis)
    .setGranularity(granularity)
    .setPriority(priority)
    .setDurationMillis(durationMillis)
    .build()

/** A settings check for [requests]. */
fun LocationSettingsRequest(
    requests: List<LocationRequest>,
    alwaysShow: Boolean,
    needBle: Boolean
): LocationSettingsRequest = LocationSettingsRequest.Builder()
    .addAllLocationRequests(requests)
    .setAlwaysShow(alwaysShow)
    .setNeedBle(needBle)
    .build()
