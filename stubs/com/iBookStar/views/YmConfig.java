// Stand-in for the novel reader SDK (iBookStar): its set-up is taken and the book asked for is logged; no reader opens.
package com.iBookStar.views;

import android.content.Context;
import android.util.Log;

public class YmConfig {
    public static void initNovel(Context context, String cid) {
    }

    public static void setOutUserId(String userId) {
    }

    public static void openReader(String bookId) {
        Log.d("YmConfig", "reader asked for book " + bookId);
    }

    /** Opens the reader on its shelf, without a book. */
    public static void openReader() {
        Log.d("YmConfig", "reader asked for its shelf");
    }
}
