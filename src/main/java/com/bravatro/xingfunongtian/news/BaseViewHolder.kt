/*
 * Base for news list rows: findViews caches the title, time, first image and source views, bind
 * casts the row model to VmNews.NewsKH and fills them, and a click opens NewsDetail for the item's
 * URL.
 */
package com.bravatro.xingfunongtian.news

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.base.controller.BaseFragment
import com.android.base.view.RecyclerView
import com.bumptech.glide.Glide
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.model.VmNews

abstract class BaseViewHolder protected constructor(parent: View?, layoutId: Int) : RecyclerView.ViewHolder(parent, layoutId) {
    /**
     * The view fields are set in findViews and news in bind; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageView: ImageView
    lateinit var titleView: TextView
    lateinit var timeView: TextView
    lateinit var sourceView: TextView
    lateinit var news: VmNews.NewsKH
    var fragment: BaseFragment? = null

    override fun findViews() {
        titleView = findViewById(R.id.news_title)
        timeView = findViewById(R.id.news_time)
        imageView = findViewById(R.id.news_image1)
        sourceView = findViewById(R.id.news_source)
    }

    override fun bind(position: Int) {
        news = model(position) as VmNews.NewsKH
        titleView.text = news.title()
        timeView.text = news.pubTime()
        // Needs at least one image URL: a null list fails the !! and an empty one throws on index
        // 0.
        Glide.with(imageView.context).load(news.imgUrls()!![0]).into(imageView)
        sourceView.text = news.uperName
    }

    override fun onItemClick(position: Int, event: Int) {
        super.onItemClick(position, event)
        val kh: VmNews.NewsKH = model(position) as VmNews.NewsKH

        // Nothing opens if fragment was never set.
        fragment?.openFragment(NewsDetail.Factory.newInstance(kh.url()))
    }
}
