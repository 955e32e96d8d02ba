package storage;

import android.content.Context;

/**
 * Values the SDK keeps by key; save records the time of the last configuration change.
 */
public final class ConfigStorage extends StoreTable {

    public ConfigStorage(Context context) {
        super(context, "config");
    }

    public boolean contains(String key) {
        return hasKey(key);
    }

    public void save(long timestamp) {
        deleteKey("timestamp");
        insertRow("timestamp", String.valueOf(timestamp), timestamp);
    }
}
