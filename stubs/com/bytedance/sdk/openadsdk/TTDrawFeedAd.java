// Stand-in for the TT (Pangle) ad SDK: a full-screen ("draw") video feed ad.
package com.bytedance.sdk.openadsdk;

public class TTDrawFeedAd extends TTFeedAd {
    public TTDrawFeedAd(String source, String description, int interactionType) {
        super(source, description, interactionType);
    }
}
