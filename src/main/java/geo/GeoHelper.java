package geo;

import android.content.Context;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.modules.poi.model.ContainerClientPoi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import norrilor.store.PreferencesHolder;
import storage.GeofenceStore;
import storage.LocationLock;
import storage.PoiStorage;

/**
 * The SDK's geofences follow the device: on each refresh they become the stored client POIs
 * nearest to the current location, and that location is recorded as the last update point.
 */
public final class GeoHelper {

    /** At most this many geofences are kept, the platform's per-app limit. */
    public static final int MAX_GEOFENCES = 100;

    public static final Object lock = new Object();

    /** Set while a geofence update is in flight; the update's success callback clears it. */
    public static final AtomicBoolean isUpdating = new AtomicBoolean(false);

    public static void refreshGeofences(Context context, final LatLng location, PreferencesHolder holder) {
        List<ContainerClientPoi> pois;
        synchronized (LocationLock.poiLock) {
            pois = new ArrayList<>(new PoiStorage(context).readAll());
        }
        Collections.sort(pois, new Comparator<ContainerClientPoi>() {
            @Override
            public int compare(ContainerClientPoi a, ContainerClientPoi b) {
                return Double.compare(distance(location, a), distance(location, b));
            }
        });
        List<ContainerClientPoi> nearest = pois.subList(0, Math.min(MAX_GEOFENCES, pois.size()));
        synchronized (lock) {
            synchronized (LocationLock.geofenceLock) {
                new GeofenceStore(context).replace(nearest);
            }
            holder.setGeofenceLastUpdate(location);
        }
    }

    private static double distance(LatLng from, ContainerClientPoi poi) {
        return GeoDistance.haversineDistance(from, new LatLng(poi.getLatitude(), poi.getLongitude()));
    }
}
