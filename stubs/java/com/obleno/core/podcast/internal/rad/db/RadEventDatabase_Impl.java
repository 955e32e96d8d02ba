// Stands in for the implementation Room's annotation processor generates for the ad SDK's
// RadEventDatabase (no processor runs in this build); Room.databaseBuilder finds it by its name.
package com.obleno.core.podcast.internal.rad.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.podcast.db.EventSessionDao;
import app.podcast.db.EventSessionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class RadEventDatabase_Impl extends RadEventDatabase
{
    private static final String IDENTITY_HASH = "5c3b2e8f1a9d4c7e6b0a2f4d8e1c3b5a";

    private volatile EventSessionDao eventSessionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration)
    {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db)
            {
                db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT, `trackingUrl` TEXT, `eventTime` TEXT, `triggerTimestamp` INTEGER NOT NULL, `topLevelParams` TEXT, `customParams` TEXT, `lockedTimestamp` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`podcastUrl` TEXT NOT NULL, `sessionId` TEXT, `timestamp` INTEGER NOT NULL, `lastread` INTEGER NOT NULL, PRIMARY KEY(`podcastUrl`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[] {42, IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db)
            {
                db.execSQL("DROP TABLE IF EXISTS `events`");
                db.execSQL("DROP TABLE IF EXISTS `sessions`");
                List<? extends Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db)
            {
                List<? extends Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db)
            {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db)
            {
                HashMap<String, TableInfo.Column> eventColumns = new HashMap<>(8);
                eventColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                eventColumns.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                eventColumns.put("trackingUrl", new TableInfo.Column("trackingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                eventColumns.put("eventTime", new TableInfo.Column("eventTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                eventColumns.put("triggerTimestamp", new TableInfo.Column("triggerTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                eventColumns.put("topLevelParams", new TableInfo.Column("topLevelParams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                eventColumns.put("customParams", new TableInfo.Column("customParams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                eventColumns.put("lockedTimestamp", new TableInfo.Column("lockedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo events = new TableInfo("events", eventColumns, new HashSet<>(0), new HashSet<>(0));
                TableInfo eventsFound = TableInfo.read(db, "events");
                if (!events.equals(eventsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "events(EventModel).\n Expected:\n" + events + "\n Found:\n" + eventsFound);
                }
                HashMap<String, TableInfo.Column> sessionColumns = new HashMap<>(4);
                sessionColumns.put("podcastUrl", new TableInfo.Column("podcastUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                sessionColumns.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                sessionColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                sessionColumns.put("lastread", new TableInfo.Column("lastread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo sessions = new TableInfo("sessions", sessionColumns, new HashSet<>(0), new HashSet<>(0));
                TableInfo sessionsFound = TableInfo.read(db, "sessions");
                if (!sessions.equals(sessionsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "sessions(SessionModel).\n Expected:\n" + sessions + "\n Found:\n" + sessionsFound);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        RoomOpenHelper callback = new RoomOpenHelper(configuration, delegate, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker()
    {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "events", "sessions");
    }

    @Override
    public void clearAllTables()
    {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `events`");
            db.execSQL("DELETE FROM `sessions`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public EventSessionDao eventSessionDao()
    {
        if (eventSessionDao != null) {
            return eventSessionDao;
        }
        synchronized (this) {
            if (eventSessionDao == null) {
                eventSessionDao = new EventSessionDaoImpl(this);
            }
            return eventSessionDao;
        }
    }
}
