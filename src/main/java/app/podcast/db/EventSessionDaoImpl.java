/*
 * Implements EventSessionDao on a Room database with one prebuilt writer or shared statement per
 * write operation. Every method first asserts it is not on the main thread. Each write runs inside
 * a transaction that is marked successful only after the statement executes, so on failure
 * endTransaction rolls the change back. Shared statements are acquired per call and released in
 * finally so the next call can reuse them. Reads acquire a RoomSQLiteQuery, map the cursor rows
 * into SessionModel or EventModel, and close the cursor and release the query in finally.
 */
package app.podcast.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.obleno.core.podcast.internal.rad.db.EventModel;
import com.obleno.core.podcast.internal.rad.db.SessionModel;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventSessionDaoImpl implements EventSessionDao
{
    public final RoomDatabase database;

    public final SessionInsertAdapter sessionInsertAdapter;

    public final EventInsertAdapter eventInsertAdapter;

    public final SessionUpdateAdapter sessionUpdateAdapter;

    public final EventUpdateAdapter eventUpdateAdapter;

    public final DeleteExpiredSessionsStatement deleteExpiredSessionsStatement;

    public final DeleteAllSessionsStatement deleteAllSessionsStatement;

    public final DeleteAllEventsStatement deleteAllEventsStatement;

    public final UnlockEventsStatement unlockEventsStatement;

    public final DeleteExpiredEventsStatement deleteExpiredEventsStatement;

    public EventSessionDaoImpl(RoomDatabase database)
    {
        super();
        // Every adapter and statement is created here once, wraps this same database, and is
        // reused for the DAO's lifetime.
        this.database = database;
        this.sessionInsertAdapter = new SessionInsertAdapter(database);
        this.eventInsertAdapter = new EventInsertAdapter(database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.sessionUpdateAdapter = new SessionUpdateAdapter(database);
        this.eventUpdateAdapter = new EventUpdateAdapter(database);
        this.deleteExpiredSessionsStatement = new DeleteExpiredSessionsStatement(database);
        this.deleteAllSessionsStatement = new DeleteAllSessionsStatement(database);
        this.deleteAllEventsStatement = new DeleteAllEventsStatement(database);
        this.unlockEventsStatement = new UnlockEventsStatement(database);
        this.deleteExpiredEventsStatement = new DeleteExpiredEventsStatement(database);
    }

    @Override
    public void insertSession(SessionModel model)
    {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The adapter's query is INSERT OR REPLACE, so a session that collides on a unique key
            // overwrites the stored one.
            this.sessionInsertAdapter.executeUpdate(model);
            // Reached only if executeUpdate returns; if it throws, endTransaction in finally rolls
            // the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public SessionModel getSessionByUrl(String podcastUrl)
    {
        // The second argument is the number of bind slots and matches the single ? in the SQL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM sessions WHERE podcastUrl=?", 1);
        statement.bindString(1, podcastUrl);
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, statement, false);
        try {
            // Columns are looked up by name, so the order of SELECT * does not matter; a missing
            // column throws.
            int _cursorIndexOfPodcastUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrl");
            int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfLastread = CursorUtil.getColumnIndexOrThrow(_cursor, "lastread");
            // Stays null when no session has this podcastUrl; if several rows match, only the
            // first is read.
            SessionModel _result = null;
            if (_cursor.moveToFirst()) {
                String _tmpPodcastUrl;
                if (_cursor.isNull(_cursorIndexOfPodcastUrl)) {
                    _tmpPodcastUrl = null;
                } else {
                    _tmpPodcastUrl = _cursor.getString(_cursorIndexOfPodcastUrl);
                }
                String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                long _tmpTimestamp;
                // timestamp and lastread are read as primitive longs with no null check.
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                long _tmpLastread;
                _tmpLastread = _cursor.getLong(_cursorIndexOfLastread);
                _result = new SessionModel(_tmpPodcastUrl, _tmpSessionId, _tmpTimestamp, _tmpLastread);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void updateSession(SessionModel model)
    {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Goes through the adapter whose query is an UPDATE keyed on podcastUrl, so an unknown
            // podcastUrl changes no row and creates no session.
            this.sessionUpdateAdapter.insert(model);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteExpiredSessions(long sessionTimeout, long timeNow)
    {
        this.database.assertNotMainThread();
        // Binding happens before the transaction starts: slot 1 is the timeout added to lastread
        // and slot 2 is the current time. For example, lastread 1000, timeout 300 and timeNow 1400
        // give 1300 < 1400, so the session is deleted; with timeNow 1300 it stays. Both arguments
        // must use the same unit as lastread.
        SupportSQLiteStatement stmt = this.deleteExpiredSessionsStatement.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, sessionTimeout);
        _argIndex = 2;
        stmt.bindLong(_argIndex, timeNow);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction, so the shared statement returns to its holder even
            // when execution throws.
            this.deleteExpiredSessionsStatement.release(stmt);
        }
    }

    @Override
    public void deleteAllSessions()
    {
        this.database.assertNotMainThread();
        SupportSQLiteStatement stmt = this.deleteAllSessionsStatement.acquire();
        this.database.beginTransaction();
        try {
            // The query's WHERE 1 removes every session row.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllSessionsStatement.release(stmt);
        }
    }

    @Override
    public void insertEvent(EventModel model)
    {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // INSERT OR IGNORE drops an event that conflicts with an existing row without an
            // error, and an id of 0 is stored as NULL.
            this.eventInsertAdapter.executeUpdate(model);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateEvent(EventModel model)
    {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Updates the row that carries the model's id; if no such row exists, nothing is
            // written.
            this.eventUpdateAdapter.insert(model);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void unlockEvents()
    {
        this.database.assertNotMainThread();
        SupportSQLiteStatement stmt = this.unlockEventsStatement.acquire();
        this.database.beginTransaction();
        try {
            // Resets every locked event to lockedTimestamp 0, which puts those events back into
            // the results of getTrackingUrls and getEventsByTrackingUrl.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.unlockEventsStatement.release(stmt);
        }
    }

    @Override
    public ArrayList<EventModel> getEventsByTrackingUrl(int limit, String appendedTrackingUrl)
    {
        // Only events with lockedTimestamp 0 are returned. A null URL binds NULL, and trackingUrl
        // = NULL matches nothing, so the list comes back empty; a limit of 0 also yields an empty
        // list.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE lockedTimestamp=0 and trackingUrl=? LIMIT ?", 2);
        if (appendedTrackingUrl == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, appendedTrackingUrl);
        }
        // Slot 2 receives the limit; SQLite treats a negative LIMIT as no limit.
        int _argIndex = 2;
        statement.bindLong(_argIndex, limit);
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, statement, false);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            int _cursorIndexOfTrackingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingUrl");
            int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTime");
            int _cursorIndexOfTriggerTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerTimestamp");
            int _cursorIndexOfTopLevelParams = CursorUtil.getColumnIndexOrThrow(_cursor, "topLevelParams");
            int _cursorIndexOfCustomParams = CursorUtil.getColumnIndexOrThrow(_cursor, "customParams");
            int _cursorIndexOfLockedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lockedTimestamp");
            // Sized from the cursor's row count; an empty result gives an empty list, never null.
            ArrayList<EventModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                EventModel _item;
                int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                String _tmpSessionId;
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null;
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                String _tmpTrackingUrl;
                if (_cursor.isNull(_cursorIndexOfTrackingUrl)) {
                    _tmpTrackingUrl = null;
                } else {
                    _tmpTrackingUrl = _cursor.getString(_cursorIndexOfTrackingUrl);
                }
                String _tmpEventTime;
                if (_cursor.isNull(_cursorIndexOfEventTime)) {
                    _tmpEventTime = null;
                } else {
                    _tmpEventTime = _cursor.getString(_cursorIndexOfEventTime);
                }
                long _tmpTriggerTimestamp;
                _tmpTriggerTimestamp = _cursor.getLong(_cursorIndexOfTriggerTimestamp);
                String _tmpTopLevelParams;
                if (_cursor.isNull(_cursorIndexOfTopLevelParams)) {
                    _tmpTopLevelParams = null;
                } else {
                    _tmpTopLevelParams = _cursor.getString(_cursorIndexOfTopLevelParams);
                }
                String _tmpCustomParams;
                if (_cursor.isNull(_cursorIndexOfCustomParams)) {
                    _tmpCustomParams = null;
                } else {
                    _tmpCustomParams = _cursor.getString(_cursorIndexOfCustomParams);
                }
                long _tmpLockedTimestamp;
                _tmpLockedTimestamp = _cursor.getLong(_cursorIndexOfLockedTimestamp);
                // EventModel's constructor takes its values in a different order from the table
                // columns: sessionId, trackingUrl, triggerTimestamp, lockedTimestamp, eventTime,
                // topLevelParams, customParams, then id. Keep this order in step if either side
                // changes.
                _item = new EventModel(_tmpSessionId, _tmpTrackingUrl, _tmpTriggerTimestamp, _tmpLockedTimestamp, _tmpEventTime, _tmpTopLevelParams, _tmpCustomParams, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public ArrayList<String> getTrackingUrls()
    {
        // GROUP BY yields each distinct trackingUrl among unlocked events once; events with a null
        // URL collapse into a single null entry.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT trackingUrl FROM events WHERE lockedTimestamp=0 GROUP BY trackingUrl", 0);
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, statement, false);
        try {
            ArrayList<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _item;
                // The query selects a single column, so index 0 is read directly without a name
                // lookup.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteExpiredEvents(long eventTimeout, long timeNow)
    {
        this.database.assertNotMainThread();
        // Applies the same rule as deleteExpiredSessions but on triggerTimestamp. With
        // triggerTimestamp 500, eventTimeout 100 and timeNow 601, 600 < 601, so the event is
        // deleted.
        SupportSQLiteStatement stmt = this.deleteExpiredEventsStatement.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, eventTimeout);
        _argIndex = 2;
        stmt.bindLong(_argIndex, timeNow);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteExpiredEventsStatement.release(stmt);
        }
    }

    @Override
    public void deleteEventsByIds(List<Integer> ids)
    {
        this.database.assertNotMainThread();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM events WHERE id IN (");
        // Adds one placeholder per id, so three ids build DELETE FROM events WHERE id IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the SQL depends on the list size, so unlike the
        // shared statements it is neither acquired nor released.
        SupportSQLiteStatement stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
            // A null id binds NULL, which no id equals under IN, so that entry deletes nothing.
            if (_item == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAllEvents()
    {
        this.database.assertNotMainThread();
        SupportSQLiteStatement stmt = this.deleteAllEventsStatement.acquire();
        this.database.beginTransaction();
        try {
            // WHERE 1 in the query deletes every event, whether locked or not.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllEventsStatement.release(stmt);
        }
    }
}
