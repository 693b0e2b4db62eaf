package app.deeplink

import com.bravatro.xingfunongtian.application.App

/**
 * A restricted user gets no ads: every name means "restricted" and reads App.isRestricted, as the
 * callers use them (`!AdGuard.isAllowed()` guards an ad load, `!AdGuard.isEnabled` gives isPass).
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
    fun isAllowed(): Boolean = isRestricted()

    @JvmStatic
    val isEnabled: Boolean
        get() = isRestricted()
}
