package app.deeplink

import android.app.Activity
import ui.NotificationHelper
import java.lang.ref.WeakReference

/**
 * The settings that keep the app's reminders alive: notifications allowed and the battery
 * whitelist.
 */
object WhitelistHelper {

    interface Listener {
        fun execute()
    }

    class Checker {
        /**
         * The settings still to be made; the first of them is asked for. With none left the listener
         * hears at once.
         */
        fun check(activity: Activity?, listener: WeakReference<Listener>?): List<String> {
            activity ?: return emptyList()
            val needed = ArrayList<String>()
            if (!NotificationHelper.areNotificationsEnabled(activity)) needed.add("notification")
            if (!BatteryWhitelist.isWhitelisted(activity)) needed.add("battery")
            when (needed.firstOrNull()) {
                "notification" -> NotificationHelper.openNotificationSettings(activity)
                "battery" -> BatteryWhitelist.canRequest(activity)
                null -> listener?.get()?.execute()
            }
            return needed
        }
    }

    private val checker = Checker()

    @JvmStatic
    fun getChecker(): Checker = checker
}
