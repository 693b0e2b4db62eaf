/*
 * Hosts two friend-list pages in a ViewPager2 under a tab strip, with a back button that closes
 * the fragment. The pager's adapter creates a new child fragment for each position. The tab titles
 * both count the pages and label them in order.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.base.controller.ViewBindingFragment
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.FragmentFriendsBinding

class FragmentFriends : ViewBindingFragment<FragmentFriendsBinding>() {

    companion object {
        fun newInstance(): FragmentFriends? = FragmentFriends()
    }

    override fun layoutId(): Int = R.layout.fragment_friends

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentFriendsBinding =
        FragmentFriendsBinding.inflate(inflater, group, false)

    /**
     * The length of this array is the pager's item count, and each index is one page's position
     * and its tab.
     */
    private val tabTitles = arrayOf("一代好友", "二代好友")

    override fun onVisible() {
        super.onVisible()
    }

    override fun onInit() {

        binding!!.btnBack.setOnClickListener { close() }

        // FragmentStateAdapter(this) hosts the pages in this fragment's child fragment manager,
        // within its lifecycle.
        binding!!.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Position 1 creates FragmentFriendSecond, and position 0 creates FragmentFriendFirst
            // with the argument 1.
            override fun createFragment(position: Int): Fragment = if (position == 1)
                FragmentFriendSecond.newInstance()
            else
                FragmentFriendFirst.newInstance(if (position == 0) 1 else 0)

            override fun getItemCount(): Int = tabTitles.size
        }
        // The titles are passed in page order, so tab i is labelled with tabTitles[i].
        binding!!.tabLayout.attachViewPager(binding!!.viewPager, *tabTitles)
    }
}
