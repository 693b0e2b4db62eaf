package download

object Constants {

    /**
     * The app's folder on external storage, where downloads go; clearing the cache deletes it.
     */
    const val CACHE_DIR = "xingfunongtian"

    @JvmStatic
    fun getInstance(): Downloader = Downloader
}
