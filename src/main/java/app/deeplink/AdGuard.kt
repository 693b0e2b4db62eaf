package app.deeplink

import com.bravatro.xingfunongtian.application.App

/**
 * A restricted user gets no ads: every check reads App.isRestricted.
 */
object AdGuard {

    @JvmStatic
    fun isRestricted(): Boolean = App.isRestricted

    @JvmStatic
    fun isBlocked(): Boolean = isRestricted()

    @JvmStatic
    fun isAdFree(): Boolean = isRestricted()

    @JvmStatic
    fun shouldSkip(): Boolean = isRestricted()

    @JvmStatic
    fun isAllowed(): Boolean = !isRestricted()

    @JvmStatic
    fun isEnabled(): Boolean = isAllowed()
}
