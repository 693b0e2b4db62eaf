// Stand-in for the WeChat open SDK: makes the line to WeChat; WeChat counts as not installed unless a test says so, and sent requests are recorded (no answer comes back by itself).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    private static boolean wxAppInstalled;
    private static final List<BaseReq> sentRequests = new ArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return wxAppInstalled;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                sentRequests.add(req);
                return true;
            }
        };
    }

    public static void setWXAppInstalled(boolean installed) {
        wxAppInstalled = installed;
    }

    public static List<BaseReq> getSentRequests() {
        return sentRequests;
    }
}
