// Stand-in for the ad SDK (adsdkgroup): a loaded ad; it shows a plain "AD" placeholder and reports through its listeners.
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.utils.Ui;

import java.util.List;

import listener.AdEventListener;
import listener.AdLoadListener;
import listener.DislikeListener;
import listener.DownloadListener2;

public class CAdData<T> {
    protected final BaseAdRequestConfig config;
    private final int renderType;
    protected T adEntity;
    private boolean cache;
    private View placeholder;
    private AdEventListener adEventListener;

    /** renderType: 1 the app binds the ad's fields into its own layout, 2 (express) and 3 (feed) the SDK draws the ad into the container, 4 the ad shows on the whole screen. The ad carries the entry of the source it came from (a kind with its own entity sets that). */
    @SuppressWarnings("unchecked")
    public CAdData(BaseAdRequestConfig config, int renderType) {
        this.config = config;
        this.renderType = renderType;
        this.adEntity = (T) new AdEntity.AdInfo();
    }

    /** Hands this ad to the listener on the main looper, as a network load would. */
    public void deliver(AdLoadListener listener) {
        Ui.post(() -> listener.onAdLoad(this));
    }

    public int getAdType() { return config.getAdType(); }
    public int getRenderType() { return renderType; }
    public T getAdEntity() { return adEntity; }
    public String getTitle() { return "AD"; }
    /** The placeholder ad has no picture. */
    public String getImageUrl() { return ""; }
    public void setCache(boolean cache) { this.cache = cache; }
    public void setAdEventListener(AdEventListener listener) { adEventListener = listener; }

    /** A placeholder ad downloads nothing. */
    public void setDownLoadListener(DownloadListener2 listener) {
    }

    /** A placeholder ad offers no "not interested" menu. */
    public void setDislikeListener(DislikeListener listener) {
    }

    /** An empty container gets the placeholder; the click views report clicks; the show is reported once the views are in place. */
    public void registerClickView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews) {
        if (container != null && container.getChildCount() == 0) {
            placeholder = Ui.showPlaceholder(container);
        }
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (adEventListener != null) adEventListener.onAdClick(v);
            });
        }
        reportShow();
    }

    /** A whole-screen ad: nothing to lay out here, the show is reported. */
    public void renderScreen(Activity activity) {
        reportShow();
    }

    private void reportShow() {
        Ui.post(() -> {
            if (adEventListener != null) adEventListener.onAdShow();
        });
    }

    /** Nothing plays, so there is nothing to resume. */
    public void resume() {
    }

    /** Takes the placeholder away; the ad reports nothing more. */
    public void destroy() {
        adEventListener = null;
        if (placeholder != null && placeholder.getParent() instanceof ViewGroup) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
        placeholder = null;
    }
}
