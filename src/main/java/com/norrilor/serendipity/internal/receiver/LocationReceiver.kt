/*
 * Accepts location broadcasts, pulls the batch of locations out of the intent, and, when at least
 * one location is present, starts three background threads. One thread saves the batch. One
 * updates the stored latest location and the geofence and PoI state, and it runs only with
 * location permission. One runs a location sync. The nested check returns a pair: its first value
 * decides whether any work starts, and its second carries the list. The three threads start in
 * sequence but run with no ordering between them.
 */
package com.norrilor.serendipity.internal.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.util.Pair
import com.google.android.gms.location.LocationResult
import parcel.ParcelableExtras
import norrilor.store.PreferencesHolder
import app.util.CollectionUtils
import app.util.PermissionUtils2
import app.util.StringUtils

/**
 * Handles only the "com.norrilor.action.process.location" action carrying a LocationResult; other
 * intents are ignored.
 */
class LocationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Returns (true, list) only for a non-null intent with the expected action, a decodable
        // LocationResult and a non-empty location list; every other path gives (false, null).
        fun isValid(
            intent: Intent?
        ): Pair<Boolean, List<Location>?> {
            if (intent != null) {
                val action = intent.action
                if (StringUtils.isNotBlank(action) && "com.norrilor.action.process.location" == action) {
                    // Decoding is tried only when one of the two extras is present; otherwise
                    // locationResult is null and the check falls through to (false, null).
                    val locationResult = if (intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT") ||
                        intent.hasExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES")
                    ) {
                        // The byte-array extra is tried first; if fromBytes gives null, the
                        // parcelable extra under the other key is used instead.
                        ParcelableExtras.fromBytes(
                            intent,
                            "com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES",
                            LocationResult.CREATOR
                        ) ?: intent.getParcelableExtra<LocationResult>("com.google.android.gms.location.EXTRA_LOCATION_RESULT")
                    } else {
                        null
                    }
                    if (locationResult != null) {
                        val locations: MutableList<Location> = locationResult.locations
                        // Simulation and import builds only process locations marked with the import altitude
                        if ("obfuscationBuild".matches("simulationBuild".toRegex()) ||
                            "obfuscationBuild".matches("obfuscationSimulationBuild".toRegex())
                            || "obfuscationBuild".matches("importBuild".toRegex())
                        ) {
                            val iterator = locations.listIterator()
                            while (iterator.hasNext()) {
                                val location = iterator.next()
                                if (location.altitude != 7676.0) {
                                    iterator.remove()
                                }
                            }
                            if (!CollectionUtils.isNonEmpty(locations)) {
                                return Pair(false, null)
                            }
                        }
                        // A result holding an empty list gives (false, list), so no task is
                        // started.
                        return Pair(CollectionUtils.isNonEmpty(locations), locations)
                    }
                }
            }
            return Pair(false, null)
        }

        val result = isValid(intent)

        if (result.first) {
            // The cast holds because first is true only when second is a non-empty list.
            @Suppress("UNCHECKED_CAST")
            val locations = result.second as List<Location>
            val preferencesHolder = PreferencesHolder(context.applicationContext)

            // The batch is saved whether or not location permission is granted.
            Thread(LocationSaveTask(context, preferencesHolder, locations)).start()
            // Only the update task depends on permission; saving and refreshing run either way.
            if (PermissionUtils2.hasLocationPermission(context)) {
                Thread(LocationUpdateTask(context, this, preferencesHolder, locations)).start()
            }
            Thread(LocationRefreshTask(context, preferencesHolder)).start()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0x0
    }
}
