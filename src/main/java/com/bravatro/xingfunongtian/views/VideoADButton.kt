package com.bravatro.xingfunongtian.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

/**
 * The action button of a draw video ad: its label follows the ad's state (1 and 3 download, 4
 * downloading, 5 install, 6 open, 7 call, 2 and 8 details). 1 and 8 are the quiet look an ad starts
 * with; the others stand out.
 */
class VideoADButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setStatus(8)
    }

    fun setStatus(status: Int) {
        text = when (status) {
            1, 3 -> "立即下载"
            4 -> "下载中"
            5 -> "立即安装"
            6 -> "立即打开"
            7 -> "立即拨打"
            else -> "查看详情"
        }
        setBackgroundColor(if (status == 1 || status == 8) Color.parseColor("#66000000") else Color.parseColor("#FF5A3C"))
    }

    fun setProgress(progress: Int) {
        setStatus(4)
        text = "下载中 $progress%"
    }

    /**
     * One pulse that draws the eye to the button.
     */
    fun playAnimation() {
        animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(300)
        }
    }
}
