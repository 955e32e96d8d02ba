package storage;

import android.content.Context;

import com.norrilor.serendipity.internal.modules.location.model.ContainerLocation;
import com.norrilor.serendipity.internal.modules.location.model.LatLng;

import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.norrilor.serendipity.internal.modules.poi.model.ContainerClientPoi;

import java.util.ArrayList;
import java.util.List;

import geo.GeoDistance;

/**
 * Reads the stored locations (rows of LocationStorage, payload "latitude,longitude").
 */
public final class LocationReader extends StoreTable {

    private final Context context;

    public LocationReader(Context context) {
        super(context, "locations");
        this.context = context;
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

    /** Every stored fix, in the order stored; the row id is the location id. */
    public ArrayList<ContainerLocation> readAll() {
        ArrayList<ContainerLocation> result = new ArrayList<>();
        for (Object[] row : allRows()) {
            String[] parts = ((String) row[2]).split(",");
            if (parts.length == 2) {
                result.add(new ContainerLocation(String.valueOf(row[0]), Double.parseDouble(parts[0]),
                        Double.parseDouble(parts[1]), (Long) row[3]));
            }
        }
        return result;
    }

    /** Stored client POIs within this many metres of a home or work centroid are read. */
    private static final double HOME_WORK_POI_RADIUS = 5000;

    /** The stored client POIs near any of the given (home and work) clusters. */
    public List<ContainerClientPoi> readClientPois(List<Cluster> homeWork) {
        List<ContainerClientPoi> result = new ArrayList<>();
        for (ContainerClientPoi poi : new PoiStorage(context).readAll()) {
            LatLng position = new LatLng(poi.getLatitude(), poi.getLongitude());
            for (Cluster cluster : homeWork) {
                LatLng centroid = cluster.getCentroid();
                if (centroid != null && GeoDistance.haversineDistance(centroid, position) <= HOME_WORK_POI_RADIUS) {
                    result.add(poi);
                    break;
                }
            }
        }
        return result;
    }
}
