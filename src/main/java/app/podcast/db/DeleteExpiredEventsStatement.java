/*
 * Shared statement that deletes events whose triggerTimestamp plus bound timeout is below bound
 * time; rows exactly at the limit stay.
 */
package app.podcast.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteExpiredEventsStatement extends SharedSQLiteStatement
{
	public DeleteExpiredEventsStatement(RoomDatabase database)
	{
		super(database);
	}

	@Override
	public final String createQuery()
	{
		return "DELETE FROM events WHERE triggerTimestamp+? < ?";
	}
}
