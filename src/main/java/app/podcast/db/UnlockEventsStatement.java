/*
 * Shared statement that clears every positive lockedTimestamp to 0, so those events match the
 * lockedTimestamp=0 filters again.
 */
package app.podcast.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UnlockEventsStatement extends SharedSQLiteStatement
{
	public UnlockEventsStatement(RoomDatabase database)
	{
		super(database);
	}

	@Override
	public final String createQuery()
	{
		return "UPDATE events SET lockedTimestamp=0 WHERE lockedTimestamp>0";
	}
}
