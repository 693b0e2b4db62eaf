package com.bravatro.xingfunongtian.application

import a5.c_2
import android.content.Context
import com.lechuan.midunovel.view.R
import com.scwang.smart.refresh.header.BezierRadarHeader
import y4.d_2
import y4.f_2

/**
 * 默认设置全局样式
 */
object DefaultHeaderCreator : c_2 {
    /**
     * Passes the two colour ids to layout, then returns a new BezierRadarHeader on each call.
     */
    override fun a(context: Context?, layout: f_2?): d_2 {
        layout?.a(R.color.colorPrimary, android.R.color.white)
        return BezierRadarHeader(context)
    }
}
