/*
 * The five overrides are final, so a subclass supplies only the remaining SupportSQLiteOpenHelper
 * methods, such as getReadableDatabase. Each throw null raises NullPointerException. The nested
 * DatabaseWrapper treats close the same way, and StatementWrapper only declares a statement type.
 */
package app.bundles;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Stub {@link SupportSQLiteOpenHelper}: every operation throws, and it reports no delegate.
 */
public abstract class OpenHelperWrapper implements SupportSQLiteOpenHelper, DelegateHolder {

  @Override
  public final String getDatabaseName() {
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

  @Override
  public final SupportSQLiteOpenHelper getDelegate() {
    return null;
  }

  @Override
  public final SupportSQLiteDatabase getWritableDatabase() {
    throw null;
  }

  public abstract static class StatementWrapper implements SupportSQLiteStatement {

  }

  public abstract static class DatabaseWrapper implements SupportSQLiteDatabase {
    @Override
    public final void close() {
      throw null;
    }
  }

}
