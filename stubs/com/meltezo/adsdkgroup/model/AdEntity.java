// Stand-in for the ad SDK (adsdkgroup): the ad source entries a position is served from.
package com.meltezo.adsdkgroup.model;

public class AdEntity {
    public static class AdInfo {
    }

    public static class AdExt {
        public String appPkgName;
    }
}
