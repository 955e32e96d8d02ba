/*
 * Serves one DatabaseManager, created once when this object loads, as the app's database.
 */
package com.bellavex.model.database

import app.database.DatabaseFactory

object DatabaseManagerFactory :DatabaseFactory {
    override val database: DatabaseManager
        get() {
            return dbInstance
        }

    private var dbInstance = DatabaseManager()


}
