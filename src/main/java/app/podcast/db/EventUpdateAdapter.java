/*
 * Binds an EventModel into an UPDATE OR ABORT on events that rewrites all eight columns of the row
 * matched by id. A constraint violation aborts the statement and undoes its changes.
 */
package app.podcast.db;

import androidx.room.RoomDatabase;

import app.bundles.EntityWriter;

import com.obleno.core.podcast.internal.rad.db.EventModel;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventUpdateAdapter extends EntityWriter
{
	public EventUpdateAdapter(RoomDatabase database)
	{
		super(database);
	}

	@Override
	public final String createQuery()
	{
		return "UPDATE OR ABORT `events` SET `id` = ?,`sessionId` = ?,`trackingUrl` = ?,`eventTime` = ?,`triggerTimestamp` = ?,`topLevelParams` = ?,`customParams` = ?,`lockedTimestamp` = ? WHERE `id` = ?";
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
		index = 9;
		// model.a is bound both as the new id at position 1 and in the WHERE clause at position 9.
		// The row is therefore found by its current id and keeps it, and if no row has that id,
		// nothing changes.
		statement.bindLong(index, model.a);
	}
}
