package app.bundles;

import sqlite.SupportSQLiteStatement;

/**
 * A statement that does nothing.
 */
public final class EmptyStatement implements SupportSQLiteStatement {

}
