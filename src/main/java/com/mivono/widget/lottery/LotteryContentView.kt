package com.mivono.widget.lottery

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.bravatro.xingfunongtian.R
import lottery.LotteryListener

/**
 * The lottery's wheel, drawn as its drawerType says: one image, a disc of gradient colours, or the
 * colours over a background image. A tap reports a draw to the listener.
 */
class LotteryContentView(context: Context, attributeSet: AttributeSet?, defaultStyle: Int) :
        View(context, attributeSet, defaultStyle) {
    private val drawerType: DrawerType
    private val image: Drawable?
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var listener: LotteryListener? = null

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.LotteryView)
        drawerType = DrawerType.values()[array.getInt(R.styleable.LotteryView_drawerType, DrawerType.COLORS.ordinal)]
        image = array.getDrawable(R.styleable.LotteryView_drawerImage)
        array.recycle()
        setOnClickListener { listener?.onDraw(this) }
    }

    fun setListener(listener: LotteryListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width, height) / 2f
        if (drawerType != DrawerType.COLORS) {
            image?.setBounds(0, 0, width, height)
            image?.draw(canvas)
        }
        if (drawerType != DrawerType.ONE_IMAGE) {
            paint.shader = SweepGradient(width / 2f, height / 2f,
                    intArrayOf(Color.parseColor("#FF5F5F"), Color.parseColor("#FFC83D"), Color.parseColor("#FF5F5F")), null)
            // Over a background image the disc is drawn smaller, leaving the image as its rim.
            canvas.drawCircle(width / 2f, height / 2f, if (drawerType == DrawerType.BG_IMAGE) radius * 0.85f else radius, paint)
        }
    }
}
