// Stands in for com.bumptech.glide.RequestBuilder: decodes a resource id, asset or file at once, fetches an http(s) url on a background thread and delivers on the main looper, applies the transformation, and shows the placeholder meanwhile and the error drawable on failure.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike Glide, a resource id, asset or file is decoded at full size on the calling thread and
 * delivered before into() returns, and into(ImageView) picks no transformation from the view's
 * scale type. Only http(s) urls load in the background. Clearing or reusing a view only stops
 * delivery: a download already under way still finishes and fills the memory cache, where Glide
 * would cancel it.
 */
public class RequestBuilder<T> {
    private final Glide glide;
    private final Context context;
    private final boolean asBitmap;
    private Object model;
    private int placeholderId;
    private int errorId;
    private BitmapTransformation transformation;

    RequestBuilder(Glide glide, Context context, boolean asBitmap) {
        this.glide = glide;
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> load(String url) {
        model = url;
        return this;
    }

    public RequestBuilder<T> load(Integer resourceId) {
        model = resourceId;
        return this;
    }

    /** Options set in the given ones replace those set before. */
    public RequestBuilder<T> apply(RequestOptions options) {
        if (options.getPlaceholderId() != 0) {
            placeholderId = options.getPlaceholderId();
        }
        if (options.getErrorId() != 0) {
            errorId = options.getErrorId();
        }
        if (options.getTransformation() != null) {
            transformation = options.getTransformation();
        }
        return this;
    }

    public void into(ImageView view) {
        into(new Target<T>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.setImageDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(T resource, Transition<? super T> transition) {
                if (resource instanceof Bitmap) {
                    view.setImageBitmap((Bitmap) resource);
                } else {
                    view.setImageDrawable((Drawable) resource);
                }
            }
        }, view);
    }

    public <Y extends Target<T>> Y into(Y target) {
        into(target, target);
        return target;
    }

    private void into(Target<T> target, Object owner) {
        Object request = new Object();
        glide.currentRequests.put(owner, request);
        target.onLoadStarted(drawable(placeholderId));
        String key = String.valueOf(model);
        Bitmap cached = model == null ? null : glide.memoryCache.get(key);
        if (cached != null || !(model instanceof String && ((String) model).matches("(?i)^https?://.*"))) {
            Bitmap source = cached != null ? cached : decodeLocal();
            if (source != null && cached == null) {
                glide.memoryCache.put(key, source);
            }
            deliver(target, source);
            return;
        }
        glide.executor.execute(() -> {
            Bitmap source = null;
            try (Response response = glide.client.newCall(new Request.Builder().url(key).build()).execute()) {
                if (response.isSuccessful()) {
                    byte[] bytes = response.body().bytes();
                    source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (IOException e) {
                source = null;
            }
            Bitmap loaded = source;
            if (loaded != null) {
                glide.memoryCache.put(key, loaded);
            }
            glide.mainHandler.post(() -> {
                if (glide.currentRequests.get(owner) == request) {
                    deliver(target, loaded);
                }
            });
        });
    }

    /** A resource id (a bitmap, or any other drawable drawn at its own size), an asset (file:///android_asset/…) or a file path, with or without file://. */
    private Bitmap decodeLocal() {
        if (model instanceof Integer) {
            int id = (Integer) model;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            if (bitmap == null) {
                Drawable drawable = context.getDrawable(id);
                bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.draw(new Canvas(bitmap));
            }
            return bitmap;
        }
        if (model instanceof String && ((String) model).startsWith("file:///android_asset/")) {
            try (InputStream in = context.getAssets().open(((String) model).substring("file:///android_asset/".length()))) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        if (model instanceof String) {
            return BitmapFactory.decodeFile(((String) model).replaceFirst("^file://", ""));
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void deliver(Target<T> target, Bitmap source) {
        if (source == null) {
            // Without an error drawable the placeholder shows again, as in Glide.
            target.onLoadFailed(drawable(errorId != 0 ? errorId : placeholderId));
            return;
        }
        Bitmap bitmap = transformation == null ? source : transformation.transform(source);
        target.onResourceReady((T) (asBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap)), null);
    }

    private Drawable drawable(int id) {
        return id == 0 ? null : context.getDrawable(id);
    }
}
