/*
 * Lets callers reach the SupportSQLiteOpenHelper an object wraps, or null when there is none.
 */
package app.bundles;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface DelegateHolder {
  SupportSQLiteOpenHelper getDelegate();
}
