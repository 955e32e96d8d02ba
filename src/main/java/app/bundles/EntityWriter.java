package app.bundles;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Helper class to write new entities to the database. */
public abstract class EntityWriter extends SharedSQLiteStatement {

  /** Creates an Entity Writer. */
  public EntityWriter(RoomDatabase database) {
    super(database);
  }

  /**
   * Binds the entity to the statement and executes it.
   *
   * @param entity The entity to write.
   */
  public final void insert(Object entity) {
    // The statement is released in finally, so it is returned even when bind or the execute call
    // throws.
    final SupportSQLiteStatement stmt = acquire();
    try {
      bind(stmt, entity);
      stmt.executeInsert();
    } finally {
      release(stmt);
    }
  }

  /**
   * Same as {@link #insert(Object)} but uses {@link SupportSQLiteStatement#executeUpdateDelete()} instead of {@link
   * SupportSQLiteStatement#executeInsert()}.
   */
  public final void executeUpdate(Object entity) {
    // Same acquire, bind and release order as insert; only the execute call differs.
    final SupportSQLiteStatement stmt = acquire();
    try {
      bind(stmt, entity);
      stmt.executeUpdateDelete();
    } finally {
      release(stmt);
    }
  }

  /**
   * Binds the entity to the statement.
   *
   * @param statement The statement to bind to.
   * @param entity The input entity.
   */
  public abstract void bind(SupportSQLiteStatement statement, Object entity);
}
