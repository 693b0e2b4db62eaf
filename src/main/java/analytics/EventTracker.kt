/*
 * Each call ends in an asynchronous SensorsEvent with a fixed event name plus page and element
 * strings: page views go out as AppPageView, clicks as AppClick and successes as AppSuccess, and
 * the alias names only forward to these.
 */
package analytics

/**
 * The app's analytics events, sent through SensorsEvent: page views, clicks and other events.
 */
object EventTracker {

    @JvmStatic
    @JvmOverloads
    fun track(page: String?, element: String? = null) {
        // A null element makes it a page view, so track("home") sends AppPageView and
        // track("home", "start") sends AppClick.
        if (element == null) trackPage(page) else trackClick(page, element)
    }

    @JvmStatic
    fun trackPage(page: String?) = send("AppPageView", page, null)

    @JvmStatic
    fun trackShow(page: String?) = trackPage(page)

    @JvmStatic
    fun trackView(page: String?) = trackPage(page)

    @JvmStatic
    fun logPageShow(page: String?) = trackPage(page)

    @JvmStatic
    fun trackClick(page: String?, element: String?) = send("AppClick", page, element)

    @JvmStatic
    fun logEvent(page: String?, element: String?) = trackClick(page, element)

    @JvmStatic
    @JvmOverloads
    fun trackEvent(page: String?, element: String?, extra: String? = null) {
        SensorsEvent.create("AppEvent").putString("page", page).putString("element", element)
            .putString("extra", extra).trackAsync()
    }

    @JvmStatic
    fun trackSuccess(page: String?, element: String?) = send("AppSuccess", page, element)

    @JvmStatic
    fun reportForegroundTime(start: Long, end: Long, duration: Long) {
        // The three times go out as given; nothing here checks that duration equals end minus
        // start.
        SensorsEvent.create("AppForeground").putLong("start", start).putLong("end", end)
            .putLong("duration", duration).trackAsync()
    }

    private fun send(event: String, page: String?, element: String?) {
        SensorsEvent.create(event).putString("page", page).putString("element", element).trackAsync()
    }
}
