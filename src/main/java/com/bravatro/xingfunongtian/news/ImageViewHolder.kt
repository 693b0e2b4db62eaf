package com.bravatro.xingfunongtian.news

/**
 * Single-image row. All binding comes from BaseViewHolder, which loads only the first URL.
 */
class ImageViewHolder : BaseViewHolder() {
    override fun findViews() {
        super.findViews()
    }

    override fun bind(position: Int) {
        super.bind(position)
    }

}
