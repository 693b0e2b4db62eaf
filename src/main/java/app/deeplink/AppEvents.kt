/*
 * Posts plain string events on the default EventBus so other parts of the app can switch tabs or
 * react to login and restriction changes. It also registers and unregisters subscribers, each time
 * checking the current registration first so repeated calls do nothing.
 */
package app.deeplink

import common.EventType
import org.greenrobot.eventbus.EventBus

object AppEvents {
    fun sendOpenTask() {
        postEvent("openTask")
    }

    fun sendOpenLucky() {
        postEvent("openWelfare")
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

    /**
     * The event object is the raw string, so only subscriber methods that take a String (or a
     * supertype) receive it.
     */
    fun postEvent(event: String?) {
        EventBus.getDefault().post(event)
    }

    // 注册订阅者
    fun registerSubscriber(subscriber: Any?) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    // 取消注册订阅者
    fun unregisterSubscriber(subscriber: Any?) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    /**
     * Pairs an event type with an optional key; the one-argument constructor leaves the key null.
     */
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
