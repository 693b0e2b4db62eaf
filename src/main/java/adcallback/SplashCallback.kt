package adcallback

/**
 * Told what a splash ad does: a click, and its end (time over, skipped or failed while showing).
 */
interface SplashCallback {
    fun onClick() {}

    fun onFinish()
}
