/*
 * Room data access contract for trends: returns every stored trend and inserts one, replacing on
 * conflict.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.entity.Trend;

@Dao
public interface TrendDao {
    @Query("SELECT * FROM trend")
    Trend[] findAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Trend trend);
}
