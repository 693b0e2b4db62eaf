/*
 * Sends tracking log entries through TrackApi.sendLog, keyed by a topic string and an event
 * string. The topic constants and nested event names supply those keys; each helper picks a topic
 * and wraps its arguments in a JsonObject, so every path ends in the upload that takes a
 * JsonObject body. Plain reasons go out as a single reason property, while ad logs can also carry
 * the page, the ad id and the ad type.
 */
package com.bravatro.xingfunongtian.remote.model

import api.TrackApi
import com.google.gson.JsonObject

object ErrorLog {
    const val topic_user = "user"
    const val topic_ad = "ad"
    const val topic_gold = "gold"
    const val topic_diamond = "diamond"
    const val topic_share = "share"
    object event {
        const val register = "register"
        const val wxLogin = "wxLogin"
        const val login = "fragment_login"
        const val adVideo = "adVideo"
        const val lucky = "lucky"
        const val share = "share"
        const val readTask = "readTask"
        const val signVideo = "signVideo"
        const val walkLadder = "walkLadder"
        const val adImage = "adImage"
        const val multi = "multi"
        const val bubble = "bubble"
        const val adSplash = "adSplash"
        const val adHotSplash = "adHotSplash"
        const val adConfig  = "adConfig"
        const val comfort  = "comfort"
        const val newUserTask  = "newUserTask"
        const val extraReward  = "extraReward"
    }

    fun uploadTopicUser(event: String, reason: String?) {
        upload(topic_user, event, reason)
    }

    fun uploadTopicAd(event: String, reason: String) {
        upload(topic_ad, event, reason)
    }

    /**
     * The body becomes {"page": page, "reason": reason}, e.g. page "home" with reason "timeout".
     */
    fun uploadTopicAd(event: String, page: String, reason: String) {
        val body = JsonObject()
        body.addProperty("page", page)
        body.addProperty("reason", reason)
        upload(topic_ad, event, body)
    }

    fun uploadTopicGold(event: String, reason: String?) {
        upload(topic_gold, event, reason)
    }

    fun uploadTopicShare(event: String, reason: String?) {
        upload(topic_share, event, reason)
    }

    // 广告日志
    fun uploadTopicAd(event: String, adId: String, adType: Int, page: String, reason: String) {
        val body = JsonObject()
        body.addProperty("adId", adId)
        body.addProperty("adType", adType)
        body.addProperty("page", page)
        body.addProperty("reason", reason)
        upload(topic_ad, event, body)
    }

    /**
     * A null reason is still added; Gson stores it as a JSON null, so the body keeps the reason
     * key.
     */
    fun upload(topic: String, event: String, reason: String?) {
        val body = JsonObject()
        body.addProperty("reason", reason)
        upload(topic, event, body)
    }

    /**
     * The body may be null and is passed on as is.
     */
    fun upload(topic: String, event: String, body: JsonObject?) {
        TrackApi.sendLog(topic, event, body)
    }
}
