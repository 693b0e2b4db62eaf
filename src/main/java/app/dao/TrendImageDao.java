/*
 * Room data access contract for trend images: looks up the images whose trend_id matches a given
 * trend and inserts one, replacing on conflict.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.entity.TrendImage;

@Dao
public interface TrendImageDao {
    @Query("SELECT * FROM trend_image where trend_id = :trendId")
    TrendImage[] findByTrendId(int trendId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TrendImage trendImage);
}
