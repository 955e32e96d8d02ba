package storage;

import android.content.Context;

/**
 * Regions the device entered or left.
 */
public final class RegionStorage extends StoreTable {

    public RegionStorage(Context context) {
        super(context, "regions");
    }
}
