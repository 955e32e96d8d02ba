package app.podcast.db;

import androidx.room.RoomDatabase;

import app.bundles.SharedStatement;

public final class DeleteExpiredSessionsStatement extends SharedStatement
{
	public DeleteExpiredSessionsStatement(RoomDatabase database)
	{
		super(database);
	}

	@Override
	public final String createQuery()
	{
		// With lastread 1000, timeout 500 and now 1600, the session is deleted.
		return "DELETE FROM sessions WHERE lastread+? < ?";
	}
}
