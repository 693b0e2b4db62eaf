/*
 * Applies ShareUrlBuilder's common parameters in three ways: to a full URL, or to a path joined
 * directly onto the app base URL. It can also return the builder so callers can append more first.
 */
package app.deeplink

import config.BuildConfig

object ShortLinkHelper {

    fun buildShareUrl(url: String): String? {
        val builder = ShareUrlBuilder.create(url)
        builder.appendCommonParams()
        return builder.build()
    }

    fun buildShortShareUrl(urlShort: String): String? {
        val shareUrl = BuildConfig.appBaseUrl() + urlShort
        val builder = ShareUrlBuilder.create(shareUrl)
        builder.appendCommonParams()
        return builder.build()
    }

    fun createBuilder(url: String): ShareUrlBuilder {
        val builder = ShareUrlBuilder.create(url)
        builder.appendCommonParams()
        return builder
    }
}
