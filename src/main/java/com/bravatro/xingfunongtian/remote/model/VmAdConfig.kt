/*
 * Holds the server's list of ad slot entries and offers one lookup per slot name. Each getter
 * walks `result` in order and returns the first non-null entry whose posName equals a slot-name
 * constant from VmAdInfo. A getter returns null when the list is null, empty or has no match. All
 * getters only read the shared `result` list, so they can be called in any order. The companion
 * restores a config saved through Pref and falls back to an empty instance.
 */
package com.bravatro.xingfunongtian.remote.model

import com.android.base.helper.Pref
import com.bravatro.xingfunongtian.model.BaseVmAndRemember
import util.ListUtils
import util.StringUtils

/**
 * 广告配置
 */
class VmAdConfig : BaseVmAndRemember() {
    /**
     * Null until filled. If several entries share a posName, the getters return only the earliest
     * one, and null elements are skipped.
     */
    var result: MutableList<VmAdInfo>? = null

    /**
     * Example: for result = [null, {posName="defaultImage", posId="a"}, {posName="defaultImage",
     * posId="b"}], the null element is skipped and the entry with posId "a" is returned.
     */
    fun getDefaultImage(): VmAdInfo? {
        if (ListUtils.isNotEmpty(result)) {
            for (vmAdInfo in result!!) {
                // The null check skips empty slots that deserialized data may contain. The
                // comparison is delegated to StringUtils.isEqual against the constant name.
                if (vmAdInfo != null && StringUtils.isEqual(VmAdInfo.PN_DEFAULT_IMAGE, vmAdInfo.posName)) return vmAdInfo
            }
        }
        return null
    }

    fun getDefaultSplash(): VmAdInfo? {
        if (ListUtils.isNotEmpty(result)) {
            for (vmAdInfo in result!!) {
                if (vmAdInfo != null && StringUtils.isEqual(VmAdInfo.PN_DEFAULT_SPLASH, vmAdInfo.posName)) return vmAdInfo
            }
        }
        return null
    }

    /**
     * Matches "defaultSplash2", a different key from getDefaultSplash's "defaultSplash", so each
     * getter finds only its own entry.
     */
    fun getDefaultSplash2(): VmAdInfo? {
        if (ListUtils.isNotEmpty(result)) {
            for (vmAdInfo in result!!) {
                if (vmAdInfo != null && StringUtils.isEqual(VmAdInfo.PN_DEFAULT_SPLASH2, vmAdInfo.posName)) return vmAdInfo
            }
        }
        return null
    }

    fun getDefaultVideo(): VmAdInfo? {
        if (ListUtils.isNotEmpty(result)) {
            for (vmAdInfo in result!!) {
                if (vmAdInfo != null && StringUtils.isEqual(VmAdInfo.PN_DEFAULT_VIDEO, vmAdInfo.posName)) return vmAdInfo
            }
        }
        return null
    }

    fun getDouble(): VmAdInfo? {
        if (ListUtils.isNotEmpty(result)) {
            for (vmAdInfo in result!!) {
                if (vmAdInfo != null && StringUtils.isEqual(VmAdInfo.PN_DOUBLE, vmAdInfo.posName)) return vmAdInfo
            }
        }
        return null
    }

    fun getFixed(): VmAdInfo? {
        if (ListUtils.isNotEmpty(result)) {
            for (vmAdInfo in result!!) {
                if (vmAdInfo != null && StringUtils.isEqual(VmAdInfo.PN_FIXED, vmAdInfo.posName)) return vmAdInfo
            }
        }
        return null
    }

    fun getPopup(): VmAdInfo? {
        if (ListUtils.isNotEmpty(result)) {
            for (vmAdInfo in result!!) {
                if (vmAdInfo != null && StringUtils.isEqual(VmAdInfo.PN_POPUP, vmAdInfo.posName)) return vmAdInfo
            }
        }
        return null
    }

    /**
     * Matches the key "fragment_splash", not "splash", so server data must use that exact name.
     */
    fun getSplash(): VmAdInfo? {
        if (ListUtils.isNotEmpty(result)) {
            for (vmAdInfo in result!!) {
                if (vmAdInfo != null && StringUtils.isEqual(VmAdInfo.PN_SPLASH, vmAdInfo.posName)) return vmAdInfo
            }
        }
        return null
    }

    /**
     * Looks up the "scratchCard" slot, while getVideoLucky2 looks up "scratchCard2".
     */
    fun getVideoLucky(): VmAdInfo? {
        if (ListUtils.isNotEmpty(result)) {
            for (vmAdInfo in result!!) {
                if (vmAdInfo != null && StringUtils.isEqual(VmAdInfo.PN_VIDEO_LUCKY, vmAdInfo.posName)) return vmAdInfo
            }
        }
        return null
    }

    fun getVideoLucky2(): VmAdInfo? {
        if (ListUtils.isNotEmpty(result)) {
            for (vmAdInfo in result!!) {
                if (vmAdInfo != null && StringUtils.isEqual(VmAdInfo.PN_VIDEO_LUCKY2, vmAdInfo.posName)) return vmAdInfo
            }
        }
        return null
    }

    fun getVideoTask(): VmAdInfo? {
        if (ListUtils.isNotEmpty(result)) {
            for (vmAdInfo in result!!) {
                if (vmAdInfo != null && StringUtils.isEqual(VmAdInfo.PN_VIDEO_TASK, vmAdInfo.posName)) return vmAdInfo
            }
        }
        return null
    }

    companion object {
        /**
         * Never actually returns null. When Pref.recall yields null, a fresh config is returned whose
         * result is null, so every getter on it returns null.
         */
        fun rememberedNN(): VmAdConfig? {
            // The fallback is created on each call and is not saved back here. Repeated calls with
            // nothing recalled therefore return separate empty objects.
            return Pref.recall(VmAdConfig::class.java) ?: VmAdConfig()
        }
    }
}
