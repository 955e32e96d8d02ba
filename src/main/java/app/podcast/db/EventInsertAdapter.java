/*
 * Binds an EventModel into an INSERT OR IGNORE on the events table, so a row that conflicts with
 * an existing one is skipped rather than raising an error. Positions 1 to 8 follow the column list
 * in order, and nullable string fields are stored as SQL NULL.
 */
package app.podcast.db;

import androidx.room.RoomDatabase;

import app.bundles.EntityWriter;

import com.obleno.core.podcast.internal.rad.db.EventModel;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventInsertAdapter extends EntityWriter
{
	public EventInsertAdapter(RoomDatabase database)
	{
		super(database);
	}

	@Override
	public final String createQuery()
	{
		// nullif(?, 0) stores an id of 0 as NULL. For example, model.a = 0 is written as NULL, and
		// if the id column is an integer primary key, the database then generates the value.
		return "INSERT OR IGNORE INTO `events` (`id`,`sessionId`,`trackingUrl`,`eventTime`,`triggerTimestamp`,`topLevelParams`,`customParams`,`lockedTimestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object entity)
	{
		EventModel model = (EventModel) entity;
		statement.bindLong(1, model.a);
		String sessionId = model.b;

		int index = 2;
		if (sessionId == null) {
			statement.bindNull(index);
		} else {
			statement.bindString(index, sessionId);
		}

		index = 3;
		String trackingUrl = model.c;

		if (trackingUrl == null) {
			statement.bindNull(index);
		} else {
			statement.bindString(index, trackingUrl);
		}

		index = 4;
		String eventTime = model.d;
		if (eventTime == null) {
			statement.bindNull(index);
		} else {
			statement.bindString(index, eventTime);
		}

		statement.bindLong(5, model.e);
		index = 6;
		String topLevelParams = model.f;
		if (topLevelParams == null) {
			statement.bindNull(index);
		} else {
			statement.bindString(index, topLevelParams);
		}

		index = 7;
		String customParams = model.g;
		if (customParams == null) {
			statement.bindNull(index);
		} else {
			statement.bindString(index, customParams);
		}
		statement.bindLong(8, model.h);
	}
}
