package storage;

import android.content.Context;

/**
 * Daily statistics waiting for the next analytics upload.
 */
public final class StatsRecorder extends StoreTable {

    public StatsRecorder(Context context) {
        super(context, "stats");
    }

    /** Adds one to the named daily counter (key "day:name", payload the count). */
    public void increment(int dayOfYear, String name) {
        String key = dayOfYear + ":" + name;
        int count = 0;
        for (String payload : payloadsForKey(key)) {
            count = Integer.parseInt(payload);
        }
        deleteKey(key);
        insertRow(key, String.valueOf(count + 1), System.currentTimeMillis());
    }
}
