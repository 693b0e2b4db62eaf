/*
 * Implements the trend queries over a RoomDatabase. insert binds a Trend's id, userName, portrait
 * and content into a reused INSERT OR REPLACE statement. findAll reads the whole table into a
 * Trend array. Each method asserts it is not inside a suspending transaction before touching the
 * database.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.Trend;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrendDaoImpl implements TrendDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Trend> insertionAdapterOfTrend;

  public TrendDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapterOfTrend = new EntityInsertionAdapter<Trend>(database) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL by nullif so the database assigns the key; a nonzero id
        // already present replaces the stored row.
        return "INSERT OR REPLACE INTO `trend` (`id`,`userName`,`portrait`,`content`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trend value) {
        stmt.bindLong(1, value.id);
        // Each nullable string gets bindNull when null and bindString otherwise, which keeps
        // placeholder positions 2 to 4 in step with the column list.
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getPortrait() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPortrait());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
      }
    };
  }

  @Override
  public Trend[] findAll() {
    final String _sql = "SELECT * FROM trend";
    // The query has no arguments, so the pooled statement is acquired with a count of 0, and it is
    // still released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if a column is missing, rather than reading a wrong
      // index later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final Trend[] _result = new Trend[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Trend _item;
        // Trend is filled through its no-argument constructor and setters; a NULL text column
        // comes back from getString as null.
        _item = new Trend();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpPortrait;
        _tmpPortrait = _cursor.getString(_cursorIndexOfPortrait);
        _item.setPortrait(_tmpPortrait);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(Trend trend) {
    database.assertNotSuspendingTransaction();
    insertionAdapterOfTrend.insert(trend);
  }
}
