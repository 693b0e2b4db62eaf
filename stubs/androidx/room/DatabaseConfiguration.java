// Stands in for androidx.room.DatabaseConfiguration (room runtime): where a RoomDatabase keeps its file.
package androidx.room;

import android.content.Context;

public class DatabaseConfiguration {
    public final Context context;
    public final String name;

    public DatabaseConfiguration(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
