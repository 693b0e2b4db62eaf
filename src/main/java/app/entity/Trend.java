package app.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A trend: who posted it and its text. Its images and comments point at its id.
 */
@Entity(tableName = "trend")
public class Trend {
    @PrimaryKey(autoGenerate = true)
    public int id;
    private String userName;
    private String portrait;
    private String content;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
