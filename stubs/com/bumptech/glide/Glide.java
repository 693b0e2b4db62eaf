// Stands in for com.bumptech.glide.Glide: request managers per context, the shared in-memory image cache, and the background loader (OkHttp) for http(s) images.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Unlike Glide, with() makes a new RequestManager on every call and ties it to no Activity or
 * Fragment lifecycle, so loads are not paused or cancelled when the screen stops.
 */
public class Glide {
    private static Glide glide;

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final OkHttpClient client = new OkHttpClient();
    final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "glide-source");
        thread.setDaemon(true);
        return thread;
    });
    /** The latest request per ImageView or Target; an older request that finishes later is dropped. */
    final Map<Object, Object> currentRequests = new WeakHashMap<>();
    private final int baseCacheSize = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
    final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(baseCacheSize) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static synchronized Glide get(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(get(context), context);
    }

    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }

    public static RequestManager with(Fragment fragment) {
        return with(fragment.getContext());
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }

    public void setMemoryCategory(MemoryCategory category) {
        memoryCache.resize(Math.max(1, (int) (baseCacheSize * category.multiplier)));
    }

    public void clearMemory() {
        memoryCache.evictAll();
    }
}
