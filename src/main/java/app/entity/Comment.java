package app.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A comment under a trend, from one user, answering another (to) or the trend itself (to is null).
 */
@Entity(tableName = "comment")
public class Comment {
    @PrimaryKey(autoGenerate = true)
    public int id;
    private final String from;
    private final String to;
    private final String content;
    @ColumnInfo(name = "trend_id")
    private final int trendId;

    public Comment(String from, String to, String content, int trendId) {
        this.from = from;
        this.to = to;
        this.content = content;
        this.trendId = trendId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getContent() {
        return content;
    }

    public int getTrendId() {
        return trendId;
    }
}
