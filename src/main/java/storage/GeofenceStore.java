package storage;

import android.content.Context;

/**
 * Geofences registered around the device's recent positions.
 */
public final class GeofenceStore extends StoreTable {

    public GeofenceStore(Context context) {
        super(context, "geofences");
    }

    public long count() {
        return countAll();
    }
}
