/*
 * Implements the comment queries over a RoomDatabase. Inserts go through an insertion adapter that
 * binds each Comment field to a prepared INSERT OR REPLACE statement. Reads run a pooled query and
 * turn each cursor row into an element of a Comment array. Both paths first assert they are not
 * inside a suspending transaction, and the read path frees its cursor and statement in a finally
 * block.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.Comment;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentDaoImpl implements CommentDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Comment> insertionAdapterOfComment;

  public CommentDaoImpl(RoomDatabase database) {
    this.database = database;
    // The adapter is built once per DAO and reused for every insert. The placeholder order in
    // createQuery must match the 1-based indexes used in bind.
    this.insertionAdapterOfComment = new EntityInsertionAdapter<Comment>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the database picks the key, while a nonzero id that
        // hits an existing key replaces that row.
        return "INSERT OR REPLACE INTO `comment` (`id`,`from`,`to`,`content`,`trend_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Comment value) {
        stmt.bindLong(1, value.id);
        if (value.getFrom() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFrom());
        }
        if (value.getTo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTo());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        stmt.bindLong(5, value.getTrendId());
      }
    };
  }

  @Override
  public Comment[] findByTrendId(int trendId) {
    final String _sql = "SELECT * FROM comment WHERE trend_id = ?";
    // Taken from a shared pool sized for one argument; it must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trendId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTrendId = CursorUtil.getColumnIndexOrThrow(_cursor, "trend_id");
      // Sized from the row count, so a trend with no comments yields an empty array rather than
      // null.
      final Comment[] _result = new Comment[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        final String _tmpTo;
        _tmpTo = _cursor.getString(_cursorIndexOfTo);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final int _tmpTrendId;
        _tmpTrendId = _cursor.getInt(_cursorIndexOfTrendId);
        final Comment _item;
        // The constructor takes no id, so the id is set afterwards from the id column.
        _item = new Comment(_tmpFrom,_tmpTo,_tmpContent,_tmpTrendId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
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
  public void insert(Comment comment) {
    database.assertNotSuspendingTransaction();
    insertionAdapterOfComment.insert(comment);
  }
}
