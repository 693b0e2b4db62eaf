package logging;

import android.util.Log;

/**
 * The ad setup's debug log, written only while enabled.
 */
public final class AdLog {

    public static boolean enabled = false;

    public static void log(String msg) {
        if (enabled) Log.d("AdLog", String.valueOf(msg));
    }
}
