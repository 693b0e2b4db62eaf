/*
 * Starts endless linear spins on views and cancels groups of them. startRotation animates rotation
 * to 360 and returns the running animator, so the caller can later pass it to cancelAll. A null
 * view yields null, which cancelAll skips.
 */
package ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

object RotationAnimator {
    fun startRotation(view: View?): Animator? {
        if (view == null) {
            return null
        }
        val animator = ObjectAnimator.ofFloat(view, "rotation", 360f)
        animator.interpolator = LinearInterpolator()
        // It spins until cancelled; starting at 0 it turns once every 5000 ms.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 5000L
        animator.start()
        return animator
    }
    
    fun cancelAll(vararg animators: Animator?) {
        for (animator in animators) {
            if (animator != null) {
                animator.cancel()
            }
        }
    }
}
