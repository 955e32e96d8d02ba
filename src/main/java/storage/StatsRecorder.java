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

    /** Adds amount to the named daily counter. */
    public void record(int dayOfYear, int amount, String name) {
        String key = dayOfYear + ":" + name;
        int count = 0;
        for (String payload : payloadsForKey(key)) {
            count = Integer.parseInt(payload);
        }
        deleteKey(key);
        insertRow(key, String.valueOf(count + amount), System.currentTimeMillis());
    }

    /** The counters of one day; a counter never raised reads 0. */
    public DailyStats getStats(int dayOfYear) {
        return new DailyStats(count(dayOfYear, "ops_scheduled"), count(dayOfYear, "ops_run"),
                count(dayOfYear, "ops_failed"), count(dayOfYear, "algo_runs"), count(dayOfYear, "algo_matches"),
                count(dayOfYear, "algo_misses"), count(dayOfYear, "algo_errors"), count(dayOfYear, "count_location"),
                count(dayOfYear, "cluster_updates"), count(dayOfYear, "home_checks"), count(dayOfYear, "work_checks"));
    }

    private int count(int dayOfYear, String name) {
        int count = 0;
        for (String payload : payloadsForKey(dayOfYear + ":" + name)) {
            count = Integer.parseInt(payload);
        }
        return count;
    }
}
