// Stands in for androidx.room.EntityInsertionAdapter (room runtime): inserts one entity with the subclass's SQL and bindings.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> {
    private final RoomDatabase database;

    public EntityInsertionAdapter(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void insert(T entity) {
        SupportSQLiteStatement statement = database.compileStatement(createQuery());
        bind(statement, entity);
        statement.executeInsert();
    }
}
