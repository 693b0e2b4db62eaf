// Stand-in for the Bugly crash report SDK: reported exceptions go to the log, with the user id; nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static boolean initialized;
    private static String userId;

    public static void initCrashReport(Context context) {
        initialized = true;
    }

    public static void initCrashReport(Context context, String appId, boolean debug) {
        initialized = true;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w("CrashReport", "caught exception (user " + userId + ", initialized " + initialized + ")", throwable);
    }
}
