package com.bravatro.xingfunongtian.application

import a5.b_2
import android.content.Context
import com.lechuan.midunovel.view.R
import com.scwang.smart.refresh.footer.BallPulseFooter
import y4.c_2
import y4.f_2

object DefaultFooterCreator : b_2 {
    /**
     * Uses the same colours as the header creator and returns a new BallPulseFooter on each call.
     */
    override fun a(context: Context?, layout: f_2?): c_2 {
        layout?.a(R.color.colorPrimary, android.R.color.white)
        return BallPulseFooter(context)
    }
}
