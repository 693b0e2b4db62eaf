// Stand-in for the ad SDK (adsdkgroup): one ad request; the SDK fills in the ad type it resolved for the position.
package com.meltezo.adsdkgroup.config;

import com.meltezo.adsdkgroup.model.AdEntity;

public class BaseAdRequestConfig {
    private int requestPosId;
    private boolean goldPosition;
    private String adPage;
    private int adWidth;
    private int adHeight;
    private int position;
    private int adType;
    private AdEntity.AdExt adExt;

    public int getRequestPosid() { return requestPosId; }
    public int getAdid() { return adType; }
    public String getAdPage() { return adPage; }
    public int getHitAdPostion() { return position; }
    public boolean isDefaultAd() { return false; }
    public boolean isGoldPosition() { return goldPosition; }
    public int getAdType() { return adType; }
    public void setAdType(int adType) { this.adType = adType; }
    public AdEntity.AdExt getAdExt() { return adExt; }
    public void setAdWidth(int adWidth) { this.adWidth = adWidth; }
    public void setAdHight(int adHeight) { this.adHeight = adHeight; }

    public static class Builder {
        private final BaseAdRequestConfig config = new BaseAdRequestConfig();

        public Builder setRequestPosId(int posId) { config.requestPosId = posId; return this; }
        public Builder setGoldPostion(boolean gold) { config.goldPosition = gold; return this; }
        public Builder setAdPage(String adPage) { config.adPage = adPage; return this; }
        public Builder setAdWidth(int width) { config.adWidth = width; return this; }
        public Builder setAdHeight(int height) { config.adHeight = height; return this; }
        public Builder setPosition(int position) { config.position = position; return this; }
        public BaseAdRequestConfig build() { return config; }
    }
}
