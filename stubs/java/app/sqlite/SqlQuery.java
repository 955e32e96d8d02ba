// Stands in for androidx.sqlite's SupportSQLiteQuery as the app's minifier left it in
// app.bundles.GenericWrapper: sql and bindTo only (the served sqlite 2.4.0 also requires
// getArgCount, which the minifier stripped).
package app.sqlite;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SqlQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}
