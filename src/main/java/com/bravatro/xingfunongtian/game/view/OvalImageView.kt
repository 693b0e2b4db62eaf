/*
 * Draws its drawable clipped to a circle, with an optional solid ring around it. onDraw turns the
 * drawable into a bitmap, caches a clamped BitmapShader for it, scales that shader to the view's
 * shorter side and fills a circle with it. Drawables that cannot become bitmaps fall back to
 * normal ImageView drawing. The two setters only store values, so their effect appears on the next
 * draw.
 */
package com.bravatro.xingfunongtian.game.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.min

/**
 * 圆形图片
 */
class OvalImageView(context: Context?, attrs: AttributeSet?) :
    AppCompatImageView(context!!, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var shader: BitmapShader? = null

    private val shaderMatrix = Matrix()

    /**
     * Bitmap the cached shader was built from, compared by reference; a ColorDrawable yields a new
     * bitmap on each call, so its shader is rebuilt every draw.
     */
    private var rawBitmap: Bitmap? = null

    // 边框颜色
    private var strokeColor = Color.WHITE

    // 边框宽度
    private var strokeWidth = 0F

    /**
     * Only BitmapDrawable and ColorDrawable become bitmaps. Anything else, or no drawable, returns
     * null and falls back to normal ImageView drawing. A ColorDrawable with empty bounds gives a
     * 1x1 bitmap of its colour.
     */
    private fun toBitmap(drawable: Drawable?): Bitmap? {
        return when (drawable) {
            is BitmapDrawable -> drawable.bitmap
            is ColorDrawable -> {
                val bounds = drawable.bounds
                val w = bounds.right - bounds.left
                val h = bounds.bottom - bounds.top
                val color = drawable.color
                val bitmap = Bitmap.createBitmap(w.coerceAtLeast(1), h.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color))
                bitmap
            }
            else -> null
        }
    }

    override fun onDraw(canvas: Canvas) {
        val bitmap = toBitmap(drawable)
        if (bitmap == null) {
            super.onDraw(canvas)
            return
        }
        // bitmap shader
        val min = min(width, height).toFloat()
        if (shader == null || bitmap != rawBitmap) {
            rawBitmap = bitmap
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        shader?.let { shader ->
            shaderMatrix.setScale(min / bitmap.width, min / bitmap.height)
            shader.setLocalMatrix(shaderMatrix)
        }
        //paint
        paint.shader = shader

        // draw
        val r = min / 2
        // With a stroke, a full circle in strokeColor is drawn first, then the image circle shrunk
        // by strokeWidth on top, leaving a ring that wide.
        if (strokeWidth != 0F) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = strokeColor
            canvas.drawCircle(r, r, r, paint)
            canvas.drawCircle(r, r, r - strokeWidth, this.paint)
        } else {
            canvas.drawCircle(r, r, r, paint)
        }

    }

    /**
     * Nothing here calls invalidate, so the new colour shows only when the view next redraws.
     */
    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
    }

    fun setStrokeWidth(strokeWidth: Int) {
        this.strokeWidth = strokeWidth.toFloat()
    }
}
