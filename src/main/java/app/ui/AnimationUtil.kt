package app.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/**
 * Endless attention animations for the home and task views; each start returns the running
 * animator so the caller can cancel it.
 */
object AnimationUtil {

    /** Floats up and down by 6dp, once a second. */
    fun startBounce(view: View): Animator =
        repeat(ObjectAnimator.ofFloat(view, "translationY", 0f, -6 * view.resources.displayMetrics.density, 0f), 1000)

    /** Grows to 110% and back, once a second. */
    fun startPulse(view: View): Animator = repeat(ObjectAnimator.ofPropertyValuesHolder(view,
        PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f), PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f)), 1000)

    /** Jumps up by 12dp and lands, every 800 ms. */
    fun startJump(view: View): Animator =
        repeat(ObjectAnimator.ofFloat(view, "translationY", 0f, -12 * view.resources.displayMetrics.density, 0f), 800)

    /** Scales to scaleX/scaleY while rocking by the given degrees each way, once a period. */
    fun startWobble(view: View, scaleX: Float, scaleY: Float, degrees: Float, period: Long): ObjectAnimator =
        repeat(ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofFloat("scaleX", 1f, scaleX, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, scaleY, 1f),
            PropertyValuesHolder.ofFloat("rotation", 0f, -degrees, degrees, -degrees, degrees, 0f)), period)

    fun cancelAll(vararg animators: Animator?) {
        animators.forEach { it?.cancel() }
    }

    private fun repeat(animator: ObjectAnimator, period: Long): ObjectAnimator {
        animator.duration = period
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        return animator
    }
}
