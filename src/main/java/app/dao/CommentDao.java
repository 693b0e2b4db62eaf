/*
 * Room data access contract for comments: reads every comment with a given trend id and inserts
 * one, replacing on conflict.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.entity.Comment;

@Dao
public interface CommentDao {
    @Query("SELECT * FROM comment WHERE trend_id = :trendId")
    Comment[] findByTrendId(int trendId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Comment comment);
}
