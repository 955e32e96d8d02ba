package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of the audience SDK's working store (norrilor_store.db). Every table has the same
 * shape: a key, a text payload and the timestamp the row belongs to, so the stores below differ
 * only in what they put there. Callers serialise access with the locks in LocationLock.
 */
public abstract class StoreTable {

    static final String[] TABLES = {"clusters", "locations", "config", "containers", "event_log",
            "tracking", "pois", "stats", "regions", "cluster_writer", "geofences", "sessions", "noise_points", "consumption", "api_errors",
            "container_states", "nearby_objects", "sei_classification", "peripherals"};

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "norrilor_store.db", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String table : TABLES) {
                db.execSQL("create table " + table + " (_id integer primary key autoincrement, "
                        + "key text, payload text, timestamp integer default 0)");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (String table : TABLES) {
                db.execSQL("drop table if exists " + table);
            }
            onCreate(db);
        }
    }

    /** One open helper per application context. */
    private static Helper helper;
    private static Context helperContext;

    private final String table;

    protected StoreTable(Context context, String table) {
        Context app = context.getApplicationContext();
        synchronized (StoreTable.class) {
            if (helper == null || helperContext != app) {
                helper = new Helper(app);
                helperContext = app;
            }
        }
        this.table = table;
    }

    protected final long insertRow(String key, String payload, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("payload", payload);
        values.put("timestamp", timestamp);
        return helper.getWritableDatabase().insert(table, null, values);
    }

    protected final void deleteKey(String key) {
        helper.getWritableDatabase().delete(table, "key = ?", new String[]{key});
    }

    /** Deletes the rows older than timestamp. */
    public void purge(long timestamp) {
        helper.getWritableDatabase().delete(table, "timestamp < ?", new String[]{String.valueOf(timestamp)});
    }

    /** Deletes every row. */
    public void purge() {
        helper.getWritableDatabase().delete(table, null, null);
    }

    /** Rows with from < timestamp <= to. */
    protected final long countBetween(long from, long to) {
        try (Cursor c = helper.getReadableDatabase().rawQuery("select count(*) from " + table
                + " where timestamp > ? and timestamp <= ?", new String[]{String.valueOf(from), String.valueOf(to)})) {
            return c.moveToFirst() ? c.getLong(0) : 0L;
        }
    }

    protected final long countAll() {
        try (Cursor c = helper.getReadableDatabase().rawQuery("select count(*) from " + table, null)) {
            return c.moveToFirst() ? c.getLong(0) : 0L;
        }
    }

    protected final boolean hasKey(String key) {
        try (Cursor c = helper.getReadableDatabase().query(table, new String[]{"_id"}, "key = ?",
                new String[]{key}, null, null, null, "1")) {
            return c.moveToFirst();
        }
    }

    /** Rows with timestamp >= since, newest first, at most limit of them: {_id, payload, timestamp}. */
    protected final List<Object[]> rowsSince(long since, int limit) {
        List<Object[]> result = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(table, new String[]{"_id", "payload", "timestamp"}, "timestamp >= ?",
                new String[]{String.valueOf(since)}, null, null, "timestamp DESC", String.valueOf(limit))) {
            while (c.moveToNext()) {
                result.add(new Object[]{c.getLong(0), c.getString(1), c.getLong(2)});
            }
        }
        return result;
    }

    /** Payloads stored under key. */
    protected final List<String> payloadsForKey(String key) {
        List<String> result = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(table, new String[]{"payload"}, "key = ?",
                new String[]{key}, null, null, null)) {
            while (c.moveToNext()) {
                result.add(c.getString(0));
            }
        }
        return result;
    }

    /** Payloads with timestamp >= since, newest first. */
    protected final List<String> payloadsSince(long since) {
        List<String> result = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(table, new String[]{"payload"}, "timestamp >= ?",
                new String[]{String.valueOf(since)}, null, null, "timestamp DESC")) {
            while (c.moveToNext()) {
                result.add(c.getString(0));
            }
        }
        return result;
    }

    /** Every row in the order written: {_id, key, payload, timestamp}. */
    protected final List<Object[]> allRows() {
        List<Object[]> result = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(table, new String[]{"_id", "key", "payload", "timestamp"}, null,
                null, null, null, "_id ASC")) {
            while (c.moveToNext()) {
                result.add(new Object[]{c.getLong(0), c.getString(1), c.getString(2), c.getLong(3)});
            }
        }
        return result;
    }

    /** Rows with from <= timestamp <= to, in the order written: {_id, key, payload, timestamp}. */
    protected final List<Object[]> rowsBetween(long from, long to) {
        List<Object[]> result = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(table, new String[]{"_id", "key", "payload", "timestamp"},
                "timestamp >= ? and timestamp <= ?", new String[]{String.valueOf(from), String.valueOf(to)}, null, null, "_id ASC")) {
            while (c.moveToNext()) {
                result.add(new Object[]{c.getLong(0), c.getString(1), c.getString(2), c.getLong(3)});
            }
        }
        return result;
    }
}
