package app.bundles;

import sqlite.SupportSQLiteDatabase;
import sqlite.SupportSQLiteOpenHelper;
import sqlite.SupportSQLiteStatement;

/**
 * Stub {@link SupportSQLiteOpenHelper}: every operation throws, and it reports no delegate.
 */
public final class OpenHelperWrapper implements SupportSQLiteOpenHelper, DelegateHolder {

  @Override
  public final String getDatabaseName() {
    // Throwing null raises a NullPointerException, so every throwing method here fails on any
    // call.
    throw null;
  }

  @Override
  public final void setWriteAheadLoggingEnabled(boolean enabled) {
    throw null;
  }

  @Override
  public final void close() {
    throw null;
  }

  /**
   * The only method that returns normally: it reports no wrapped helper, so callers must accept
   * null.
   */
  @Override
  public final SupportSQLiteOpenHelper getDelegate() {
    return null;
  }

  @Override
  public final SupportSQLiteDatabase getWritableDatabase() {
    throw null;
  }

  public static final class StatementWrapper implements SupportSQLiteStatement {

  }

  public static final class DatabaseWrapper implements SupportSQLiteDatabase {
    @Override
    public final void close() {
      throw null;
    }
  }

}
