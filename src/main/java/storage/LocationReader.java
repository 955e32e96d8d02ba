package storage;

import android.content.Context;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;

import java.util.ArrayList;

import geo.GeoDistance;

/**
 * Reads the stored locations (rows of LocationStorage, payload "latitude,longitude").
 */
public final class LocationReader extends StoreTable {

    public LocationReader(Context context) {
        super(context, "locations");
    }

    /**
     * Locations from since on, newest first, thinned so that no kept point lies within radius
     * metres of the point kept before it.
     */
    public ArrayList<LatLng> read(int radius, long since) {
        ArrayList<LatLng> result = new ArrayList<>();
        LatLng last = null;
        for (String payload : payloadsSince(since)) {
            String[] parts = payload.split(",");
            if (parts.length != 2) {
                continue;
            }
            LatLng point = new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
            if (last == null || GeoDistance.haversineDistance(last, point) > radius) {
                result.add(point);
                last = point;
            }
        }
        return result;
    }
}
