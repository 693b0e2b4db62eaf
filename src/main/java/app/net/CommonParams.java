/*
 * Builds the shared set of common request parameters, cached in one static map. Device, build and
 * app fields are written only on the first call that finds them absent. gps is rewritten on every
 * call, and accessKey whenever a user with a non-empty key is present.
 */
package app.net;

import android.os.Build;

import androidx.collection.ArrayMap;

import com.android.base.helper.Pref;
import com.bravatro.xingfunongtian.application.App;
import com.bravatro.xingfunongtian.application.User;

import appinfo.AppInfoHolder;
import constants.AppConstants;
import app.deeplink.LocationManager;
import util.StringUtils;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class CommonParams {
    /**
     * Shared by every caller; getCommonParams returns this same instance rather than a copy, so a
     * caller's edits show up in later calls.
     */
    public static final Map<String, Object> commonParams = new ArrayMap<>();

    /**
     * 公共参数
     */
    @NotNull
    public static Map<String, Object> getCommonParams() {

        if (!commonParams.containsKey("deviceId")) {
            commonParams.put("deviceId", AppConstants.DEVICE_ID);
        }
        if (!commonParams.containsKey("brand")) {
            commonParams.put("brand", Build.MANUFACTURER);
        }
        if (!commonParams.containsKey("bs")) {
            commonParams.put("bs", "default");
        }
        if (!commonParams.containsKey("appVersion")) {
            commonParams.put("appVersion", "1.0.0");
        }
        if (!commonParams.containsKey("os")) {
            commonParams.put("os", "android");
        }

        if (!commonParams.containsKey("channel")) {
            commonParams.put("channel", AppConstants.CHANNEL);
        }

        if (!commonParams.containsKey("romVersion")) {
            commonParams.put("romVersion", "default");
        }

        if (!commonParams.containsKey("osVersion")) {
            commonParams.put("osVersion", Build.VERSION.RELEASE);
        }

        if (!commonParams.containsKey("pkg")) {
            commonParams.put("pkg", "com.bravatro.xingfunongtian");
        }

        if (!commonParams.containsKey("pkgId")) {
            commonParams.put("pkgId", AppInfoHolder.getInstance().getPkgId());
        }
        if (!commonParams.containsKey("appId")) {
            commonParams.put("appId", AppInfoHolder.getInstance().getAppId());
        }
        if (!commonParams.containsKey("oaid")) {
            // Read only once: if the preference is empty at the first call, "" is stored, and
            // later calls keep "" because the key already exists.
            commonParams.put("oaid", Pref.getString("oaid", ""));
        }

        if (!commonParams.containsKey("mac")) {
            commonParams.put("mac", AppConstants.MAC);
        }

        // Always overwritten, so the latitude,longitude pair reflects the location at each call.
        commonParams.put("gps", String.valueOf(LocationManager.Companion.getLatitude()) + "," + LocationManager.Companion.getLongitude());

        if (App.Companion.getUser() != null) {
            User user = App.Companion.getUser();
            String accessKey = user != null ? user.getAccessKey() : null;
            // Keys are never removed here, so an accessKey stored earlier stays in the map when
            // there is later no user or an empty key.
            if (StringUtils.isNotEmpty(accessKey)) {
                commonParams.put("accessKey", accessKey != null ? accessKey : "");
            }
        }
        return commonParams;

    }
}
