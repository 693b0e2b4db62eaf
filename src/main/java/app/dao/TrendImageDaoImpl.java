/*
 * Implements image storage over a RoomDatabase. insert binds id, url and trend_id into a reused
 * INSERT OR REPLACE statement. findByTrendId binds the trend id into a pooled query and maps each
 * row to a TrendImage. The cursor and statement are released in finally even if mapping throws.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.TrendImage;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrendImageDaoImpl implements TrendImageDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<TrendImage> insertionAdapterOfTrendImage;

  public TrendImageDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapterOfTrendImage = new EntityInsertionAdapter<TrendImage>(database) {
      @Override
      public String createQuery() {
        // nullif maps id 0 to NULL so the database assigns a key for an unsaved image; a nonzero
        // existing id replaces that row.
        return "INSERT OR REPLACE INTO `trend_image` (`id`,`url`,`trend_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrendImage value) {
        stmt.bindLong(1, value.id);
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        // trend_id is an int and is always bound, so it is never written as NULL on insert.
        stmt.bindLong(3, value.getTrendId());
      }
    };
  }

  @Override
  public TrendImage[] findByTrendId(int trendId) {
    final String _sql = "SELECT * FROM trend_image where trend_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the trend id to the single placeholder at index 1; for example, trendId 7 selects only
    // rows with trend_id 7.
    _statement.bindLong(_argIndex, trendId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTrendId = CursorUtil.getColumnIndexOrThrow(_cursor, "trend_id");
      // An unknown trend id gives a zero-length array.
      final TrendImage[] _result = new TrendImage[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final TrendImage _item;
        // Built empty and filled by setters, with id assigned directly to the field.
        _item = new TrendImage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final int _tmpTrendId;
        _tmpTrendId = _cursor.getInt(_cursorIndexOfTrendId);
        _item.setTrendId(_tmpTrendId);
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
  public void insert(TrendImage trendImage) {
    database.assertNotSuspendingTransaction();
    insertionAdapterOfTrendImage.insert(trendImage);
  }
}
