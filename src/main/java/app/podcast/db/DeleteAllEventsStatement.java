/*
 * Shared Room statement that empties the events table; its WHERE 1 matches every row.
 */
package app.podcast.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllEventsStatement extends SharedSQLiteStatement
{
	public DeleteAllEventsStatement(RoomDatabase database)
	{
		super(database);
	}

	@Override
	public final String createQuery()
	{
		return "DELETE FROM events WHERE 1";
	}
}
