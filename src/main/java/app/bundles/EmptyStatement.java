package app.bundles;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A statement that does nothing.
 */
public abstract class EmptyStatement implements SupportSQLiteStatement {

}
