/*
 * Stores profile records in one SQLCipher table opened with a passphrase and reads them back. Most
 * public methods open the database with the key, do their work, and close the connection in a
 * finally block. They share only the database field. Dependency lists are kept as JSON text
 * through Gson. Rows move through a send state: takeUnsentProfiles hands out rows with both flags
 * zero and sets sl_queued, and updateSendStatus later clears sl_queued and records sl_sent, which
 * decides whether a row is offered again.
 */
package app.profile.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.servicelayer.serialisable.profiles.ProfileReceived;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sqlcipher.DatabaseUtils;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;
import net.sqlcipher.database.SQLiteStatement;

import com.google.common.collect.Lists;
import security.KeyProvider;
import app.util.DateUtils;
import util.Logging;

public final class ProfileDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Column order here fixes the cursor indexes the readers use: 1 is profile_id, 8 belongs, 9
     * timestamp, and 11 and 12 the JSON dependency lists. Reordering it breaks every
     * cursor.getX(index) call below.
     */
    public static final String[] columns = {
            "_id",
            "profile_id",
            "serialised",
            "profile_name",
            "profile_version",
            "cvcql_version",
            "expiry",
            "update_every",
            "belongs",
            "timestamp",
            "offset",
            "profile_dependencies",
            "poi_dependencies",
            "sl_queued",
            "sl_sent"
    };

    /**
     * Static, so every instance in the process shares it and the key provider is consulted only on
     * the first construction; it stays set until the process ends.
     */
    public static String cachedKey;
    /**
     * Reassigned by every operation that opens the database; close() acts on whatever connection
     * was assigned last, so overlapping calls on one instance share it.
     */
    public SQLiteDatabase database;
    /**
     * Passphrase handed to getWritableDatabase and getReadableDatabase to open the encrypted file.
     */
    public final String key;

    public ProfileDatabaseHelper(Context context) {
        // Schema version 1; raising it makes the helper call onUpgrade on existing files, which
        // discards all stored rows.
        super(context, "norrilor_profile.db", null, 1);
        int level = Logging.level;
        // Only the first element of the pair returned by the key provider is used as the
        // passphrase.
        if (cachedKey == null) {
            Pair<String, String> strings = KeyProvider.getKeys(context);
            key = cachedKey = strings.first;
        }
        else {
            key = cachedKey;
        }
        context.getDatabasePath("norrilor_profile.db").getPath();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        int level = Logging.level;
        // No unique constraint exists on profile_id or profile_name, so inserting the same profile
        // again adds another row rather than replacing one.
        db.execSQL("create table norrilor_profile_table("+
                "_id integer primary key autoincrement, "+
                "profile_id text not null, "+
                "serialised text not null, "+
                "profile_name text not null, "+
                "profile_version integer default 0, "+
                "cvcql_version text not null, "+
                "expiry integer default 0, "+
                "update_every integer default 0, "+
                "belongs integer default 0, "+
                "timestamp integer default 0, "+
                "offset integer default 0, "+
                "profile_dependencies text not null, "+
                "poi_dependencies text not null, "+
                "sl_queued integer default 0, "+
                "sl_sent integer default 0);");
    }


    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int level = Logging.level;
        // Upgrades rebuild the table empty instead of migrating it, so every stored profile and
        // send flag is lost.
        db.execSQL("DROP TABLE IF EXISTS norrilor_profile_table");
        onCreate(db);
    }
    public final void insertProfiles(ArrayList<ContainerProfile> containerProfiles) {
        int level = Logging.level;
        System.nanoTime();
        Gson gson = new Gson();
        Type type = new StringListType().getType();
        try {
            database = getWritableDatabase(key);
            if (database.isOpen()) {
                // One transaction makes the batch all-or-nothing: if any insert throws,
                // setTransactionSuccessful is skipped and endTransaction in finally rolls back
                // every row of this call.
                database.beginTransaction();
                // Fourteen placeholders cover every column except _id, which autoincrement fills.
                SQLiteStatement stmt  = database.compileStatement("insert into norrilor_profile_table (" +
                                                                    "profile_id, " +
                                                                    "serialised, " +
                                                                    "profile_name, " +
                                                                    "profile_version, " +
                                                                    "cvcql_version, " +
                                                                    "expiry, " +
                                                                    "update_every, " +
                                                                    "belongs, " +
                                                                    "timestamp, " +
                                                                    "offset, " +
                                                                    "profile_dependencies, " +
                                                                    "poi_dependencies, " +
                                                                    "sl_queued, " +
                                                                    "sl_sent) " +
                                                                    "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                for (ContainerProfile containerProfile : containerProfiles) {
                    stmt.bindString(1, containerProfile.getProfileId());
                    stmt.bindString(2, containerProfile.getSerialisedProfile());
                    stmt.bindString(3, containerProfile.getProfileName());
                    stmt.bindLong(4, containerProfile.getProfileVersion());
                    stmt.bindString(5, containerProfile.getCvcqlVersion());
                    stmt.bindLong(6, containerProfile.getExpiry());
                    stmt.bindLong(7, containerProfile.getUpdateEvery());
                    // belongs is stored as the number getProfileTrilean maps the trilean to;
                    // readers map it back from column 8.
                    stmt.bindDouble(8, ProfileTrilean.getProfileTrilean(containerProfile.isBelongs()));

                    stmt.bindLong(9, containerProfile.getTimestamp());
                    stmt.bindLong(10, containerProfile.getOffset());
                    // Dependency lists become JSON array text; a null list is written as the text
                    // null, which Gson reads back as null.
                    stmt.bindString(11, gson.toJson(containerProfile.getProfileDependencies(), type));
                    stmt.bindString(12, gson.toJson(containerProfile.getPoiDependencies(), type));
                    // New rows start neither queued nor sent, so the next takeUnsentProfiles call
                    // picks them up.
                    stmt.bindDouble(13, 0);
                    stmt.bindDouble(14, 0);
                    stmt.executeInsert();
                    // Clearing bindings stops values from one profile carrying over into the next
                    // row.
                    stmt.clearBindings();
                }
                // Marked successful only after every row is inserted; an empty list inserts
                // nothing and still commits.
                database.setTransactionSuccessful();
                DatabaseUtils.queryNumEntries(database, "norrilor_profile_table");
            }
        }
        catch (IllegalStateException e) {
        }
        catch (SQLException e) {
        }
        catch (Exception e) {
        }
        finally {
            // failures are ignored; the transaction is ended and the connection closed either way
            try {
                // endTransaction runs before close, so the transaction, committed or not, is
                // finished on the connection it began on.
                if (database.isOpen()) {
                    database.endTransaction();
                    close();
                }
            }
            catch (Exception e) {
            }
        }
    }

    public final void insertProfile(ContainerProfile containerProfile) {
        int level = Logging.level;
        System.nanoTime();
        Gson gson = new Gson();
        Type type = new StringListTokenE().getType();
        try {
            database = getWritableDatabase(key);
            if (database.isOpen()) {
                // A single insert with no explicit transaction; the row is committed as soon as
                // executeInsert returns.
                SQLiteStatement stmt = database.compileStatement("insert into norrilor_profile_table (" +
                        "profile_id, " +
                        "serialised, " +
                        "profile_name, " +
                        "profile_version, " +
                        "cvcql_version, " +
                        "expiry, " +
                        "update_every, " +
                        "belongs, " +
                        "timestamp, " +
                        "offset, " +
                        "profile_dependencies, " +
                        "poi_dependencies, " +
                        "sl_queued, " +
                        "sl_sent) " +
                        "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                stmt.bindString(1, containerProfile.getProfileId());
                stmt.bindString(2, containerProfile.getSerialisedProfile());
                stmt.bindString(3, containerProfile.getProfileName());
                stmt.bindLong(4, containerProfile.getProfileVersion());
                stmt.bindString(5, containerProfile.getCvcqlVersion());
                stmt.bindLong(6, containerProfile.getExpiry());
                stmt.bindLong(7, containerProfile.getUpdateEvery());
                stmt.bindDouble(8, ProfileTrilean.getProfileTrilean(containerProfile.isBelongs()));

                stmt.bindLong(9, containerProfile.getTimestamp());
                stmt.bindLong(10, containerProfile.getOffset());
                stmt.bindString(11, gson.toJson(containerProfile.getProfileDependencies(), type));
                stmt.bindString(12, gson.toJson(containerProfile.getPoiDependencies(), type));
                stmt.bindDouble(13, 0);
                stmt.bindDouble(14, 0);
                stmt.executeInsert();
                DatabaseUtils.queryNumEntries(database, "norrilor_profile_table");
            }
        }
        catch (IllegalStateException e) {
        }
        catch (SQLException e) {
        }
        catch (Exception e) {
        }
        finally {
            // failures are ignored; the connection is closed either way
            try {
                if (database.isOpen()) {
                    close();
                }
            }
            catch (Exception e) {
            }
        }
    }

    public final void updateSendStatus(List<ProfileReceived> list, boolean bl) {
        int level = Logging.level;
        System.nanoTime();
        try {
            database = getWritableDatabase(key);
            if (database.isOpen()) {
                database.beginTransaction();
                int count = list.size();
                // With three profiles this builds profile_id IN (?,?,?), and each id is bound as
                // an argument rather than pasted into the SQL.
                String where = "profile_id IN (" + TextUtils.join(",", Collections.nCopies(count, "?")) + ")";
                String[] whereArgs = new String[count];
                for (int i = 0; i < count; ++i) {
                    whereArgs[i] = list.get(i).getProfile_id();
                }
                ContentValues contentValues = new ContentValues();
                // sl_queued returns to 0 either way: with bl true the row becomes sent and is
                // never selected again; with bl false it is back to unqueued and unsent, so
                // takeUnsentProfiles returns it on its next call.
                contentValues.put("sl_queued", Integer.valueOf(0));
                contentValues.put("sl_sent", Integer.valueOf(bl ? 1 : 0));
                // Every row with a listed profile_id is updated, since ids are not unique in the
                // table.
                database.update("norrilor_profile_table", contentValues, where, whereArgs);
                database.setTransactionSuccessful();
            }
        }
        catch (IllegalStateException e) {
        }
        catch (SQLException e) {
        }
        catch (Exception e) {
        }
        finally {
            // failures are ignored; the transaction is ended and the connection closed either way
            try {
                if (database.isOpen()) {
                    database.endTransaction();
                    close();
                }
            }
            catch (Exception e) {
            }
        }
    }

    public final void clearProfiles() {
        try {
            int level = Logging.level;
            database = getWritableDatabase(key);
            if (database.isOpen()) {
                // A null where clause deletes every row; the table itself remains.
                database.delete("norrilor_profile_table", null, null);
            }
        }
        catch (IllegalStateException e) {
        }
        catch (SQLException e) {
        }
        catch (Exception e) {
        }
        finally {
            // failures are ignored; the connection is closed either way
            try {
                if (database.isOpen()) {
                    close();
                }
            }
            catch (Exception e) {
            }
        }
    }

    public final ArrayList<ContainerProfile> getAllProfiles() {
        int level = Logging.level;
        ArrayList<ContainerProfile> result = Lists.newArrayList();
        try {
            database = getReadableDatabase(key);
            if (database.isOpen()) {
                Gson gson = new Gson();
                Type type = new StringListTokenB().getType();
                // No selection and no ordering, so all rows come back in whatever order SQLite
                // returns.
                Cursor cursor = database.query("norrilor_profile_table", columns, null, null, null, null, null);
                cursor.moveToFirst();
                // On an empty table moveToFirst fails and isAfterLast is already true, so the loop
                // is skipped and an empty list is returned.
                while (!cursor.isAfterLast()) {
                    ContainerProfile containerProfile = new ContainerProfile();
                    // Indexes follow the columns array, not the order of the setters.
                    containerProfile.setTimestamp(cursor.getLong(9));
                    containerProfile.setBelongs(ProfileTrilean.getProfileTrilean(cursor.getInt(8)));
                    containerProfile.setCvcqlVersion(cursor.getString(5));
                    containerProfile.setExpiry(cursor.getLong(6));
                    containerProfile.setOffset(cursor.getLong(10));
                    containerProfile.setProfileId(cursor.getString(1));
                    containerProfile.setProfileName(cursor.getString(3));
                    containerProfile.setProfileVersion(cursor.getInt(4));
                    containerProfile.setUpdateEvery(cursor.getLong(7));
                    containerProfile.setSerialisedProfile(cursor.getString(2));
                    containerProfile.setProfileDependencies(gson.fromJson(cursor.getString(11), type));
                    containerProfile.setPoiDependencies(gson.fromJson(cursor.getString(12), type));
                    // If a later row throws, the rows already added are still returned, because
                    // result is returned after the handlers.
                    result.add(containerProfile);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }
        catch (IllegalStateException e) {
        }
        catch (SQLException e) {
        }
        catch (Exception e) {
        }
        finally {
            // failures are ignored; the connection is closed either way
            try {
                if (database.isOpen()) {
                    close();
                }
            }
            catch (Exception e) {
            }
        }
        return result;
    }

    public final ArrayList<ProfileReceived> takeUnsentProfiles() {
        int level = Logging.level;
        ArrayList<ProfileReceived> result = Lists.newArrayList();
        try {
            // A writable connection and a transaction are needed because reading the rows and
            // marking them happen together.
            database = getWritableDatabase(key);
            if (database.isOpen()) {
                database.beginTransaction();
                // Both flags zero means the row was never handed out, or was put back in that
                // state by updateSendStatus with bl false.
                Cursor cursor = database.query("norrilor_profile_table", columns, "sl_queued = 0 AND sl_sent = 0", null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Each record carries the stored timestamp as ISO text, the profile id, and
                    // the belongs value's enum name in lower case.
                    ProfileReceived pr = new ProfileReceived(DateUtils.formatIsoTime(cursor.getLong(9)), cursor.getString(1), ProfileTrilean.getProfileTrilean(cursor.getInt(8)).name().toLowerCase());
                    result.add(pr);
                    cursor.moveToNext();
                }
                cursor.close();
                // mark the returned rows as queued so they are not handed out again
                ContentValues contentValues = new ContentValues();
                contentValues.put("sl_queued", Integer.valueOf(1));
                // Same condition as the query inside the same transaction, so the rows marked are
                // the ones just read; if this fails before commit the marks roll back, yet the
                // list already built is still returned.
                database.update("norrilor_profile_table", contentValues, "sl_queued = 0 AND sl_sent = 0", null);
                database.setTransactionSuccessful();
            }
        }
        catch (IllegalStateException e) {
        }
        catch (SQLException e) {
        }
        catch (Exception e) {
        }
        finally {
            // failures are ignored; the transaction is ended and the connection closed either way
            try {
                if (database.isOpen()) {
                    database.endTransaction();
                    close();
                }
            }
            catch (Exception e) {
            }
        }
        return result;
    }

    public final ProfileTrilean queryBelongs(String profileName) {
        int level = Logging.level;
        System.nanoTime();
        // Returned unchanged when no row has this name or when opening or querying fails.
        ProfileTrilean result = ProfileTrilean.INDETERMINATE;
        try {
            database = getReadableDatabase(key);
            if (database.isOpen()) {
                // The stored name must equal profileName exactly, including letter case.
                String selection = "profile_name = ?";
                String[] args = new String[]{profileName};
                // The final 1 is the LIMIT; with no ordering given, which of several same-name
                // rows is read is not fixed.
                Cursor cursor = database.query("norrilor_profile_table", columns, selection, args, null, null, null, "1");
                if (cursor.moveToFirst()) {
                    result = ProfileTrilean.getProfileTrilean(cursor.getInt(8));
                }
                cursor.close();
            }
        }
        catch (IllegalStateException e) {
        }
        catch (SQLException e) {
        }
        catch (Exception e) {
        }
        finally {
            // failures are ignored; the connection is closed either way
            try {
                if (database.isOpen()) {
                    close();
                }
            }
            catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Looks up a profile by its exact name and the same limit-1 rule as queryBelongs. When
     * nothing matches or the read fails, it returns INDETERMINATE with a null profile.
     */
    public final Pair<ProfileTrilean, ContainerProfile> loadProfile(String profileName) {
        int level = Logging.level;
        System.nanoTime();
        ProfileTrilean belongs = ProfileTrilean.INDETERMINATE;
        ContainerProfile containerProfile = null;
        try {
            database = getReadableDatabase(key);
            if (database.isOpen()) {
                Gson gson = new Gson();
                Type type = new StringListTypeToken().getType();
                // Builds the profile with the same column-index mapping as getAllProfiles.
                Cursor cursor = database.query("norrilor_profile_table", columns, "profile_name = ?", new String[]{profileName}, null, null, null, "1");
                if (cursor.moveToFirst()) {
                    containerProfile = new ContainerProfile();
                    containerProfile.setTimestamp(cursor.getLong(9));
                    containerProfile.setBelongs(ProfileTrilean.getProfileTrilean(cursor.getInt(8)));
                    containerProfile.setCvcqlVersion(cursor.getString(5));
                    containerProfile.setExpiry(cursor.getLong(6));
                    containerProfile.setOffset(cursor.getLong(10));
                    containerProfile.setProfileId(cursor.getString(1));
                    containerProfile.setProfileName(cursor.getString(3));
                    containerProfile.setProfileVersion(cursor.getInt(4));
                    containerProfile.setUpdateEvery(cursor.getLong(7));
                    containerProfile.setSerialisedProfile(cursor.getString(2));
                    containerProfile.setProfileDependencies(gson.fromJson(cursor.getString(11), type));
                    containerProfile.setPoiDependencies(gson.fromJson(cursor.getString(12), type));
                    // Taken from the profile object just built, so it always matches that
                    // profile's own belongs value.
                    belongs = containerProfile.isBelongs();
                }
                cursor.close();
            }
        }
        catch (IllegalStateException e) {
        }
        catch (SQLException e) {
        }
        catch (Exception e) {
        }
        finally {
            // failures are ignored; the connection is closed either way
            try {
                if (database.isOpen()) {
                    close();
                }
            }
            catch (Exception e) {
            }
        }
        return new Pair<ProfileTrilean, ContainerProfile>(belongs, containerProfile);
    }

    /** The same operations under the names the audience update uses. */
    public final void deleteAll() {
        // Delegates to clearProfiles.
        clearProfiles();
    }

    public final ArrayList<ContainerProfile> getAll() {
        // Delegates to getAllProfiles, so it returns an empty list on failure rather than
        // throwing.
        return getAllProfiles();
    }

    public final void insertAll(ArrayList<ContainerProfile> containerProfiles) {
        // Delegates to insertProfiles, keeping its all-or-nothing batch behaviour.
        insertProfiles(containerProfiles);
    }

    public final void save(ContainerProfile containerProfile) {
        // Delegates to insertProfile, so saving the same profile twice adds a second row.
        insertProfile(containerProfile);
    }

    @Override
    public final void close() {
        int level = Logging.level;
        // Closes the connection held in the database field rather than calling the helper's own
        // close, so an operation must have assigned that field first.
        database.close();
    }


}
