/*
 * Draws a horizontal divider line between rows of a RecyclerView. getItemOffsets reserves
 * strokeWidth pixels below every item, and onDraw strokes a line along each child's bottom edge,
 * inset by the left and right padding. The paint is configured once in init from the fields above
 * it.
 */
package com.bravatro.xingfunongtian.game.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import util.ViewUtil

class ItemDecoration : RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Whole pixels, used both as the reserved bottom offset and as the paint's stroke width, so
     * the gap matches the line thickness.
     */
    private var strokeWidth = ViewUtil.dp2px(1).toInt()

    private var color: Int = Color.parseColor("#692300")

    private var leftPadding = ViewUtil.dp2pxFloat(16f)

    private var rightPadding = ViewUtil.dp2pxFloat(16f)

    // Custom params
    private var dashed = false

    private var dashOn = ViewUtil.dp2pxFloat(2f)

    private var dashOff = ViewUtil.dp2pxFloat(2f)

    init {
        // 画笔
        paint.also { paint ->
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth.toFloat()
            paint.color = color

            // dashed line
            if (dashed) {
                // Pattern of dashOn drawn, then dashOff gap, repeated; applied only when dashed is
                // true.
                paint.pathEffect = DashPathEffect(
                    floatArrayOf(
                        dashOn,
                        dashOff, dashOn, dashOff
                    ), 0f
                )
            }
        }
    }

    /**
     * 不写offsets, 下一个item的上方与前一个item的下方重合
     */
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // 在每个item底部预留分割线空间
        outRect.bottom = strokeWidth
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // The line ends rightPadding short of the parent's right edge; e.g. a 1080 px wide list
        // with 48 px padding ends at x = 1032.
        val endX = parent.width - rightPadding

        val path = Path()
        // Stops one short of childCount, so the last visible child gets no line; with zero or one
        // child nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val view = parent.getChildAt(i)
            path.reset()
            path.moveTo(leftPadding, view.bottom.toFloat())
            path.lineTo(endX, view.bottom.toFloat())
            c.drawPath(path, paint)
        }
    }
}
