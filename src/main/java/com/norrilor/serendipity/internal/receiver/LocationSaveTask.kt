/*
 * Runnable that stores a batch of locations through LocationStorage, passing its own ArrayList
 * copy so the storage call does not work on the caller's list.
 */
package com.norrilor.serendipity.internal.receiver

import android.content.Context
import android.location.Location
import location3.LocationStorage
import norrilor.store.PreferencesHolder

internal class LocationSaveTask(
    private val context: Context,
    private val preferencesHolder: PreferencesHolder,
    private val locations: List<Location>
) : Runnable {
    override fun run() {
        LocationStorage.saveLocations(context.applicationContext, preferencesHolder, ArrayList(locations))
    }
}
