package com.bravatro.xingfunongtian.views.viewholder

import android.widget.TextView
import com.android.base.view.RecyclerView
import com.bravatro.xingfunongtian.R

// 无更多数据时的底部占位提示
class NoMoreDataViewHolder protected constructor() :
        RecyclerView.ViewHolder(null, 0) {

    /**
     * Set only in findViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var messageView: TextView

    override fun findViews() {
        this.messageView = findView(R.id.view_message) as TextView
    }

    /**
     * Nothing varies by position; the message text is never changed here.
     */
    override fun bind(position: Int) {}
}
