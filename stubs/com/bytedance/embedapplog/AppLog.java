// Stand-in for the Bytedance app-log analytics SDK: takes the user id events would be tied to; nothing is sent.
package com.bytedance.embedapplog;

public class AppLog {
    public static void setUserUniqueID(String id) {
    }
}
