/*
 * Supplies the default pull-to-refresh header for every SmartRefreshLayout, a Bezier radar, once
 * App's companion registers it.
 */
package com.bravatro.xingfunongtian.application

import android.content.Context
import com.bravatro.xingfunongtian.R
import com.scwang.smart.refresh.header.BezierRadarHeader
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

/**
 * 默认设置全局样式
 */
object DefaultHeaderCreator : DefaultRefreshHeaderCreator {
    override fun createRefreshHeader(context: Context?, layout: RefreshLayout?): RefreshHeader {
        // The first id is the primary colour and the second the accent; a null layout skips both.
        layout?.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white)
        return BezierRadarHeader(context)
    }
}
