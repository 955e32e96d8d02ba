/*
 * Binds a SessionModel into an UPDATE OR ABORT on sessions that rewrites all four columns of the
 * row whose podcastUrl matches.
 */
package app.podcast.db;

import androidx.room.RoomDatabase;

import app.bundles.EntityWriter;

import com.obleno.core.podcast.internal.rad.db.SessionModel;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SessionUpdateAdapter extends EntityWriter
{
	public SessionUpdateAdapter(RoomDatabase database)
	{
		super(database);
	}

	@Override
	public final String createQuery()
	{
		return "UPDATE OR ABORT `sessions` SET `podcastUrl` = ?,`sessionId` = ?,`timestamp` = ?,`lastread` = ? WHERE `podcastUrl` = ?";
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
		index = 5;
		// podcastUrl is bound a second time for the WHERE clause. A null value here binds NULL,
		// and podcastUrl = NULL is never true, so no row is updated.
		podcastUrl = model.a;

		if (podcastUrl == null) {
			statement.bindNull(index);
		} else {
			statement.bindString(index, podcastUrl);
		}
	}
}
