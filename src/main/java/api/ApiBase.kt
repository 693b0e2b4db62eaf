/*
 * Lets API objects fetch Retrofit services from ApiServiceManager and build URLs by appending a
 * path directly to BuildConfig.appBaseUrl, with no slash added.
 */
package api

import network.ApiServiceManager
import config.BuildConfig

open class ApiBase {

    fun <T> getService(service: Class<T>): T {
        return ApiServiceManager.instance().getService(service)
    }

    companion object {

        fun buildUrl(url: String): String {
            return BuildConfig.appBaseUrl() + url
        }
    }
}
