// Stand-in for the Norrilor Serendipity SDK's nearby-objects store (not served by any registry): which
// pass-by areas (geohash keys) the POIs of a location set were already fetched for.
package app.storage;

import android.content.Context;

import java.util.List;

import storage.StoreTable;

public class NearbyObjectsDatabaseHelper extends StoreTable {

    public NearbyObjectsDatabaseHelper(Context context) {
        super(context, "nearby_objects");
    }

    /** Takes out of areas those already fetched for the POI set poiId. */
    public void filterAreas(String poiId, List<String> areas) {
        areas.removeAll(payloadsForKey(poiId));
    }
}
