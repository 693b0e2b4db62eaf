package appinfo;

import androidx.annotation.NonNull;

public interface AppInfo {

    @NonNull
    String getBaseUrl();

    @NonNull
    String getServerUrl();

    @NonNull
    String getAppSecret();

    int getBuildCode();

    int getVersionCode();

    String getUserAgent();

    @NonNull
    String getChannel();

    @NonNull
    String getToken();

    int getAppCode();

    @NonNull
    String getDeviceId();

    String getCompanyName();

    /** The app's name as the About page shows it. */
    String getAppName();

    @NonNull
    String getAppId();

    int getPkgId();

    @NonNull
    String getProduct();

    String getBuglyAppId();

    /** The app's ids at the ad sources (GDT, Kuaishou, TT) and at the novel reader. */
    String getGdtAppId();

    String getKsAppId();

    String getTtAppId();

    String getNovelAppId();
}
