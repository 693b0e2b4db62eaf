// Stand-in for the MSA device-id (OAID) SDK: answers on the main looper with an OAID generated once and kept in the app's preferences, so it stays the same.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    /** Results of InitSdk: the request is under way, or there is no context to read the id in. */
    public static final int RESULT_OK = 0, RESULT_NO_CONTEXT = -1;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (context == null) return RESULT_NO_CONTEXT;
        SharedPreferences prefs = context.getSharedPreferences("mdid", Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        String id = oaid;
        new Handler(Looper.getMainLooper()).post(() -> listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return id;
            }

            @Override
            public void shutDown() {
            }
        }));
        return RESULT_OK;
    }
}
