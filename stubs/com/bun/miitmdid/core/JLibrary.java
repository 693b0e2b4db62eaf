// Stand-in for the MSA device-id (OAID) SDK: loads its native part (nothing to load here).
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
