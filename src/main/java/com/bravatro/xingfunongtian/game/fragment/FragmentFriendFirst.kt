/*
 * Shows a paged list of apprentice entries fetched through FriendApi in a RecyclerView, with
 * pull-to-refresh and load-more driven by a smart refresh layout. The status given to newInstance
 * travels in the arguments, is read in onInit and is sent with every request. onResume loads page
 * 1 until one load succeeds; refresh reloads page 1 and replaces the list; load-more appends later
 * pages until page would pass pageCount. All three paths share friendList, page and pageCount, and
 * the adapter draws friendList row by row through onBind.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.FriendApi
import com.android.base.adapter.BaseAdapter
import com.android.base.controller.ViewBindingFragment
import com.android.base.net.exception.ApiException
import com.android.base.view.RadiusImageView
import com.bumptech.glide.Glide
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.FragmentRecyclerBinding
import com.bravatro.xingfunongtian.remote.model.VmApprentice
import com.bravatro.xingfunongtian.remote.model.VmApprenticeIndex
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.net.BaseObserver
import util.StringUtils
import ui.DateUtils
import util.ToastUtil

/**
 * Registers itself as the adapter's bind listener, so onBind fills every row from its
 * VmApprenticeIndex.
 */
class FragmentFriendFirst : ViewBindingFragment<FragmentRecyclerBinding>(),
    BaseAdapter.ItemBindListener<VmApprenticeIndex> {

    // 是否有过加载
    private var hasLoaded = false;

    /**
     * Set in onInit; a response handler that runs before onInit would throw on this lateinit
     * property.
     */
    private lateinit var adapter: BaseAdapter<VmApprenticeIndex>
    /**
     * Default of 1 is replaced in onInit by the argument value, which also falls back to 1 when
     * the key is absent.
     */
    private var status: Int = 1

    companion object {
        /**
         * Shared by every instance through the companion. The first fragment to init hands over
         * its own pool, and later ones reuse it, so all instances share views built from the same
         * item layout. The pool is dropped when the view that handed it over is destroyed.
         */
        private var recycledViewPool: RecyclerView.RecycledViewPool? = null

        /**
         * Puts status under the "status" key that onInit reads back; a fragment built another way
         * has no arguments and fails in onInit.
         */
        fun newInstance(status: Int): FragmentFriendFirst {
            val fragment = FragmentFriendFirst()
            val bun = Bundle()
            bun.putInt("status", status)
            fragment.arguments = bun
            fragment.setRetained<FragmentFriendFirst>()
            return fragment;
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecyclerBinding {
        return FragmentRecyclerBinding.inflate(inflater, container, false)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_recycler
    }

    /**
     * The adapter is built over this same list, so every change to it is followed by a notify call
     * on the adapter.
     */
    private val friendList = mutableListOf<VmApprenticeIndex>()
    /**
     * 1-based number of the last page loaded; refresh resets it to 1, and load-more moves it
     * forward.
     */
    private var page = 1;
    /**
     * Ceiling of apprenCount / 10, never below 1: 0 gives 1, 25 gives 3, 30 gives 3.
     */
    private var pageCount = 1;


    override fun onInit() {
        // arguments!! throws when the fragment has no arguments bundle.
        status = arguments!!.getInt("status", 1)

        if (recycledViewPool == null) {
            recycledViewPool = binding!!.rvItems.recycledViewPool
        } else {
            binding!!.rvItems.setRecycledViewPool(recycledViewPool);
        }

        // One fixed-colour divider is drawn between vertical rows.
        val drawable = ColorDrawable(Color.parseColor("#FF917652"))
        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(drawable)
        binding!!.rvItems.addItemDecoration(dividerItemDecoration)
        // The RecyclerView's own size does not change with its content, so item changes skip a
        // full relayout.
        binding!!.rvItems.setHasFixedSize(true)
        binding!!.rvItems.layoutManager = LinearLayoutManager(context)
        adapter = BaseAdapter<VmApprenticeIndex>(R.layout.item_friend, friendList)
        adapter.setBindListener(this)
        binding!!.rvItems.adapter = adapter

        binding!!.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                // Page size 10 is the same divisor used to compute pageCount.
                FriendApi.loadApprentices(page, 10, status)
                    .subscribe(object : BaseObserver<VmApprentice>(callbackList) {
                        override fun handleError(e: ApiException?) {
                            super.handleError(e)
                            // Finishes the spinner only while it is still refreshing, so a state
                            // the layout has already left is not finished again.
                            if (binding!!.refreshLayout.state == RefreshState.Refreshing)
                                binding!!.refreshLayout.finishRefresh()
                        }

                        override fun handleValue(vm: VmApprentice) {
                            // Marks a successful load so onResume stops issuing its own first-page
                            // request.
                            hasLoaded = true

                            // With apprenCount 25: 25 % 10 is 5, so pageCount is 2 + 1 = 3.
                            pageCount = if (vm.apprenCount > 0 && vm.apprenCount % 10 == 0) vm.apprenCount / 10 else (vm.apprenCount / 10) + 1
                            // A non-empty page replaces the whole list and hides the empty
                            // placeholder; an empty or null page only shows the placeholder.
                            if (vm.friendList.isNullOrEmpty().not()) {
                                friendList.clear()
                                friendList.addAll(vm.friendList!!)
                                adapter.notifyDataSetChanged()
                                binding!!.ivEmpty.visibility = View.INVISIBLE
                                binding!!.tvEmpty.visibility = View.INVISIBLE
                            } else {
                                binding!!.ivEmpty.visibility = View.VISIBLE
                                binding!!.tvEmpty.visibility = View.VISIBLE
                            }

                            if (binding!!.refreshLayout.state == RefreshState.Refreshing)
                                binding!!.refreshLayout.finishRefresh()
                        }
                    })
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advances before the check and steps back when past pageCount or when the request
                // fails, so page always names the last page that was actually loaded.
                page++
                if (page > pageCount) {
                    // With pageCount 3 and page already 3, page becomes 4, the toast shows, and
                    // page returns to 3 without a request.
                    ToastUtil.show(R.string.no_more)
                    page--
                    binding!!.refreshLayout.finishLoadMore()
                    return
                }
                FriendApi.loadApprentices(page, 10, status)
                    .subscribe(object : BaseObserver<VmApprentice>(callbackList) {
                        override fun handleError(e: ApiException?) {
                            super.handleError(e)
                            // Stepping back means the next load-more asks for the same page again.
                            page--
                            if (binding!!.refreshLayout.state == RefreshState.Loading)
                                binding!!.refreshLayout.finishLoadMore()
                        }

                        override fun handleValue(vm: VmApprentice) {
                            if (vm.friendList.isNullOrEmpty().not()) {
                                // With 10 rows shown and 10 new ones, rows 10 to 19 are announced
                                // as inserted, so existing rows are not rebound.
                                val originalSize = friendList.size
                                friendList.addAll(vm.friendList!!)
                                adapter.notifyItemRangeInserted(
                                    originalSize,
                                    vm.friendList!!.size
                                )
                            }

                            if (binding!!.refreshLayout.state == RefreshState.Loading)
                                binding!!.refreshLayout.finishLoadMore()
                        }
                    })
            }
        })
    }

    override fun onDestroyView() {
        // Identity check: only the fragment whose view supplied the shared pool clears it, so the
        // next onInit hands over a fresh pool instead of reusing one from a destroyed view.
        if (recycledViewPool === binding?.rvItems?.recycledViewPool) recycledViewPool = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // hasLoaded stays false until a response arrives, so a load that does not succeed is
        // repeated on each later resume.
        if (hasLoaded.not()) {
            FriendApi.loadApprentices(1, 10, status)
                .subscribe(object : BaseObserver<VmApprentice>(callbackList) {
                    override fun handleValue(vm: VmApprentice) {
                        hasLoaded = true
                        // Same page-count rule as refresh, e.g. apprenCount 0 gives pageCount 1.
                        pageCount = if (vm.apprenCount > 0 && vm.apprenCount % 10 == 0) vm.apprenCount / 10 else (vm.apprenCount / 10) + 1
                        if (vm.friendList.isNullOrEmpty().not()) {
                            friendList.clear()
                            friendList.addAll(vm.friendList!!)
                            adapter.notifyDataSetChanged()
                            // 渲染UI
                            binding!!.ivEmpty.visibility = View.INVISIBLE
                            binding!!.tvEmpty.visibility = View.INVISIBLE
                        } else {
                            binding!!.ivEmpty.visibility = View.VISIBLE
                            binding!!.tvEmpty.visibility = View.VISIBLE
                        }
                    }
                })
        }
    }

    /**
     * String.format without a Locale uses the device default, so the decimal separator in the
     * amount follows the device locale.
     */
    @SuppressLint("DefaultLocale")
    override fun onBind(holder: BaseAdapter.BaseViewHolder<VmApprenticeIndex>, bean: VmApprenticeIndex) {
        val icon = holder.findView<RadiusImageView>(R.id.icon)
        holder.setText(R.id.text_name, bean.prenticeName ?: "")
        // Shows month and day only; a null result from format becomes an empty string.
        holder.setText(R.id.text_time, DateUtils.format(bean.createTime, "MM/dd") ?: "")
        // The amount shows two decimals plus a suffix, e.g. 3.5 becomes "3.50元".
        holder.setText(R.id.text_gold, String.format("%.2f元", bean.tributeValue))
        // Skips the image request when no URL is given, and clears the row's earlier image.
        if (StringUtils.isEmpty(bean.prenticeImg).not())
            Glide.with(holder.itemView)
                .load(bean.prenticeImg)
                .into(icon)
        else Glide.with(holder.itemView).clear(icon)

    }
}
