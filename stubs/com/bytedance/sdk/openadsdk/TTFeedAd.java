// Stand-in for the TT (Pangle) ad SDK: a feed ad's data; its video "starts" as soon as someone listens.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTFeedAd {
    private final String source;
    private final String description;
    private final int interactionType;

    /** interactionType: 2 browser, 3 landing page, 4 app download, 5 dial. */
    public TTFeedAd(String source, String description, int interactionType) {
        this.source = source;
        this.description = description;
        this.interactionType = interactionType;
    }

    public String getSource() { return source; }
    public String getDescription() { return description; }
    public int getInteractionType() { return interactionType; }

    public void setVideoAdListener(VideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onVideoAdStartPlay(this));
    }

    /** Only app-download ads (type 4) download; the placeholder ad is not one. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
