/*
 * Persists clustered places in one SQLCipher table, storing each cluster's points and tags as Gson
 * JSON text and its type as the enum constant name. Every public operation assigns the shared
 * database field from getWritableDatabase or getReadableDatabase with the value cached in
 * databasePath, does its work, and then calls the overridden close(), so no connection outlives a
 * call. Writes that touch several rows run inside one transaction, so a failure partway through
 * rolls back the whole batch. Read methods rebuild Cluster objects from positions 1, 3, 4, 5 and 6
 * of the columns array. When a call fails, its result stays at its starting value: null, an empty
 * or partial list, or zero.
 */
package app.profile.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.DatabaseUtils;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteStatement;

import security.KeyProvider;
import com.google.common.collect.Lists;

/**
 * Encrypted store for clusters. Every call opens the database with the stored key
 * and closes it again afterwards; errors are swallowed.
 */
public final class ClusterCacheDatabase extends SQLiteOpenHelper {

    /**
     * Shared by all instances: filled from KeyProvider on the first construction and reused by
     * every later one, so the key is fetched only once while the class stays loaded.
     */
    public static String dbPath;
    /**
     * Passed as the passphrase argument of SQLCipher's getWritableDatabase/getReadableDatabase,
     * not as a file location; the file itself is named by DBNAME.
     */
    public final String databasePath;
    /**
     * Holds the connection opened by the most recent call; close() acts on whichever connection
     * this field last received.
     */
    public SQLiteDatabase database;

    /**
     * Any change here makes onUpgrade drop and recreate the table, discarding cached clusters.
     */
    private static final int VERSION = 3;
    private static final String DBNAME = "cluster_cvc.db";
    private static final String TABLE_NAME = "cluster_cvc_table";

    private static final String COL_ID = "_id";
    private static final String COL_LABEL = "cluster_label";
    private static final String COL_POINTS_COUNT = "point_count";
    private static final String COL_POINTS = "points";
    private static final String COL_TYPE = "cluster_type";
    private static final String COL_VISIT_COUNT = "cluster_visit_count";
    private static final String COL_TAGS = "cluster_tags";
    private static final String COL_LOCATION_QUEUED = "sl_queued";
    private static final String COL_LOCATION_SENT = "sl_sent";

    /**
     * Read methods index cursor columns by position in this array: 1 label, 3 points, 4 type, 5
     * visit count, 6 tags; reordering it changes what every read decodes.
     */
    public static final String[] columns = { COL_ID, COL_LABEL, COL_POINTS_COUNT, COL_POINTS, COL_TYPE, COL_VISIT_COUNT, COL_TAGS, COL_LOCATION_QUEUED, COL_LOCATION_SENT };

    public ClusterCacheDatabase(Context context) {
        super(context, DBNAME, null, VERSION);
        // Only the first instance queries KeyProvider; the Pair's first element becomes the
        // passphrase.
        if (dbPath == null) {
            dbPath = (String) KeyProvider.getKeys(context).first;
            databasePath = dbPath;
        } else {
            databasePath = dbPath;
        }
        context.getDatabasePath(DBNAME).getPath();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Points and tags are JSON text and cluster_type holds the enum name; sl_queued and
        // sl_sent default to 0 and insertClusters also writes 0 into them.
        String query = "create table " + TABLE_NAME + "(" + COL_ID + " " +
                "integer primary key autoincrement, " + COL_LABEL + " text not null, " +
                COL_POINTS_COUNT + " integer default 0, " + COL_POINTS + " text not null, " +
                COL_TYPE + " text not null, " + COL_VISIT_COUNT + " integer default 0, " +
                COL_TAGS + " text not null, " + COL_LOCATION_QUEUED + " integer default 0, " +
                COL_LOCATION_SENT + " integer default 0);";
        db.execSQL(query);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration: upgrading from version 1 or 2 to 3 drops every stored row and rebuilds an
        // empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    @Override
    public final void close() {
        // Closes the field rather than a freshly fetched handle, so each method must assign
        // database before it reaches this.
        database.close();
    }

    public final void insertClusters(List<Cluster> placesOfInterest) {
        long insertStart = System.nanoTime();
        try {
            database = getWritableDatabase(databasePath);
            if (database.isOpen()) {

                // One transaction for the whole list; endTransaction in finally commits only if
                // setTransactionSuccessful was reached, so if the third of five clusters throws,
                // none of the five stays.
                database.beginTransaction();

                // Compiled once and rebound per cluster, so the SQL is not parsed again for each
                // row.
                SQLiteStatement stmt = database
                        .compileStatement("insert into cluster_cvc_table (cluster_label, point_count, points, cluster_type, cluster_visit_count, cluster_tags, sl_queued, sl_sent) values (?, ?, ?, ?, ?, ?, ?, ?)");

                Gson gson = new Gson();
                Type pointsToken = new PointSetTokenA().getType();
                Type stringListToken = new StringListTokenD().getType();

                // An empty list commits a transaction with no inserts.
                for (Cluster cluster : placesOfInterest) {
                    stmt.bindString(1, cluster.getLabel());
                    // Counts are bound as doubles into integer columns; SQLite's integer affinity
                    // stores whole values such as 12.0 as 12.
                    stmt.bindDouble(2, cluster.getPointsCount());
                    stmt.bindString(3, gson.toJson(cluster.getPoints(), pointsToken));
                    // Stored by enum name; readers rebuild it with valueOf, so renaming a
                    // ClusterType constant makes older rows fail to load.
                    stmt.bindString(4, cluster.getType().name());
                    stmt.bindDouble(5, cluster.getVisitCount());
                    stmt.bindString(6, gson.toJson(cluster.getTags(), stringListToken));
                    // New rows always start with both sl flags at 0.
                    stmt.bindDouble(7, 0.0D);
                    stmt.bindDouble(8, 0.0D);
                    stmt.executeInsert();
                    // Clears the previous cluster's values before the next rebinding.
                    stmt.clearBindings();
                }
                stmt.close();
                database.setTransactionSuccessful();

                long rows = DatabaseUtils.queryNumEntries(database, TABLE_NAME);
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                // Skipped when the open failed; otherwise ends the transaction, rolling back
                // unless it was marked successful, and then closes.
                if (database.isOpen()) {
                    database.endTransaction();
                    close();
                }
            } catch (Exception e) {
            }
        }
    }

    public final Cluster getHomeCluster() {
        long start = System.nanoTime();
        Cluster cluster = null;
        try {
            database = getReadableDatabase(databasePath);
            if (database.isOpen()) {
                // LIKE with no wildcard matches the label "home" ignoring ASCII case, e.g. "Home";
                // the limit "1" keeps one row, with no ordering to choose among several matches.
                Cursor cursor = database.query(TABLE_NAME, columns, COL_LABEL + " LIKE ?", new String[] {"home"}, null, null, null, "1");

                Gson gson = new Gson();
                Type clusterPointsType = new ClusterPointSetType().getType();
                Type clusterStringListType = new ClusterTagListType().getType();
                try {

                // No match leaves cluster null, which is also the result if any step throws.
                if (cursor.moveToFirst()) {
                    // An unknown type name makes valueOf throw, and the method then returns null.
                    cluster = new Cluster(cursor.getString(1), gson.fromJson(cursor.getString(3), clusterPointsType), Cluster.ClusterType.valueOf(cursor.getString(4)), cursor.getInt(5), gson.fromJson(cursor.getString(6), clusterStringListType));
                }
                } finally {
                // Closes the cursor even when parsing throws, before the outer finally closes the
                // database.
                cursor.close();
                }
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    close();
                }
            } catch (Exception e) {
            }
        }
        return cluster;
    }

    public final ArrayList<Cluster> getClustersByType(Cluster.ClusterType type) {
        ArrayList<Cluster> allClusters = Lists.newArrayList();
        try {
            database = getReadableDatabase(databasePath);
            if (database.isOpen()) {
                // Sorted so clusters with the most points come first.
                Cursor cursor = database.query(TABLE_NAME, columns, COL_TYPE + " LIKE ?", new String[] { type.name() }, null, null, COL_POINTS_COUNT + " DESC");

                Gson gson = new Gson();
                Type pointsType = new PointSetTokenC().getType();
                Type stringListType = new StringListTokenG().getType();

                try {
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // body never runs and the list stays empty.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // If a row fails to parse, the exception ends the loop and the clusters
                    // already added are still returned.
                    Cluster cluster = new Cluster(cursor.getString(1), gson.fromJson(cursor.getString(3), pointsType), Cluster.ClusterType.valueOf(cursor.getString(4)), cursor.getInt(5), gson.fromJson(cursor.getString(6), stringListType));
                    allClusters.add(cluster);
                    cursor.moveToNext();
                }
                } finally {
                cursor.close();
                }
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    close();
                }
            } catch (Exception e) {
            }
        }
        return allClusters;
    }

    public final ArrayList<Cluster> getAllClusters() {
        ArrayList<Cluster> allClusters = Lists.newArrayList();
        try {
            database = getReadableDatabase(databasePath);
            if (database.isOpen()) {
                // No filter: every row, largest point count first.
                Cursor cursor = database.query(TABLE_NAME, columns, null, null, null, null, COL_POINTS_COUNT + " DESC");

                Gson gson = new Gson();
                Type pointsType = new PointSetTokenB().getType();
                Type stringListType = new StringListTokenE().getType();

                try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Same positional decoding as getClustersByType; a row that fails to parse
                    // cuts the list short at that point.
                    Cluster cluster = new Cluster(cursor.getString(1), gson.fromJson(cursor.getString(3), pointsType), Cluster.ClusterType.valueOf(cursor.getString(4)), cursor.getInt(5), gson.fromJson(cursor.getString(6), stringListType));
                    allClusters.add(cluster);
                    cursor.moveToNext();
                }
                } finally {
                cursor.close();
                }
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    close();
                }
            } catch (Exception e) {
            }
        }
        return allClusters;
    }

    public final void updateVisitCounts(HashMap<String, Integer> visitCountMap) {
        long insertStart = System.nanoTime();
        try {
            database = getWritableDatabase(databasePath);
            if (database.isOpen()) {

                database.beginTransaction();
                // Each key is matched as a label; a key matching no row updates nothing, and one
                // matching several rows sets them all.
                for (Map.Entry<String, Integer> entry : visitCountMap.entrySet()) {
                    ContentValues args = new ContentValues();
                    args.put(COL_VISIT_COUNT, entry.getValue());
                    // Only the visit count column changes; other fields of the matched rows stay
                    // as stored.
                    database.update(TABLE_NAME, args, COL_LABEL + " LIKE ?", new String[] { entry.getKey() });
                }
                database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    database.endTransaction();
                    close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each Pair's first element is a cluster label and its second the replacement tag list,
     * serialized to JSON and written over the stored tags.
     */
    public final void updateTags(ArrayList<Pair<String, List<String>>> tagsUpdates) {
        long insertStart = System.nanoTime();
        try {
            database = getWritableDatabase(databasePath);
            if (database.isOpen()) {

                database.beginTransaction();
                Gson gson = new Gson();
                Type tagsType = new TagUpdateType().getType();

                // All updates share one transaction, so a failure on any pair discards the earlier
                // ones too.
                for (Pair<String, List<String>> tagsUpdate : tagsUpdates) {
                    ContentValues args = new ContentValues();
                    args.put(COL_TAGS, gson.toJson(tagsUpdate.second, tagsType));
                    database.update(TABLE_NAME, args, COL_LABEL + " LIKE ?", new String[] { tagsUpdate.first });
                    String uppdated = "Updated Cluster with cid: " + tagsUpdate.first + " with tags:  " + tagsUpdate.second;
                }
                database.setTransactionSuccessful();
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    database.endTransaction();
                    close();
                }
            } catch (Exception e) {
            }
        }
    }

    public final void deleteAll() {
        try {
            database = getWritableDatabase(databasePath);
            if (database.isOpen()) {
                // Removes rows but keeps the table; runs outside a transaction as a single
                // statement.
                database.delete(TABLE_NAME, null, null);
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns 0 both for an empty table and when opening or counting fails.
     */
    public final long countClusters() {
        long rows = 0L;
        long start = System.nanoTime();
        try {
            database = getReadableDatabase(databasePath);
            if (database.isOpen()) {
                rows = DatabaseUtils.queryNumEntries(database, TABLE_NAME);
            }
        } catch (IllegalStateException e) {
        } catch (SQLException e) {
        } catch (Exception e) {
        } finally {
            try {
                if (database.isOpen()) {
                    close();
                }
            } catch (Exception e) {
            }
        }
        return rows;
    }

}
