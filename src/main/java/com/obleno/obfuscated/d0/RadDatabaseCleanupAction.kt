/*
 * Toggles the shared database held by Dispatcher. When none is set, it builds the Room database
 * file and stores it. Otherwise it empties the events and sessions tables, closes the database and
 * clears the reference.
 */
package com.obleno.obfuscated.d0

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.obleno.core.podcast.internal.rad.db.RadEventDatabase
import rj.Dispatcher

class RadDatabaseCleanupAction(private val context: Context) {

    fun run() {
        val db = Dispatcher.database
        val newDb =
            if (db == null) {
                Room.databaseBuilder(context,
                    RadEventDatabase::class.java,
                    "obleno-rad-database.db"
                )
                    .enableMultiInstanceInvalidation()
                    .fallbackToDestructiveMigration()
                    .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                    .build()
            } else {
                db.eventSessionDao().deleteAllEvents()
                db.eventSessionDao().deleteAllSessions()
                db.close()
                null
            }
        // Assigning after the branch means a database closed above is never left in the shared
        // field.
        Dispatcher.database = newDb
    }
}
