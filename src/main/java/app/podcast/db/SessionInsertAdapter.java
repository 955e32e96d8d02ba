/*
 * Binds a SessionModel into an INSERT OR REPLACE on sessions: if the new row collides with an
 * existing one on a unique key, the old row is removed and this one is written. Null strings are
 * stored as SQL NULL, and timestamp and lastread are always bound as longs.
 */
package app.podcast.db;

import androidx.room.RoomDatabase;

import app.bundles.EntityWriter;

import com.obleno.core.podcast.internal.rad.db.SessionModel;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SessionInsertAdapter extends EntityWriter
{
	public SessionInsertAdapter(RoomDatabase database)
	{
		super(database);
	}

	@Override
	public final String createQuery()
	{
		return "INSERT OR REPLACE INTO `sessions` (`podcastUrl`,`sessionId`,`timestamp`,`lastread`) VALUES (?,?,?,?)";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object entity)
	{
		SessionModel model = (SessionModel) entity;
		String podcastUrl = model.a;
		int index = 1;
		if (podcastUrl == null) {
			statement.bindNull(index);
		} else {
			statement.bindString(index, podcastUrl);
		}

		String sessionId = model.b;
		index = 2;
		if (sessionId == null) {
			statement.bindNull(index);
		} else {
			statement.bindString(index, sessionId);
		}

		index = 3;
		statement.bindLong(index, model.c);
		index = 4;
		statement.bindLong(index, model.d);
	}
}
