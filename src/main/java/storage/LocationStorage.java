package storage;

import android.content.Context;

import com.norrilor.serendipity.internal.modules.location.model.ContainerLocation;

import java.util.ArrayList;

/**
 * Locations the device reported, one row per fix (payload "latitude,longitude", timestamp the
 * fix time).
 */
public final class LocationStorage extends StoreTable {

    public LocationStorage(Context context) {
        super(context, "locations");
    }

    public void insert(double latitude, double longitude, long time) {
        insertRow(null, latitude + "," + longitude, time);
    }

    /** Fixes from since on, newest first, at most limit of them; the row id is the location id. */
    public ArrayList<ContainerLocation> read(long since, int limit) {
        ArrayList<ContainerLocation> result = new ArrayList<>();
        for (Object[] row : rowsSince(since, limit)) {
            String[] parts = ((String) row[1]).split(",");
            if (parts.length == 2) {
                result.add(new ContainerLocation(String.valueOf(row[0]), Double.parseDouble(parts[0]),
                        Double.parseDouble(parts[1]), (Long) row[2]));
            }
        }
        return result;
    }
}
