/*
 * Supplies the default load-more footer for every SmartRefreshLayout, a ball-pulse animation, once
 * App's companion registers it.
 */
package com.bravatro.xingfunongtian.application

import android.content.Context
import com.bravatro.xingfunongtian.R
import com.scwang.smart.refresh.footer.BallPulseFooter
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator

object DefaultFooterCreator : DefaultRefreshFooterCreator {
    override fun createRefreshFooter(context: Context?, layout: RefreshLayout?): RefreshFooter {
        // A null layout skips the colouring but still gets a footer.
        layout?.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white)
        return BallPulseFooter(context)
    }
}
