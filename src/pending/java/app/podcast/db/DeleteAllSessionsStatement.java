package app.podcast.db;

import androidx.room.RoomDatabase;

import app.bundles.SharedStatement;

public final class DeleteAllSessionsStatement extends SharedStatement
{
	public DeleteAllSessionsStatement(RoomDatabase database)
	{
		super(database);
	}

	@Override
	public final String createQuery()
	{
		// WHERE 1 is true for every row, so this empties sessions.
		return "DELETE FROM sessions WHERE 1";
	}
}
