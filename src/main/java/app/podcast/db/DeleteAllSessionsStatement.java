/*
 * Shared Room statement that empties the sessions table; its WHERE 1 matches every row.
 */
package app.podcast.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllSessionsStatement extends SharedSQLiteStatement
{
	public DeleteAllSessionsStatement(RoomDatabase database)
	{
		super(database);
	}

	@Override
	public final String createQuery()
	{
		return "DELETE FROM sessions WHERE 1";
	}
}
