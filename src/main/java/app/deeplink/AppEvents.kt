package app.deeplink

import common.EventType
import w8.c_2

object AppEvents {
    fun sendOpenTask() {
        postEvent("openTask")
    }

    fun sendOpenLucky() {
        postEvent("openLucky")
    }

    fun sendOpenMe() {
        postEvent("openMe")
    }

    fun sendLoginSuccess() {
        postEvent("LOGIN_SUCCESS")
    }

    fun sendRestrictChange() {
        postEvent("RESTRICT_CHANGE")
    }

    fun postEvent(event: String?) {
        c_2.c().l(event)
    }

    // 注册订阅者
    fun registerSubscriber(subscriber: Any?) {
        if (!c_2.c().j(subscriber)) {
            c_2.c().p(subscriber)
        }
    }

    // 取消注册订阅者
    fun unregisterSubscriber(subscriber: Any?) {
        if (c_2.c().j(subscriber)) {
            c_2.c().r(subscriber)
        }
    }

    class EventSpec {
        val eventType: EventType?
        val eventKey: String?

        constructor(eventType: EventType?) : this(eventType, null)

        constructor(eventType: EventType?, eventKey: String?) {
            this.eventType = eventType
            this.eventKey = eventKey
        }
    }
}
