// Stands in for androidx.sqlite.db.SupportSQLiteDatabase (androidx.sqlite): an open database.
package androidx.sqlite.db;

import android.database.Cursor;
import android.os.CancellationSignal;

public interface SupportSQLiteDatabase {
    Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);

    SupportSQLiteStatement compileStatement(String sql);

    void execSQL(String sql);
}
