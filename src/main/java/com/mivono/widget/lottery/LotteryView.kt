/*
 * A RelativeLayout that puts a full-size LotteryContentView underneath and a clickable arrow image
 * on top. The view's XML attributes pick the arrow's position and drawable. Clicking the arrow
 * calls listener.onDraw, and setListener passes the same listener down to the content view. With a
 * wrap_content width, the view becomes a square 70% of the screen width wide.
 */
package com.mivono.widget.lottery

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bravatro.xingfunongtian.R
import lottery.LotteryListener
import util.ViewUtil

class LotteryView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defaultStyle: Int = 0
) : RelativeLayout(context, attributeSet, defaultStyle) {
    /**
     * Built with the same attributes and style as this view.
     */
    private val contentView: LotteryContentView

    private var arrowPos = ArrowPos.MIDDLE//箭头的位置，默认在中部

    /**
     * For example, a 1080 px wide screen gives 756 px.
     */
    private val defaultWidth = (ViewUtil.getScreenWidth() * 0.7f).toInt()

    private var listener: LotteryListener? = null

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.LotteryView)
        // Styleable index 0: 0 or a missing value gives MIDDLE, and any other value gives TOP.
        val arrowPosAttr = array.getInt(0, 0)
        arrowPos = if (arrowPosAttr == 0) {
            ArrowPos.MIDDLE
        } else {
            ArrowPos.TOP
        }
        val arrowRes = array.getResourceId(1, R.drawable.jade_hand_packet_arrow)

        // Recycled only after both values are read, since the array must not be used afterwards.
        array.recycle()
        val arrow = ImageView(context)
        val params = android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        arrow.setImageResource(arrowRes)
        when (arrowPos) {
            ArrowPos.TOP -> {
                params.addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP)
                params.addRule(android.widget.RelativeLayout.CENTER_HORIZONTAL)
            }
            ArrowPos.MIDDLE -> {
                params.addRule(android.widget.RelativeLayout.CENTER_IN_PARENT)
            }
        }
        contentView = LotteryContentView(context,attributeSet, defaultStyle)
        // The content is added first, so the arrow added next is drawn above it.
        addView(contentView, android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT))
        addView(arrow, params)
        arrow.setOnClickListener {
            // The listener is read at click time, so setting it after construction still works;
            // with none set, a click does nothing.
            listener?.onDraw(arrow)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (layoutParams.width == android.view.ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Both width and height are forced to defaultWidth, so the view's own height setting
            // is ignored in this case.
            super.onMeasure(MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setListener(listener: LotteryListener?) {
        this.listener = listener
        // The content view receives the same listener, or null.
        contentView.setListener(listener)
    }
}
