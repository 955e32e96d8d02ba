// Stand-in for the Norrilor Serendipity SDK's journey event store (not served by any registry): the
// SQLCipher database journey_event.db, table journey_event_table, keyed like the profile store. The
// location processing opens it, reads the events up to each visit and deletes them after.
package app.storage;

import android.content.Context;
import android.util.Pair;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import security.KeyProvider;

public class JourneyEventDatabase extends SQLiteOpenHelper {
    /** Read by index: 2 type, 3 subtype, 4 timestamp, 5 name, 6 value, 7 source, 8 offset. */
    public static final String[] COLUMNS = {"_id", "event_id", "type", "subtype", "timestamp", "name", "value",
            "source", "offset"};

    private static String cachedKey;

    public final String password;
    /** The handle of the last open; close() closes it. */
    public SQLiteDatabase db;

    public JourneyEventDatabase(Context context) {
        super(context, "journey_event.db", null, 1);
        if (cachedKey == null) {
            Pair<String, String> keys = KeyProvider.getKeys(context);
            cachedKey = keys.first;
        }
        password = cachedKey;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table journey_event_table(_id integer primary key autoincrement, event_id text, "
                + "type text, subtype text, timestamp integer default 0, name text, value text, source text, "
                + "offset integer default 0);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS journey_event_table");
        onCreate(db);
    }

    /** Deletes the events at or before timestamp. */
    public void deleteUntil(long timestamp) {
        if (db != null && db.isOpen()) {
            db.delete("journey_event_table", "timestamp <= ?", new String[]{String.valueOf(timestamp)});
        }
    }

    @Override
    public synchronized void close() {
        if (db != null) {
            db.close();
        }
    }
}
