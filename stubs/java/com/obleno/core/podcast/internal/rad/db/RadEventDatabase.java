// Stands in for the bundled ad SDK's Room database of ad events (com.obleno, served by no registry):
// file obleno-rad-database.db with the tables events and sessions, reached through its DAO.
package com.obleno.core.podcast.internal.rad.db;

import androidx.room.RoomDatabase;

import app.podcast.db.EventSessionDao;

public abstract class RadEventDatabase extends RoomDatabase
{
    public abstract EventSessionDao eventSessionDao();
}
