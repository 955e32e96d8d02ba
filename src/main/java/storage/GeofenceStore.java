package storage;

import android.content.Context;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.modules.poi.model.ContainerClientPoi;

import java.util.List;

/**
 * The SDK's geofences: the client POIs watched around the device's last update point, each row a
 * POI (key its set id, payload the POI as JSON).
 */
public final class GeofenceStore extends StoreTable {

    public GeofenceStore(Context context) {
        super(context, "geofences");
    }

    /** Replaces all geofences with the given POIs. */
    public void replace(List<ContainerClientPoi> pois) {
        purge();
        Gson gson = new Gson();
        long now = System.currentTimeMillis();
        for (ContainerClientPoi poi : pois) {
            insertRow(poi.getSetId(), gson.toJson(poi), now);
        }
    }

    public long count() {
        return countAll();
    }
}
