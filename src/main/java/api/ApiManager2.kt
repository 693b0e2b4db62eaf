package api

import network.ApiServiceManager
import network.BuildConfig

open class ApiManager2 {

    fun <T> createService(service: Class<T>): T {
        return ApiServiceManager.instance().getService(service)
    }

    companion object {

        /**
         * Plain concatenation: no separator is added between the base and url.
         */
        fun buildAppUrl(url: String): String {
            return BuildConfig.appBaseUrl() + url
        }

        fun buildApiUrl(url: String): String {
            return BuildConfig.apiBaseUrl() + url
        }
    }
}
