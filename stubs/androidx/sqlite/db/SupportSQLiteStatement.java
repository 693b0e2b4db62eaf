// Stands in for androidx.sqlite.db.SupportSQLiteStatement (androidx.sqlite): a compiled statement with bound arguments.
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    /** Runs an INSERT and returns the new row id, or -1 on failure. */
    long executeInsert();
}
