/*
 * A Room row linking one image url to a trend: trendId, stored as trend_id, holds the Trend's id,
 * and Room assigns id on insert while it is 0.
 */
package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One image url of a trend.
 */
@Entity(tableName = "trend_image")
public class TrendImage {
    @PrimaryKey(autoGenerate = true)
    public int id;
    private String url;
    @ColumnInfo(name = "trend_id")
    private int trendId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTrendId() {
        return trendId;
    }

    public void setTrendId(int trendId) {
        this.trendId = trendId;
    }
}
