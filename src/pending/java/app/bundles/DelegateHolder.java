package app.bundles;

import sqlite.SupportSQLiteOpenHelper;

public interface DelegateHolder {
  /**
   * Returns the wrapped open helper, or null when there is none.
   */
  SupportSQLiteOpenHelper getDelegate();
}
