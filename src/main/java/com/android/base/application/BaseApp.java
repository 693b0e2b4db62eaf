package com.android.base.application;

import android.app.Application;

/**
 * Base application. onCreate selects the API environment first, then initialises the app, which
 * reads values that the environment decides.
 */
public abstract class BaseApp extends Application {

    private static BaseApp instance;

    public static BaseApp instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initApiEnv();
        initApp();
    }

    public abstract String getApplicationId();

    public abstract boolean isDebug();

    public abstract void initApp();

    public abstract void initApiEnv();

    public abstract void clearUser();

    public abstract String buglyAppId();
}
