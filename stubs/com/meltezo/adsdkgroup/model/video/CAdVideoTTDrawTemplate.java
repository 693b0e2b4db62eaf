// Stand-in for the ad SDK (adsdkgroup): a TT template draw video the app shows in its own page; renders the placeholder there.
package com.meltezo.adsdkgroup.model.video;

import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.utils.Ui;

public class CAdVideoTTDrawTemplate extends CAdVideoData<Object> {
    public CAdVideoTTDrawTemplate(BaseAdRequestConfig config) {
        super(config, 2);
    }

    public void renderDraw(ViewGroup container) {
        if (container != null) Ui.showPlaceholder(container);
    }
}
