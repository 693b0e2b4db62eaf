// Stand-in for the novel reader SDK (iBookStar): keeps its set-up and the last book asked for; no reader opens.
package com.iBookStar.views;

import android.content.Context;

public class YmConfig {
    private static String channelId;
    private static String outUserId;
    private static String openedBookId;

    public static void initNovel(Context context, String cid) {
        channelId = cid;
    }

    public static void setOutUserId(String userId) {
        outUserId = userId;
    }

    public static void openReader(String bookId) {
        openedBookId = bookId;
    }

    /** Opens the reader on its shelf, without a book. */
    public static void openReader() {
        openedBookId = "";
    }

    public static String getChannelId() { return channelId; }
    public static String getOutUserId() { return outUserId; }
    public static String getOpenedBookId() { return openedBookId; }
}
