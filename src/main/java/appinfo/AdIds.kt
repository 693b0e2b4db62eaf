package appinfo

/**
 * The size asked of image ads, in dp.
 */
object AdIds {
    const val width = 300

    const val height = 211
}
