package storage;

import android.content.Context;

/**
 * Locations the device reported, one row per fix.
 */
public final class LocationStorage extends StoreTable {

    public LocationStorage(Context context) {
        super(context, "locations");
    }
}
