// Stand-in for the push SDK: keeps the alias and tags the device is bound to; no push arrives.
package com.meltezo.pushsdk.core;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushManager {
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();

    /** Binds the device to the alias and adds the tag. */
    public static void bindAll(Context context, String bindAlias, String tag) {
        alias = bindAlias;
        if (tag != null) tags.add(tag);
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }
}
