/*
 * Shows a paged list of VmDiscipleBean rows fetched from FriendApi ten at a time, backed by the
 * shared disciples list. The first page is requested from onResume until one request succeeds.
 * After that, pull-to-refresh reloads page 1 and load-more appends the next page, and onBind fills
 * each row. The page, noMoreData and loaded fields are shared by these callbacks. The companion
 * object holds one RecyclerView view pool that all instances reuse while its donor's view exists.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.BaseObserver
import api.FriendApi
import com.android.base.adapter.BaseAdapter
import com.android.base.controller.ViewBindingFragment
import com.android.base.net.exception.ApiException
import com.android.base.view.RadiusImageView
import com.bumptech.glide.Glide
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.FragmentRecyclerBinding
import com.bravatro.xingfunongtian.remote.model.VmDiscipleBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import util.ToastUtil
import util.StringUtils
import ui.DateUtils

class FragmentFriendSecond : ViewBindingFragment<FragmentRecyclerBinding>(),
    BaseAdapter.ItemBindListener<VmDiscipleBean> {

    /**
     * Set to true only by a successful first-page load, from refresh or onResume. While it is
     * false, every onResume requests page 1 again, so a failed first load is retried on the next
     * resume.
     */
    private var loaded = false
    private lateinit var adapter: BaseAdapter<VmDiscipleBean>
    /**
     * A page shorter than 10 items (for example 7) sets this to true, and the next load-more then
     * ends with a toast and no request. Each first-page result sets it again from its own size.
     */
    private var noMoreData: Boolean = false
    /**
     * The adapter is given this same list instance, so every change here must be followed by a
     * notify call for the rows to match.
     */
    private val disciples = mutableListOf<VmDiscipleBean>()
    /**
     * One-based number of the last page loaded.
     */
    private var page = 1

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentRecyclerBinding =
        FragmentRecyclerBinding.inflate(inflater, group, false)

    override fun onInit() {

        // All instances share the view pool of the first one created
        if (sharedRecycledPool == null) {
            // The first instance created donates its pool, and later instances reuse it. The pool
            // is held in the companion object until the donor's view is destroyed.
            sharedRecycledPool = binding!!.rvItems.recycledViewPool
        } else binding!!.rvItems.setRecycledViewPool(sharedRecycledPool)

        // The divider is drawn between rows, in the color given below.
        binding!!.rvItems.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ColorDrawable(Color.parseColor("#FF917652")))
        })
        // Declares that item changes never resize the RecyclerView itself, which lets it skip full
        // re-layouts.
        binding!!.rvItems.setHasFixedSize(true)
        binding!!.rvItems.layoutManager = LinearLayoutManager(context)

        val adapter = BaseAdapter<VmDiscipleBean>(R.layout.item_apprentice, disciples)
            .also { this.adapter = it }
        adapter.setBindListener(this)
        binding!!.rvItems.adapter = adapter

        binding!!.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {

                // Reset before the request so that the next load-more asks for page 2, whether or
                // not this refresh succeeds.
                page = 1

                FriendApi
                    .loadDisciples(page, 10)
                    .subscribe(object : BaseObserver<ArrayList<VmDiscipleBean>>(callbackList) {

                        override fun handleError(e: ApiException?) {
                            super.handleError(e)
                            // The refresh header is finished only while it is still refreshing, so
                            // it is not finished again after it has left that state.
                            if (binding!!.refreshLayout.state == RefreshState.Refreshing) {
                                binding!!.refreshLayout.finishRefresh()
                            }
                        }

                        override fun handleValue(vm: ArrayList<VmDiscipleBean>) {
                            loaded = true

                            // For example, 10 items leaves further pages open, while 0 to 9 closes
                            // them.
                            noMoreData = vm.size < 10

                            // An empty result leaves the rows already in the list untouched and
                            // only reveals the empty-state views.
                            if (vm.size > 0) {
                                disciples.clear()
                                disciples.addAll(vm)
                                this@FragmentFriendSecond.adapter.notifyDataSetChanged()

                                binding!!.tvEmpty.visibility = View.INVISIBLE
                                binding!!.ivEmpty.visibility = View.INVISIBLE
                            } else {
                                binding!!.tvEmpty.visibility = View.VISIBLE
                                binding!!.ivEmpty.visibility = View.VISIBLE
                            }

                            if (binding!!.refreshLayout.state == RefreshState.Refreshing) {
                                binding!!.refreshLayout.finishRefresh()
                            }
                        }
                    })
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

                // finishLoadMore must still be called on this early return, or the footer would
                // stay in its loading state.
                if (noMoreData) {
                    ToastUtil.show(R.string.no_more)
                    binding!!.refreshLayout.finishLoadMore()
                    return
                }

                // The page is incremented before the request is made, so the first load-more after
                // a refresh requests page 2. A failed request steps it back to be asked again.
                FriendApi
                    .loadDisciples(++page, 10)
                    .subscribe(object : BaseObserver<List<VmDiscipleBean>>(callbackList) {

                        override fun handleError(e: ApiException?) {
                            super.handleError(e)
                            page--
                            if (binding!!.refreshLayout.state == RefreshState.Loading) {
                                binding!!.refreshLayout.finishLoadMore()
                            }
                        }

                        override fun handleValue(vm: List<VmDiscipleBean>) {

                            noMoreData = vm.size < 10

                            if (vm.size > 0) {
                                // The start index is taken before the append. For example, with 20
                                // rows shown and 10 new ones, rows 20 to 29 are reported as
                                // inserted, without rebinding the existing rows.
                                val start = disciples.size
                                disciples.addAll(vm)

                                this@FragmentFriendSecond.adapter.notifyItemRangeInserted(start, vm.size)
                            }

                            // The footer is finished only if the layout is still loading, for the
                            // same reason as on refresh.
                            if (binding!!.refreshLayout.state == RefreshState.Loading) {
                                binding!!.refreshLayout.finishLoadMore()
                            }
                        }
                    })

            }

        })
    }

    /**
     * String.format below uses the device's default locale, so the decimal separator follows that
     * locale.
     */
    @SuppressLint("DefaultLocale")
    override fun onBind(holder: BaseAdapter.BaseViewHolder<VmDiscipleBean>, bean: VmDiscipleBean) {

        val iv = holder.findView<RadiusImageView>(R.id.iv_img)

        holder.setText(R.id.tv_name, bean.discipleName ?: "")
        // Always two decimals, so a value of 3.5 shows as "3.50元".
        holder.setText(R.id.tv_money, String.format("%.2f元", bean.tributeValue))
        holder.setText(R.id.tv_date, DateUtils.format(bean.createTime, "MM/dd") ?: "")

        // Glide is skipped when the image URL is null or empty, and the row's old image cleared.
        if (StringUtils.isEmpty(bean.discipleImg).not()) {
            // Binding the request to itemView ties it to that view's lifecycle. Clearing in the
            // else branch stops a recycled row from keeping another row's image.
            Glide.with(holder.itemView).load(bean.discipleImg).into(iv)
        } else Glide.with(holder.itemView).clear(iv)
    }

    override fun onDestroyView() {
        // Only the donor fragment releases the pool, checked by identity, so other instances leave
        // it in place. The next instance created after this becomes the new donor.
        if (sharedRecycledPool === binding?.rvItems?.recycledViewPool) sharedRecycledPool = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The handler below has no error override, so a failure leaves loaded false and the load
        // is tried again on the next resume.
        if (!loaded) {
            FriendApi
                .loadDisciples(1, 10)
                .subscribe(object : BaseObserver<ArrayList<VmDiscipleBean>>(callbackList) {

                    // Applies the same result handling as refresh, without finishing the refresh
                    // header, because no pull gesture started this load.
                    override fun handleValue(discipleList: ArrayList<VmDiscipleBean>) {
                        loaded = true

                        noMoreData = discipleList.size < 10

                        if (discipleList.size > 0) {
                            disciples.clear()
                            disciples.addAll(discipleList)
                            adapter.notifyDataSetChanged()
                            binding!!.tvEmpty.visibility = View.INVISIBLE
                            binding!!.ivEmpty.visibility = View.INVISIBLE
                        } else {
                            binding!!.tvEmpty.visibility = View.VISIBLE
                            binding!!.ivEmpty.visibility = View.VISIBLE
                        }
                    }
                })
        }
    }

    override fun layoutId(): Int = R.layout.fragment_recycler

    companion object {

        /**
         * Static, so it outlives every single fragment instance until onDestroyView of its donor
         * sets it back to null.
         */
        private var sharedRecycledPool: RecyclerView.RecycledViewPool? = null

        /**
         * setRetained runs before the fragment is handed to the caller.
         */
        fun newInstance(): FragmentFriendSecond = FragmentFriendSecond().apply { setRetained<FragmentFriendSecond>() }
    }
}
