/*
 * Takes the newest location of a batch, stores it as the latest location, then decides whether
 * geofences and PoI geofences need refreshing by how far the device has moved since their last
 * recorded points. Geofences refresh only when some are stored and either no last point exists or
 * the haversine distance exceeds the configured update distance. PoI work is enqueued only when
 * the job service is enabled and either no last PoI point exists or the distance exceeds
 * TimeConstants.LARGE_SIZE. All steps run in order inside run.
 */
package com.norrilor.serendipity.internal.receiver

import android.content.Context
import android.content.Intent
import android.location.Location
import com.norrilor.serendipity.internal.modules.location.model.LatLng
import com.norrilor.serendipity.internal.service.NorrilorJobIntentService
import com.norrilor.serendipity.internal.service.PoIJobIntentService
import com.google.gson.Gson
import storage.GeofenceStore
import storage.LocationLock
import geo.GeoDistance
import geo.GeoHelper
import norrilor.store.PreferencesHolder
import preferences.PreferenceStore
import app.util.StringUtils
import app.util.TimeConstants

internal class LocationUpdateTask(
    private val context: Context,
    private val locationReceiver: LocationReceiver,
    private val preferencesHolder: PreferencesHolder,
    private val locations: List<Location>
) : Runnable {
    override fun run() {
        var refreshLocation = false
        var poiUpdateRequired = false
        // Take the last item as latest
        val locationLatest = locations[locations.size - 1]
        val latitude = locationLatest.latitude
        val longitude = locationLatest.longitude
        val currentLocation = LatLng(latitude, longitude)

        // Update the latest location
        val preferenceStore = preferencesHolder.prefs
        val editor = preferenceStore.edit()
        val json = Gson().toJson(currentLocation, LatLng::class.java)
        if (json == null) {
            editor.putString(PreferenceStore.encodeKey("LATEST_LOCATION"), null)
        } else {
            editor.putString(PreferenceStore.encodeKey("LATEST_LOCATION"), PreferenceStore.encodeValue(preferenceStore, json))
        }
        // apply() writes in the background, so the stored latest location may not be on disk yet
        // when the later steps run.
        editor.apply()

        // Check whether the geofences need a refresh: only when geofences exist and the
        // device moved far enough from the last update point
        val geofenceCount = synchronized(LocationLock.LOCK) {
            // The count is taken under LocationLock.LOCK, so it is serialized with other code that
            // locks the same object.
            GeofenceStore(context.applicationContext).count()
        }
        // With zero stored geofences, refreshLocation stays false and no geofence refresh happens.
        if (geofenceCount != 0L) {
            val geofenceStore = preferencesHolder.prefs
            val lastLatitude = geofenceStore.getString("GEOFENCE_LAST_UPDATE_LAT", null)
            val lastLongitude = geofenceStore.getString("GEOFENCE_LAST_UPDATE_LNG", null)
            val lastGeofenceLocation = if (StringUtils.isNotBlank(lastLatitude) && StringUtils.isNotBlank(lastLongitude)) {
                LatLng(lastLatitude!!.toDouble(), lastLongitude!!.toDouble())
            } else {
                null
            }
            refreshLocation = if (lastGeofenceLocation != null) {
                // The threshold is stored as a long and compared as a float: with 500 stored, a
                // distance of 620 gives true and 480 gives false.
                val updateDistance: Float = preferencesHolder.prefs
                    .getLong("GEOFENCE_UPDATE_DISTANCE", TimeConstants.SMALL_SIZE.toLong()).toFloat()
                GeoDistance.haversineDistance(lastGeofenceLocation, currentLocation) > updateDistance
            } else {
                true
            }
        }

        // Update Geofences
        if (refreshLocation) {
            GeoHelper.refreshGeofences(context.applicationContext, currentLocation, preferencesHolder)
        }

        // Check whether the PoIs geofences need an update
        if (NorrilorJobIntentService.isEnabled(context.applicationContext, 7676)) {
            val poiStore = preferencesHolder.prefs
            val lastLatitude = poiStore.getString("POI_LAST_UPDATE_LAT", null)
            val lastLongitude = poiStore.getString("POI_LAST_UPDATE_LNG", null)
            var lastPoiLocation: LatLng? = null
            if (StringUtils.isNotBlank(lastLatitude) && StringUtils.isNotBlank(lastLongitude)) {
                lastPoiLocation = LatLng(lastLatitude!!.toDouble(), lastLongitude!!.toDouble())
            }
            // With no stored PoI point an update is always required; otherwise it is required only
            // when the distance strictly exceeds LARGE_SIZE.
            poiUpdateRequired = lastPoiLocation == null ||
                GeoDistance.haversineDistance(lastPoiLocation, currentLocation) > TimeConstants.LARGE_SIZE
        }

        // Update the PoIs geofences
        if (poiUpdateRequired) {
            val applicationContext = context.applicationContext
            // The current location goes to the service as the "poi_update" extra on a fresh
            // intent.
            val throwableParameter = Intent().putExtra("poi_update", currentLocation)
            if (NorrilorJobIntentService.isEnabled(applicationContext, 7676)) {
                // The enabled state is checked again just before enqueueing, and a nanoTime
                // "debug_timestamp" extra is added to the same intent.
                NorrilorJobIntentService.enqueueWork(
                        applicationContext,
                        PoIJobIntentService::class.java,
                        7676,
                        throwableParameter.putExtra("debug_timestamp", System.nanoTime())
                )
            }
        }
    }
}
