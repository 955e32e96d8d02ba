package storage;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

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

    /** The payloads logged on the given day of the year, in the order logged. */
    public List<String> getEvents(int dayOfYear) {
        List<String> result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (Object[] row : allRows()) {
            calendar.setTimeInMillis((Long) row[3]);
            if (calendar.get(Calendar.DAY_OF_YEAR) == dayOfYear) {
                result.add((String) row[2]);
            }
        }
        return result;
    }
}
