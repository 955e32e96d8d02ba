package storage;

import android.content.Context;

/**
 * Points of interest fetched for the area the device is in.
 */
public final class PoiStorage extends StoreTable {

    public PoiStorage(Context context) {
        super(context, "pois");
    }
}
