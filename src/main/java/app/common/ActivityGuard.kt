package app.common

import androidx.fragment.app.Fragment

/**
 * Whether a page can still show UI: it is added and its activity is neither finishing nor
 * destroyed.
 */
object ActivityGuard {

    @JvmStatic
    fun isActive(fragment: Fragment?): Boolean {
        val activity = fragment?.activity ?: return false
        return fragment.isAdded && !activity.isFinishing && !activity.isDestroyed
    }

    @JvmStatic
    fun isValid(fragment: Fragment?): Boolean = isActive(fragment)

    @JvmStatic
    fun isAlive(fragment: Fragment?): Boolean = isActive(fragment)

    @JvmStatic
    fun canShow(fragment: Fragment?): Boolean = isActive(fragment)

    @JvmStatic
    fun isInvalid(fragment: Fragment?): Boolean = !isActive(fragment)

    @JvmStatic
    fun isInactive(fragment: Fragment?): Boolean = !isActive(fragment)
}
