// Stands in for androidx.sqlite.db.SupportSQLiteProgram (androidx.sqlite): numbered arguments of a statement, from 1.
package androidx.sqlite.db;

public interface SupportSQLiteProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);
}
