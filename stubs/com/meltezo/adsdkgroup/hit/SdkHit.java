// Stand-in for the ad SDK (adsdkgroup): ad request reports go to the log (nothing is sent).
package com.meltezo.adsdkgroup.hit;

import android.util.Log;

public class SdkHit {
    public static void hit(String action, int posId, int adId, String adPage, int position,
                           boolean cached, boolean defaultAd, Object tag, int adType) {
        Log.d("SdkHit", action + " pos=" + posId + " ad=" + adId + " page=" + adPage + " position=" + position
                + " cached=" + cached + " default=" + defaultAd + " tag=" + tag + " type=" + adType);
    }
}
