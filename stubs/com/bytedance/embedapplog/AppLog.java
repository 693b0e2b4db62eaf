// Stand-in for the Bytedance app-log analytics SDK: keeps the user id events are tied to.
package com.bytedance.embedapplog;

public class AppLog {
    private static String userUniqueId;

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static String getUserUniqueID() {
        return userUniqueId;
    }
}
