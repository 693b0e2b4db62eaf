/*
 * Wraps NotificationManager to build and post notifications under one channel id and one
 * notification id. FACTORY.create stores the context, manager and both ids; buildText or
 * buildCustom then fills builder, and show or notifyRaw posts the result. On Android O and later,
 * each build call first registers the channel, with lights, vibration and sound off for
 * "resident_notification_id". The companion also checks whether notifications are enabled and, if
 * they are not, opens the matching system settings screen.
 */
package ui

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bravatro.xingfunongtian.R

class NotificationHelper {
    var context: Context? = null
    var channelId: String? = null
    var notificationId = 0
    var notificationManager: NotificationManager? = null
    var builder: NotificationCompat.Builder? = null
    var notification: Notification? = null
    
    /**
     * Returns this so a build can be chained into show; context and, on O and later, channelId
     * must be set (create does this), or the !! assertions throw.
     */
    fun buildText(title: String, content: String, pendingIntent: PendingIntent): NotificationHelper {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(channelId)
            // On O and later the builder is tied to the channel just created and also gets a large
            // icon decoded from resources; the pre-O branch sets no large icon.
            val notificationBuilder = NotificationCompat.Builder(context!!, channelId!!)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
            val applicationContext = context!!.applicationContext
            builder = notificationBuilder
                .setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.notify_large_icon))
                .setSmallIcon(R.mipmap.notify_small_icon)
                .setContentIntent(pendingIntent)
        } else {
            val notificationBuilder = NotificationCompat.Builder(context!!)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.notify_small_icon)
                .setContentIntent(pendingIntent)
            builder = notificationBuilder
        }
        return this
    }
    
    /**
     * remoteViews[0] is the collapsed view and remoteViews[1] the expanded one; both indices are
     * read, so callers pass at least two entries, and either may be null to skip it.
     */
    fun buildCustom(pendingIntent: PendingIntent?, vararg remoteViews: RemoteViews?): NotificationHelper {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(channelId)
            val notificationBuilder = NotificationCompat.Builder(context!!, channelId!!)
                .setSmallIcon(R.mipmap.notify_small_icon)
                .setContentIntent(pendingIntent)
            builder = notificationBuilder
        } else {
            val notificationBuilder = NotificationCompat.Builder(context!!)
                .setSmallIcon(R.mipmap.notify_small_icon)
                .setVibrate(longArrayOf(0L))
                .setSound(null)
                .setContentIntent(pendingIntent)
            builder = notificationBuilder
        }
        if (remoteViews[1] != null && builder != null) {
            builder?.setCustomBigContentView(remoteViews[1])
        }
        if (remoteViews[0] != null) {
            builder?.setCustomContentView(remoteViews[0])
        }
        return this
    }
    
    /**
     * The lint suppression covers the API 26 class; both callers here invoke this only inside
     * their SDK_INT >= O branch.
     */
    @SuppressLint("NewApi")
    fun createChannel(channelId: String?) {
        val channel = NotificationChannel(channelId, "消息通知", NotificationManager.IMPORTANCE_DEFAULT)
        if (channelId == "resident_notification_id") {
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setSound(null, null)
        }
        channel.description = channelId
        notificationManager?.createNotificationChannel(channel)
    }
    
    /**
     * With isResident the built notification is kept in the notification field and cannot be
     * swiped away; otherwise it goes through notifyRaw. Both paths use notificationId, so a later
     * show replaces the earlier one.
     */
    fun show(isResident: Boolean) {
        if (builder == null || notificationManager == null) {
            return
        }
        
        if (isResident) {
            val builder = builder ?: return
            val notification = builder.build()
            this.notification = notification
            if (notification == null) {
                return
            }
            
            // ongoing, no-clear and foreground-service flags
            notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR or Notification.FLAG_FOREGROUND_SERVICE
            notificationManager?.notify(notificationId, this.notification)
        } else {
            val notification = builder?.build()
            notifyRaw(notification)
        }
    }
    
    /**
     * Posts any prebuilt notification under this helper's id and does nothing when no manager was
     * set.
     */
    fun notifyRaw(notification: Notification?) {
        if (notificationManager != null) {
            notificationManager?.notify(notificationId, notification)
        }
    }
    
    companion object FACTORY {
        fun create(context: Context, channelId: String?, notificationId: Int): NotificationHelper {
            val helper = NotificationHelper()
            val notificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            
            helper.notificationManager = notificationManager
            helper.notificationId = notificationId
            helper.context = context
            helper.channelId = channelId
            return helper
        }
        
        fun openNotificationSettings(context: Context) {
            // Does nothing when notifications are already enabled.
            if (!areNotificationsEnabled(context)) {
                val intent = Intent()
                // O and later pass the package in the provider extra. The Lollipop branch uses
                // app_package and app_uid extras and starts the activity itself before returning.
                // KitKat opens the app details screen instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                    context.startActivity(intent)
                    return
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.data = Uri.parse("package:${context.packageName}")
                }
                
                context.startActivity(intent)
            }
        }
        
        fun areNotificationsEnabled(context: Context): Boolean {
            val manager = NotificationManagerCompat.from(context)
            return manager.areNotificationsEnabled()
        }
    }
}
