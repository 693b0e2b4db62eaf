/*
 * Holds values that requests and events carry. The final fields are read once, when the class
 * first loads, so BaseApp and AppInfoHolder must be ready by then; only the network type changes
 * later, through updateNetwork.
 */
package constants;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.android.base.application.BaseApp;

import appinfo.AppInfoHolder;

/**
 * Facts about the app and device that requests and events carry; read once the app has started.
 */
public class AppConstants {

    public static final String CHANNEL = AppInfoHolder.getInstance().getChannel();

    public static final String DEVICE_ID =
            Settings.Secure.getString(BaseApp.instance().getContentResolver(), Settings.Secure.ANDROID_ID);

    public static final String MAC = macAddress();

    public static final String APP_VERSION = appVersion();

    /** The current network type ("WIFI", "MOBILE", ...), or "NONE" while offline. */
    public static String NETWORK = "NONE";

    public static void updateNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Stays "NONE" until the first call and follows later changes only when called again.
        NETWORK = info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    private static String macAddress() {
        WifiManager wifi = (WifiManager) BaseApp.instance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Gives an empty string when there is no Wi-Fi service or no connection info.
        return wifi != null && wifi.getConnectionInfo() != null ? wifi.getConnectionInfo().getMacAddress() : "";
    }

    private static String appVersion() {
        try {
            BaseApp app = BaseApp.instance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
