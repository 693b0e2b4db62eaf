/*
 * Builds share links by appending query pairs to the url string it holds. Every append changes
 * that string and returns the same builder, so calls chain, and build() returns the text so far.
 * The named appendX methods each read one value from device, user or build state and go through
 * appendParam, which adds nothing for a null value.
 */
package app.deeplink

import android.os.Build
import android.text.TextUtils

import com.android.base.helper.Pref
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.application.User

import constants.AppConstants

import appinfo.AppInfoHolder

import config.BuildConfig

/**
 * 分享链接生成器
 */
class ShareUrlBuilder private constructor(private var url: String) {
    fun appendInt(key: String, value: Int): ShareUrlBuilder {
        return appendParam(key, "$value")
    }

    fun appendLong(key: String, value: Long): ShareUrlBuilder {
        return appendParam(key, "$value")
    }

    /**
     * Appends key=value unless it is already present; null values are skipped.
     */
    fun appendParam(key: String, value: String?): ShareUrlBuilder {
        if (value == null) {
            return this
        }
        // The duplicate test is a plain substring match. With url "a?pkgId=12",
        // appendParam("pkgId", "1") is skipped because "pkgId=1" occurs inside "pkgId=12". A
        // different value for a key already present is appended as a second pair.
        if (!url.contains("$key=$value")) {
            // For example, "h/s" plus a=1 gives "h/s?a=1", and then b=2 gives "h/s?a=1&b=2".
            // Values are added as they are, without URL encoding.
            if (url.contains("?")) {
                url += "&" + key + "=" + value
            } else {
                url += "?" + key + "=" + value
            }
        }
        return this
    }

    fun appendAccessKey(): ShareUrlBuilder {
        val user: User? = App.getCurrentUser()
        // A null current user or a null accessKey leaves the parameter out.
        return appendParam("accessKey", user?.accessKey)
    }

    fun appendBrand(): ShareUrlBuilder {
        return appendParam("brand", Build.MANUFACTURER)
    }

    fun appendChannel(): ShareUrlBuilder {
        return appendParam("channel", AppConstants.CHANNEL)
    }

    /**
     * The call order sets the query order. Null values are dropped. pkgId may already be present
     * from appendPkgId, and the substring check makes a repeat with the same value a no-op. isPass
     * is 1 when the user is not restricted.
     */
    fun appendCommonParams(): ShareUrlBuilder {
        appendMac()
        appendOaid()
        appendDeviceId()
        appendBrand()
        appendAppVersion()
        appendOs()
        appendChannel()
        appendRom()
        appendOsVersion()
        appendAccessKey()
        appendUserId()
        appendEnv()
        appendPkg()
        appendInt("immersion", 1)
        appendParam("appId", AppInfoHolder.getInstance().appId)
        appendInt("pkgId", AppInfoHolder.getInstance().pkgId)
        appendInt("isPass", if (!AdGuard.isRestricted()) 1 else 0)
        return this
    }

    fun appendDeviceId(): ShareUrlBuilder {
        return appendParam("deviceId", AppConstants.DEVICE_ID)
    }

    fun appendEnv(): ShareUrlBuilder {
        return appendParam("env", BuildConfig.env)
    }

    fun appendMac(): ShareUrlBuilder {
        return appendParam("mac", AppConstants.MAC)
    }

    fun appendOaid(): ShareUrlBuilder {
        return appendParam("oaid", Pref.getString("oaid", ""))
    }

    fun appendOs(): ShareUrlBuilder {
        return appendParam("os", "android")
    }

    fun appendOsVersion(): ShareUrlBuilder {
        return appendParam("osVersion", Build.VERSION.RELEASE)
    }

    fun appendPkg(): ShareUrlBuilder {
        return appendParam("pkg", "com.example.app")
    }

    fun appendPkgId(): ShareUrlBuilder {
        return appendInt("pkgId", AppInfoHolder.getInstance().pkgId)
    }

    fun appendRom(): ShareUrlBuilder {
        return appendParam("rom", "default")
    }

    fun appendUserId(): ShareUrlBuilder {
        return appendParam("userId", App.getUserId())
    }

    fun appendAppVersion(): ShareUrlBuilder {
        return appendParam("appVersion", AppConstants.APP_VERSION)
    }

    /**
     * Replaces every existing value of the given key.
     */
    fun replaceParam(key: String?, value: String?): ShareUrlBuilder {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            val regex = "($key=[^&]*)"
            // The pattern matches key= up to the next &, so replaceParam("env", "test") on
            // "u?env=prod&x=1" gives "u?env=test&x=1". Nothing is added when the key is absent,
            // and a null value is written as the text null.
            url = url.replace(regex.toRegex(), "$key=$value")
        }
        return this
    }

    fun build(): String? {
        return url
    }

    /**
     * create overwrites current on each call; builders already returned keep their own url.
     */
    companion object Factory {
        private lateinit var current: ShareUrlBuilder

        fun create(url: String): ShareUrlBuilder {
            current = ShareUrlBuilder(url)
            return current
        }
    }
}
