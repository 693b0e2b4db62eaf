package app.deeplink

import com.bravatro.xingfunongtian.application.App

/**
 * A restricted user gets no ads: every name means "restricted" and reads App.isRestricted, as the
 * callers use them (`!AdGuard.isRestricted()` guards an ad load and gives isPass).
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
}
