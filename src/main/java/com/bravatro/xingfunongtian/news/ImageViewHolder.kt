/*
 * Single-image news row on news_item_image; all view lookup and binding comes unchanged from
 * BaseViewHolder.
 */
package com.bravatro.xingfunongtian.news

import android.view.View
import com.bravatro.xingfunongtian.R

class ImageViewHolder(parent: View?) : BaseViewHolder(parent, R.layout.news_item_image) {
    override fun findViews() {
        super.findViews()
    }

    override fun bind(position: Int) {
        super.bind(position)
    }

}
