// Stand-in for the ad SDK (adsdkgroup): who the ads are requested for.
package com.meltezo.adsdkgroup.hit;

public class UserProperty {
    private String appid;
    private String oaid;
    private long userid;
    private String activeChannel;
    private boolean anonymous;
    private boolean filterRegion;
    private String vestPackage;
    private String product;
    private Double[] location;

    public long getUserid() { return userid; }
    public void setUserid(long userid) { this.userid = userid; }

    public static class Builder {
        private final UserProperty property = new UserProperty();

        public Builder setAppid(String appid) { property.appid = appid; return this; }
        public Builder setOaid(String oaid) { property.oaid = oaid; return this; }
        public Builder setUserid(long userid) { property.userid = userid; return this; }
        public Builder setActiveChannel(String channel) { property.activeChannel = channel; return this; }
        public Builder setAnonymous(boolean anonymous) { property.anonymous = anonymous; return this; }
        public Builder setFilterRegion(boolean filterRegion) { property.filterRegion = filterRegion; return this; }
        public Builder setVestPackge(String vestPackage) { property.vestPackage = vestPackage; return this; }
        public Builder setProduct(String product) { property.product = product; return this; }
        public Builder setLocation(Double[] location) { property.location = location; return this; }
        public UserProperty build() { return property; }
    }
}
