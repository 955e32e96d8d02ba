package app.bundles;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A database that does nothing.
 */
public abstract class EmptyDatabase implements SupportSQLiteDatabase {

}
