package storage;

import android.content.Context;

/**
 * Event payloads logged under their event id until the next purge.
 */
public final class EventLogStorage extends StoreTable {

    public EventLogStorage(Context context) {
        super(context, "event_log");
    }

    public void insert(int eventId, String payload) {
        insertRow(String.valueOf(eventId), payload, System.currentTimeMillis());
    }
}
