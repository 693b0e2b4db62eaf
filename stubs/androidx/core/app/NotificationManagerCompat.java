// Stands in for androidx.core.app.NotificationManagerCompat (androidx.core) over NotificationManager.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    private final NotificationManager manager;

    private NotificationManagerCompat(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public boolean areNotificationsEnabled() {
        // NotificationManager.areNotificationsEnabled exists only from API 24; androidx falls back
        // to other checks on older versions.
        return manager.areNotificationsEnabled();
    }
}
