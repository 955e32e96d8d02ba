package app.bundles;

import sqlite.SupportSQLiteDatabase;

/**
 * A database that does nothing.
 */
public final class EmptyDatabase implements SupportSQLiteDatabase {

}
