package wheel

import android.animation.ValueAnimator
import android.widget.ImageView

/**
 * Told how a spin of the wheel goes; onRotateEnd gets the slice it stopped on (1-based) and its text.
 */
interface RotateListener {
    fun onRotateStart(animator: ValueAnimator?)

    fun onRotateCancel(imageView: ImageView?)

    fun onRotateEnd(position: Int, desc: String?)
}
