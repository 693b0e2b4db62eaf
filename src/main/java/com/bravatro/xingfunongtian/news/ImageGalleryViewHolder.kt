/*
 * Three-image news row on news_item_images: the base bind fills the text and first image, then
 * this bind loads URLs 1 and 2 into the second and third image views.
 */
package com.bravatro.xingfunongtian.news

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bravatro.xingfunongtian.R

class ImageGalleryViewHolder(parent: View?) : BaseViewHolder(parent, R.layout.news_item_images) {
    lateinit var image2View: ImageView
    lateinit var image3View: ImageView

    override fun findViews() {
        super.findViews()
    }

    override fun bind(position: Int) {
        super.bind(position)

        // These views are looked up on every bind, not in findViews.
        image2View = findViewById(R.id.news_image2)
        image3View = findViewById(R.id.news_image3)

        // Fewer than three image URLs makes this indexing throw.
        Glide.with(image2View.context).load(news.imgUrls()!![1]).into(image2View)
        Glide.with(image3View.context).load(news.imgUrls()!![2]).into(image3View)
    }
}
