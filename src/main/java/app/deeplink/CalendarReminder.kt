/*
 * Works on the device calendar through the calendar content provider. The first calendar found
 * holds the reminder, and an event is recognised by that calendar's id and the reminder title.
 * addDailyReminder inserts the event first and then a reminder row that points at the new event's
 * id, so the second insert needs the uri returned by the first.
 */
package app.deeplink

import android.content.ContentValues
import android.provider.CalendarContract
import com.android.base.application.BaseApp
import com.bravatro.xingfunongtian.R
import java.util.Calendar
import java.util.TimeZone

/**
 * The daily sign-in reminder in the device's calendar: an event at 9:00 repeated every day, with
 * an alert at its start.
 */
object CalendarReminder {

    /**
     * Read on each use from the app instance that BaseApp.onCreate sets.
     */
    private val resolver get() = BaseApp.instance().contentResolver

    /**
     * The app name plus a fixed suffix; hasEvent and deleteEvent match by this title, so changing
     * the app name string stops them finding older events.
     */
    private val title get() = BaseApp.instance().getString(R.string.app_name) + "签到提醒"

    /**
     * The first calendar on the device, -1 when there is none.
     */
    @JvmStatic
    val calendarId: Long
        get() = resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else -1L } ?: -1L

    @JvmStatic
    fun hasEvent(calendarId: Long): Boolean =
        resolver.query(CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID),
            CalendarContract.Events.CALENDAR_ID + "=? AND " + CalendarContract.Events.TITLE + "=?",
            arrayOf(calendarId.toString(), title), null)?.use { it.count > 0 } ?: false

    @JvmStatic
    fun addDailyReminder() {
        val calendarId = calendarId
        if (calendarId < 0) return
        // Today at 9:00:00.000 local time; the event time zone below is the same default zone, so
        // the event repeats at 9:00 there.
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DTSTART, start)
            // A repeating event gives a duration rather than an end time, here ten minutes.
            put(CalendarContract.Events.DURATION, "PT10M")
            put(CalendarContract.Events.RRULE, "FREQ=DAILY")
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        val uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return
        val reminder = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, uri.lastPathSegment?.toLong())
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
    }

    @JvmStatic
    fun deleteEvent(calendarId: Long) {
        resolver.delete(CalendarContract.Events.CONTENT_URI,
            CalendarContract.Events.CALENDAR_ID + "=? AND " + CalendarContract.Events.TITLE + "=?",
            arrayOf(calendarId.toString(), title))
    }
}
