// Stand-in for the Bugly crash report SDK: keeps reported exceptions in memory (and in the log); nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    private static final List<Throwable> caughtExceptions = new ArrayList<>();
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
        caughtExceptions.add(throwable);
    }

    public static List<Throwable> getCaughtExceptions() {
        return caughtExceptions;
    }

    public static String getUserId() {
        return userId;
    }
}
