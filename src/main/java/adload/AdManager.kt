package adload

/**
 * The home page's insert ad: preload fills the ad cache and makes one showing ready, showing it
 * uses that up.
 */
object AdManager {

    private var ready = false

    fun isReady(): Boolean = ready

    fun preload() {
        app.ads.AdManager.getInstance().checkAndLoadCache()
        ready = true
    }

    fun markShown() {
        ready = false
    }
}
