/*
 * Draws a wheel from a Config and spins it by animating the view's rotation property. The caller
 * fills a Config through its setters and calls prepare to get the slice angle. setConfig then
 * stores the Config and asks for a redraw. onDraw lays the slices out unrotated, and the spin
 * turns the whole drawn view. One animator is kept at a time: a new setHighlight or detaching from
 * the window cancels the old one, and start, cancel and end are reported to the RotateListener.
 */
package com.bravatro.xingfunongtian.game.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import wheel.RotateListener
import kotlin.math.min

/**
 * 转盘: equal slices laid out from the pointer at the top, each with its colour, text and image.
 * setHighlight(n) spins the wheel so that slice n (1-based, in the order of the texts) stops under
 * the pointer, then tells the RotateListener.
 */
class WheelSurfView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Mutable settings that the view holds by reference, not by copy. Later edits reach the screen
     * only at the next redraw. A spin already under way keeps the Config object it started with,
     * even if setConfig replaces it.
     */
    class Config {
        internal var colors = IntArray(0)
        internal var texts = arrayOf<String>()
        internal var bitmaps = arrayOf<Bitmap>()
        internal var sliceStyle = 3
        internal var clockwise = true
        internal var sliceNum = 0
        internal var textColor = Color.BLACK
        /**
         * In pixels, set on the paint as given, so the text does not scale with the wheel's size.
         */
        internal var textSize = 36
        /**
         * Degrees per slice, 0 until prepare runs; onDraw draws nothing while it is 0.
         */
        internal var sweep = 0f

        fun setColors(colors: IntArray) { this.colors = colors }
        fun setTexts(texts: Array<String>) { this.texts = texts }
        fun setBitmaps(bitmaps: Array<Bitmap>) { this.bitmaps = bitmaps }
        /** 1 draws the texts, 2 the images, 3 both. */
        fun setSliceStyle(sliceStyle: Int) { this.sliceStyle = sliceStyle }
        /** Slices follow each other clockwise (or counter-clockwise) from the top. */
        fun setClockwise(clockwise: Boolean) { this.clockwise = clockwise }
        fun setSliceNum(sliceNum: Int) { this.sliceNum = sliceNum }
        fun setTextColor(textColor: Int) { this.textColor = textColor }
        fun setTextSize(textSize: Int) { this.textSize = textSize }

        /** Works out the angle of one slice; the colours and texts must give one per slice. */
        fun prepare() {
            // Throws IllegalStateException when the count is zero or the sizes differ. Bitmaps are
            // not checked, and a missing bitmap just means no image for that slice.
            check(sliceNum > 0 && colors.size == sliceNum && texts.size == sliceNum) { "one colour and text per slice" }
            // For example, 6 slices give 60 degrees each.
            sweep = 360f / sliceNum
        }
    }

    /**
     * Turns a list into the array form that setBitmaps takes.
     */
    object Helper {
        fun toBitmaps(bitmaps: List<Bitmap>): Array<Bitmap> = bitmaps.toTypedArray()
    }

    private var config: Config? = null
    private var rotateListener: RotateListener? = null
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()

    fun setConfig(config: Config) {
        this.config = config
        invalidate()
    }

    fun setRotateListener(rotateListener: RotateListener?) {
        this.rotateListener = rotateListener
    }

    /**
     * Spins five turns and more, slowing down, until the middle of slice [position] is under the
     * pointer. A position outside the slices does nothing.
     */
    fun setHighlight(position: Int) {
        val config = config ?: return
        if (position < 1 || position > config.sliceNum) return
        // Angle of the slice's middle from the top, negative for counter-clockwise. With 4 slices
        // (sweep 90), position 2 clockwise gives 135.
        val middle = (position - 0.5f) * config.sweep * if (config.clockwise) 1 else -1
        val from = rotation
        // Kotlin's % keeps the dividend's sign, so adding 720 and taking % 360 again gives the
        // extra turn in [0, 360). From rotation 0 in the example: (-135 % 360 + 720) % 360 = 225,
        // so to = 2025, and 225 more degrees bring the middle at 135 round to 360, the top. The
        // whole turn is at least 1800 and below 2160 degrees.
        val to = from + 360f * 5 + ((-middle - from) % 360f + 720f) % 360f
        // Cancelling a running spin fires its onRotateCancel. Its onAnimationEnd follows, but that
        // spin's own cancelled flag keeps it silent.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(from, to).apply {
            duration = 4000
            interpolator = DecelerateInterpolator()
            // Only the view's rotation changes; onDraw never reads it, so the slices are drawn the
            // same and the whole picture turns.
            addUpdateListener { rotation = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                // ValueAnimator calls onAnimationCancel before onAnimationEnd on cancel. This flag
                // keeps a cancelled spin from reporting a result.
                private var cancelled = false

                override fun onAnimationStart(animation: Animator) {
                    rotateListener?.onRotateStart(animation as ValueAnimator)
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    rotateListener?.onRotateCancel(null)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Uses the Config captured at the call, so position - 1 indexes the texts
                    // within the range checked above.
                    if (!cancelled) rotateListener?.onRotateEnd(position, config.texts[position - 1])
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the spin from driving a view that has left the window; the listener still gets
        // onRotateCancel.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val config = config ?: return
        if (config.sweep == 0f) return
        // The wheel is a circle that fits the smaller side, centred in the view; a 400 by 300 view
        // gives radius 150.
        val radius = min(width, height) / 2f
        val cx = width / 2f
        val cy = height / 2f
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        val direction = if (config.clockwise) 1 else -1
        for (i in 0 until config.sliceNum) {
            paint.color = config.colors[i]
            // Canvas angles run clockwise from 3 o'clock, so -90 is the top. Clockwise slice i
            // starts at -90 + i*sweep. Counter-clockwise it ends at -90 - i*sweep, hence the extra
            // -sweep for its start: with 4 slices, slice 0 runs from -180 to -90.
            val start = -90f + direction * i * config.sweep - if (config.clockwise) 0f else config.sweep
            canvas.drawArc(oval, start, config.sweep, true, paint)
            canvas.save()
            // Turning the canvas to the slice's middle lets text and image be drawn straight up
            // from the centre, as for the top slice. save and restore keep each turn from adding
            // to the next.
            canvas.rotate(direction * (i + 0.5f) * config.sweep, cx, cy)
            // Bit 1 of sliceStyle enables text and bit 2 images. 'and' binds tighter than '!=', so
            // style 0 draws only the coloured slices.
            if (config.sliceStyle and 1 != 0) {
                paint.color = config.textColor
                paint.textSize = config.textSize.toFloat()
                paint.textAlign = Paint.Align.CENTER
                canvas.drawText(config.texts[i], cx, cy - radius * 0.75f, paint)
            }
            // getOrNull lets the bitmaps array be shorter than the slices; a slice without a
            // bitmap draws no image.
            val bitmap = config.bitmaps.getOrNull(i)
            if (config.sliceStyle and 2 != 0 && bitmap != null) {
                val size = radius / 4
                // The shared oval doubles as the image's square target, radius/4 wide, with its
                // top 0.65 radius above the centre, just below the text baseline at 0.75.
                oval.set(cx - size / 2, cy - radius * 0.65f, cx + size / 2, cy - radius * 0.65f + size)
                canvas.drawBitmap(bitmap, null, oval, paint)
                // Restores the wheel bounds, since the next slice's drawArc reads the same oval.
                oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
            }
            canvas.restore()
        }
    }
}
