package ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A layer over a page's body: shown, it lays a loading indicator over the content.
 */
public class StatusLayout {

    private View content;
    private ProgressBar loading;

    private StatusLayout(View content) {
        this.content = content;
    }

    /**
     * Lays the loading indicator over the given view, inside it when it is a FrameLayout, else
     * beside it in its parent.
     */
    public static StatusLayout attach(View content) {
        StatusLayout layout = new StatusLayout(content);
        ViewGroup holder = content instanceof FrameLayout ? (ViewGroup) content
                : content != null && content.getParent() instanceof FrameLayout ? (ViewGroup) content.getParent() : null;
        if (holder != null) {
            layout.loading = new ProgressBar(content.getContext());
            layout.loading.setVisibility(View.GONE);
            holder.addView(layout.loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return layout;
    }

    public StatusLayout show() {
        return showLoading();
    }

    public StatusLayout hide() {
        return hideLoading();
    }

    public StatusLayout showLoading() {
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
            loading.bringToFront();
        }
        return this;
    }

    public StatusLayout hideLoading() {
        if (loading != null) loading.setVisibility(View.GONE);
        return this;
    }

    public void release() {
        if (loading != null && loading.getParent() instanceof ViewGroup) {
            ((ViewGroup) loading.getParent()).removeView(loading);
        }
        loading = null;
        content = null;
    }
}
