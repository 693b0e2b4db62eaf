// Stands in for com.bumptech.glide.RequestManager (Glide): starts requests for one context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class RequestManager {
    private final Glide glide;
    private final Context context;

    RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<Drawable>(glide, context, false).load(url);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(glide, context, true);
    }

    /** Drops the view's pending request and empties it. */
    public void clear(View view) {
        glide.currentRequests.remove(view);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
    }

    /** An animated gif shows its first frame. */
    public RequestBuilder<Drawable> asGif() {
        return new RequestBuilder<>(glide, context, false);
    }
}
