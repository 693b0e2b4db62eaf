// Stand-in for the Kuaishou ad SDK: start-up; there is nothing to start here.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    public static boolean init(Context context, SdkConfig sdkConfig) {
        return true;
    }
}
