/*
 * Answers every AppInfo question with a literal compiled into the class; only the two URL getters
 * consult BuildConfig.isDebug() to choose between a debug literal and a release literal.
 */
package appinfo;

import androidx.annotation.NonNull;

import config.BuildConfig;

public class DefaultAppInfo implements AppInfo {

    @NonNull
    @Override
    public String getBaseUrl() {
        // The debug flag is read on each call, not cached, so the result follows whatever
        // BuildConfig.isDebug() reports at that moment.
        return BuildConfig.isDebug() ?
                ""
                : "";
    }

    @NonNull
    @Override
    public String getServerUrl() {
        return BuildConfig.isDebug() ?
                ""
                : "";
    }

    @NonNull
    @Override
    public String getAppSecret() {
        return "";
    }

    @Override
    public int getBuildCode() {
        return 336;
    }

    @Override
    public int getVersionCode() {
        return 236;
    }

    @Override
    public String getUserAgent() {
        return "";
    }

    @NonNull
    @Override
    public String getChannel() {
        // Channel and getProduct return the same literal, so callers see identical values from
        // both.
        return "xingfunongtian";
    }

    @NonNull
    @Override
    public String getToken() {
        return "";
    }

    @Override
    public int getAppCode() {
        return 50001;
    }

    @NonNull
    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public String getCompanyName() {
        return "Example Corp";
    }

    @Override
    public String getAppName() {
        return "幸福农田";
    }

    @NonNull
    @Override
    public String getAppId() {
        // The app id is a numeric string kept as a String, unlike getAppCode and getPkgId, which
        // return ints.
        return "8796";
    }

    @Override
    public int getPkgId() {
        return 1;
    }

    @NonNull
    @Override
    public String getProduct() {
        return "xingfunongtian";
    }

    @Override
    public String getBuglyAppId() {
        return "";
    }

    @Override
    public String getGdtAppId() {
        return "";
    }

    @Override
    public String getKsAppId() {
        return "";
    }

    @Override
    public String getTtAppId() {
        return "";
    }

    @Override
    public String getNovelAppId() {
        return "";
    }
}
