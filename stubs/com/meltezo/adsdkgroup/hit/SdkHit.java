// Stand-in for the ad SDK (adsdkgroup): ad request reports; kept in memory in order (nothing is sent).
package com.meltezo.adsdkgroup.hit;

import java.util.ArrayList;
import java.util.List;

public class SdkHit {
    private static final List<String> hits = new ArrayList<>();

    public static void hit(String action, int posId, int adId, String adPage, int position,
                           boolean cached, boolean defaultAd, Object tag, int adType) {
        hits.add(action + " pos=" + posId + " ad=" + adId + " page=" + adPage + " position=" + position
                + " cached=" + cached + " default=" + defaultAd + " tag=" + tag + " type=" + adType);
    }

    public static List<String> getHits() {
        return hits;
    }
}
