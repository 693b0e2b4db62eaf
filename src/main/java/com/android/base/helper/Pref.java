package com.android.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.base.application.BaseApp;
import com.google.gson.Gson;

/**
 * The app's SharedPreferences, over the application's context (BaseApp.instance(), or the one given
 * to init). Objects are remembered as JSON under their rememberKey; recall(Class) reads the entry
 * under the class name, the default rememberKey.
 */
public final class Pref {

    private static final String NAME = "pref";

    private static final Gson gson = new Gson();

    private static Context context;

    /**
     * An object kept whole in Pref.
     */
    public interface Rememberable {
        default String rememberKey() {
            return getClass().getName();
        }

        default Rememberable remember() {
            return Pref.remember(this);
        }

        default Rememberable forget() {
            Pref.forget(this);
            return this;
        }
    }

    public static void init(Context context) {
        Pref.context = context.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return (context != null ? context : BaseApp.instance()).getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor edit() {
        return prefs().edit();
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    /**
     * Stores o as JSON under its rememberKey and returns it.
     */
    public static <T extends Rememberable> T remember(T o) {
        edit().putString(o.rememberKey(), gson.toJson(o)).apply();
        return o;
    }

    public static void forget(Rememberable o) {
        edit().remove(o.rememberKey()).apply();
    }

    /**
     * The object stored under the class name, or null when none is stored.
     */
    public static <T> T recall(Class<T> type) {
        return gson.fromJson(getString(type.getName()), type);
    }
}
