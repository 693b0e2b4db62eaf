/*
 * A list footer row that inflates view_no_more_data. findViews caches its message text, and bind
 * does nothing for any position.
 */
package com.bravatro.xingfunongtian.views.viewholder

import android.view.View
import android.widget.TextView
import com.android.base.view.RecyclerView
import com.bravatro.xingfunongtian.R

// 无更多数据时的底部占位提示
class NoMoreDataViewHolder(parent: View?) :
        RecyclerView.ViewHolder(parent, R.layout.view_no_more_data) {

    lateinit var messageView: TextView

    override fun findViews() {
        this.messageView = findView(R.id.view_message)
    }

    override fun bind(position: Int) {}
}
