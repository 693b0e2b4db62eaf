package app.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.entity.Trend;

@Dao
public interface TrendDao {
    /**
     * Returns every trend row; an empty table gives an empty array.
     */
    @Query("SELECT * FROM trend")
    Trend[] findAll();
}
