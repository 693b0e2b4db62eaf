/*
 * Lazily supplies a shared AppInfo: the first getInstance call runs the factory, whose private
 * holder constructor stores a new DefaultAppInfo in the static field.
 */
package appinfo;

import android.os.Bundle;

import common.BundleFactory;

public class AppInfoHolder {

    public static AppInfo instance;

    public static AppInfo getInstance() {
        if (instance == null) {
            // Creating the holder through the factory assigns the instance.
            factory.get();
        }
        return instance;
    }

    public static BundleFactory<AppInfoHolder> factory = new BundleFactory<AppInfoHolder>() {
        @Override
        public AppInfoHolder create(Bundle bundle) {
            return new AppInfoHolder();
        }
    };

    /**
     * Each construction replaces the shared instance.
     */
    private AppInfoHolder() {
        instance = new DefaultAppInfo();
    }
}
