// Stands in for the Alibaba HTTPDNS SDK's network status (its minified name, as b.b_2 calls it): the name of the network last read, which records are kept under.
package com.alibaba.sdk.android.httpdns.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class a_2 {
    private static final a_2 instance = new a_2();
    private String network = "";

    public static a_2 a() {
        return instance;
    }

    /** The network last read by c_4; empty before. */
    public String i() {
        return network;
    }

    /** Reads the active network's name. */
    public void c_4(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network = info == null ? "" : info.getTypeName();
    }
}
