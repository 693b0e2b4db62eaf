package config

/**
 * The app's ad position ids, passed to the ad loaders as posId.
 */
object AdConfig {
    /** Image ads in overlays and pages. */
    const val image = 1001

    /** Feed ads in lists; AdImageLoader lays these out with margins. */
    const val feed = 1002

    /** Rewarded videos. */
    const val video = 1003

    const val splash = 1004
}
