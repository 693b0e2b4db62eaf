package appinfo

/**
 * The names this package reports itself under to the channel tracker.
 */
object PkgModifyManager {

    private val strategy = Strategy()

    @JvmStatic
    fun strategy(): Strategy = strategy

    class Strategy {
        /** The app's English name, which is its product name. */
        fun appEngName(): String = AppInfoHolder.getInstance().product
    }
}
