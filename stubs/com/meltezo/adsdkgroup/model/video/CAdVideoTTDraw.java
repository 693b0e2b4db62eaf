// Stand-in for the ad SDK (adsdkgroup): a TT draw video the app shows in its own page; renders the placeholder there.
package com.meltezo.adsdkgroup.model.video;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.utils.Ui;

import java.util.List;

public class CAdVideoTTDraw extends CAdVideoData<TTDrawFeedAd> {
    public CAdVideoTTDraw(BaseAdRequestConfig config) {
        super(config, 2);
        adEntity = new TTDrawFeedAd("AD", "AD", 3);
    }

    public void renderDraw(ViewGroup container) {
        if (container != null) Ui.showPlaceholder(container);
    }

    /** A click would open the ad's landing page; the placeholder has none. */
    public void registerClickViews(View container, List<View> clickViews) {
    }
}
