package storage;

import android.content.Context;

/**
 * Daily statistics waiting for the next analytics upload.
 */
public final class StatsRecorder extends StoreTable {

    public StatsRecorder(Context context) {
        super(context, "stats");
    }
}
