// Stand-in for the TT (Pangle) ad SDK: start-up; there is nothing to start here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public static void init(Context context, TTAdConfig adConfig) {
    }
}
