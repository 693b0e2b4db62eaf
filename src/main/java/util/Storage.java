package util;

import android.content.Context;

import java.io.File;

/**
 * The app's storage directories.
 */
public class Storage {

    private final Context context;

    private Storage(Context context) {
        this.context = context;
    }

    public static Storage with(Context context) {
        return new Storage(context);
    }

    /**
     * The external cache directory, or the internal one when external storage is not available.
     */
    public File getExternalCacheDir() {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
