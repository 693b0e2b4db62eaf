package com.android.base.helper

import android.content.Context
import android.content.SharedPreferences
import com.android.base.application.BaseApp
import com.google.gson.Gson

/**
 * The app's SharedPreferences, over the application's context (BaseApp.instance(), or the one given
 * to init). Objects are remembered as JSON under their rememberKey; recall(Class) reads the entry
 * under the class name, the default rememberKey.
 */
object Pref {

    private const val NAME = "pref"

    private val gson = Gson()

    private var context: Context? = null

    /**
     * An object kept whole in Pref.
     */
    interface Rememberable {
        fun rememberKey(): String? = javaClass.name

        fun remember(): Rememberable? = Pref.remember(this)

        fun forget(): Rememberable? {
            Pref.forget(this)
            return this
        }
    }

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun prefs(): SharedPreferences =
        (context ?: BaseApp.instance()).getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun edit(): SharedPreferences.Editor = prefs().edit()

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defValue: String? = null): String? = prefs().getString(key, defValue)

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs().getBoolean(key, defValue)

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0): Int = prefs().getInt(key, defValue)

    /**
     * Stores o as JSON under its rememberKey and returns it.
     */
    @JvmStatic
    fun <T : Rememberable> remember(o: T): T {
        edit().putString(o.rememberKey(), gson.toJson(o)).apply()
        return o
    }

    @JvmStatic
    fun forget(o: Rememberable) {
        edit().remove(o.rememberKey()).apply()
    }

    /**
     * The object stored under the class name, or null when none is stored.
     */
    @JvmStatic
    fun <T> recall(type: Class<T>): T? = gson.fromJson(getString(type.name), type)
}
