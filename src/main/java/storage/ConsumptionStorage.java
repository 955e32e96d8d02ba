package storage;

import android.content.Context;

import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.ConsumptionStats;

import java.util.ArrayList;

/**
 * Consumption sessions the host app reported (payload the duration in seconds), kept for the daily
 * analytics and the consumption conditions of the profiles.
 */
public final class ConsumptionStorage extends StoreTable {

    public ConsumptionStorage(Context context) {
        super(context, "consumption");
    }

    public void insert(long timestamp, int durationSeconds) {
        insertRow(null, String.valueOf(durationSeconds), timestamp);
    }

    /** Sessions with from <= time <= to, in the order reported. */
    public ArrayList<ConsumptionStats> getConsumption(long from, long to) {
        ArrayList<ConsumptionStats> result = new ArrayList<>();
        for (Object[] row : rowsBetween(from, to)) {
            result.add(new ConsumptionStats((Long) row[3], Integer.parseInt((String) row[2])));
        }
        return result;
    }
}
