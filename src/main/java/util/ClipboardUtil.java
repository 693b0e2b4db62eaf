/*
 * Both calls use the clipboard service of the application context, so they need no activity. paste
 * reads only the first item of the primary clip.
 */
package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.android.base.application.BaseApp;

/**
 * Plain text on the system clipboard.
 */
public class ClipboardUtil {

    public static void copyText(String text) {
        // The clip's label is null, and the text replaces whatever the clipboard held.
        clipboard().setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * The clipboard's text, or null when it holds none.
     */
    public static String paste() {
        ClipData clip = clipboard().getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return null;
        CharSequence text = clip.getItemAt(0).getText();
        return TextUtils.isEmpty(text) ? null : text.toString();
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
