/*
 * Shared statement that deletes sessions whose lastread plus bound timeout is below bound time;
 * rows exactly at the limit stay.
 */
package app.podcast.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteExpiredSessionsStatement extends SharedSQLiteStatement
{
	public DeleteExpiredSessionsStatement(RoomDatabase database)
	{
		super(database);
	}

	@Override
	public final String createQuery()
	{
		return "DELETE FROM sessions WHERE lastread+? < ?";
	}
}
