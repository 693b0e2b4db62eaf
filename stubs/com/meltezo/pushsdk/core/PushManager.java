// Stand-in for the push SDK: binding is logged; no push arrives.
package com.meltezo.pushsdk.core;

import android.content.Context;
import android.util.Log;

public class PushManager {
    /** Binds the device to the alias and adds the tag. */
    public static void bindAll(Context context, String bindAlias, String tag) {
        Log.d("PushManager", "bound to alias " + bindAlias + ", tag " + tag);
    }
}
