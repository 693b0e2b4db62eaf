/*
 * Posts a resident notification with small and big custom RemoteViews and a tap PendingIntent that
 * opens MainActivity. show fills the shared fields and then calls send, which reads contentIntent
 * and both views. Calling send without show passes null for those fields.
 */
package app.notify

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import analytics.EventTracker
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.controller.MainActivity
import util.FeatureFlags
import common.BundleFactory
import ui.NotificationHelper

class StatusNotification {

    @JvmField var context: Context? = null
    @JvmField var contentView: RemoteViews? = null
    @JvmField var bigContentView: RemoteViews? = null
    @JvmField var contentIntent: PendingIntent? = null

    fun show(context: Context?, imageUrl: String?, taskPrice: Int) {
        this.context = context
        contentView = RemoteViews("com.bravatro.xingfunongtian", R.layout.layout_notify_resident_small)
        bigContentView = RemoteViews("com.bravatro.xingfunongtian", R.layout.layout_notify_resident_big)
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // A timestamp action makes each Intent differ, so FLAG_UPDATE_CURRENT yields a new
        // PendingIntent per call instead of reusing the previous one.
        intent.action = System.currentTimeMillis().toString()
        contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        send(context, imageUrl, taskPrice)
        // The notification is sent regardless of this flag; the flag gates only the analytics
        // event.
        if (FeatureFlags.isResidentEnabled()) {
            EventTracker.trackEvent("发出", "常驻通知", "")
        }
    }


    fun send(context: Context?, imageUrl: String?, taskPrice: Int) {
        // context must be non-null here because of the !! operator.
        val helper: NotificationHelper = NotificationHelper.FACTORY.create(context!!, imageUrl, taskPrice)
        helper.buildCustom(contentIntent, contentView, bigContentView)
        helper.show(true)
    }

    companion object {
        /**
         * The factory ignores the Bundle and returns a fresh instance whose fields are all null
         * until show runs.
         */
        val CREATOR: BundleFactory<StatusNotification>? = object : BundleFactory<StatusNotification>() {
            override fun create(data: Bundle?): StatusNotification {
                return StatusNotification()
            }
        }
    }
}
