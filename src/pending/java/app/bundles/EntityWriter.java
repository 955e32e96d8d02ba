package app.bundles;

import androidx.room.RoomDatabase;

import sqlite.SupportSQLiteStatement;

/** Helper class to write new entities to the database. */
public abstract class EntityWriter extends SharedStatement {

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
      stmt.M();
    } finally {
      release(stmt);
    }
  }

  /**
   * Same as {@link #insert(Object)} but uses {@link SupportSQLiteStatement#m1()} instead of {@link
   * SupportSQLiteStatement#M()}.
   */
  public final void executeUpdate(Object entity) {
    // Same acquire, bind and release order as insert; only the execute call differs.
    final SupportSQLiteStatement stmt = acquire();
    try {
      bind(stmt, entity);
      stmt.m1();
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
