/*
 * Shows a paged list of cooperation records, each row giving a date, two amounts and their sum.
 * onInit builds the RecyclerView adapter over the shared `records` list and sets the refresh and
 * load-more listeners. onVisible fetches the first page until a fetch succeeds. Refresh replaces
 * the list and load-more appends to it, both through the same `records`, `page` and `lastPage`
 * state. onVisible's callback uses `adapter`, which is lateinit and set in onInit, so onInit must
 * already have run.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.net.BaseObserver
import api.FriendApi
import com.android.base.adapter.BaseAdapter
import com.android.base.controller.ViewBindingFragment
import com.android.base.net.exception.ApiException
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.FragmentProfitDetailBinding
import com.bravatro.xingfunongtian.remote.model.VmCooperRecord
import com.scwang.smart.refresh.layout.constant.RefreshState
import util.ToastUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * The fragment is its own item bind listener, so onBind fills every row the adapter creates.
 */
class FragmentProfitDetail :
    ViewBindingFragment<FragmentProfitDetailBinding>(),
    BaseAdapter.ItemBindListener<VmCooperRecord> {

    /**
     * Only a successful response sets this, so a failed first load leaves it false and the next
     * onVisible tries again. Nothing in this class resets it.
     */
    private var loaded: Boolean = false

    // Set when the last response held fewer items than a full page of 10.
    private var lastPage: Boolean = false

    /**
     * This one list object is handed to the adapter in onInit. Every load changes it in place and
     * then notifies the adapter, so it must not be swapped for a new list.
     */
    private val records = ArrayList<VmCooperRecord>()
    private lateinit var adapter: BaseAdapter<VmCooperRecord>
    /**
     * A 1-based page number sent with a page size of 10. Refresh resets it to 1 and load-more
     * steps it up.
     */
    private var page: Int = 1


    override fun layoutId(): Int {
        return R.layout.fragment_profit_detail
    }

    @SuppressLint("DefaultLocale")
    override fun onBind(holder: BaseAdapter.BaseViewHolder<VmCooperRecord>, bean: VmCooperRecord) {
        holder.setText(R.id.tvTime, bean.dateMark ?: "")
        // The sum uses two decimals, so discipleValue 1.5 plus prenticeValue 2.25 shows as
        // "3.75元".
        holder.setText(R.id.tvSum, String.format("%.2f元", (bean.discipleValue + bean.prenticeValue)))

        // The two amounts below add up to the total set above.
        holder.setText(R.id.tvOut, String.format("%.2f元", bean.prenticeValue))

        holder.setText(R.id.tvIn, String.format("%.2f元", bean.discipleValue))
    }

    /**
     * This override sets no handleError, so only a success sets `loaded`. An empty result shows
     * the placeholders but leaves any rows already in the list.
     */
    override fun onVisible() {
        super.onVisible()
        if (!loaded) {
            FriendApi.loadCooperRecords(page, 10)
                .subscribe(object : BaseObserver<ArrayList<VmCooperRecord>>(callbackList) {
                    override fun handleValue(records: ArrayList<VmCooperRecord>) {
                        loaded = true
                        lastPage = records.size < 10
                        if (records.size == 0) {
                            binding!!.ivEmpty.visibility = View.VISIBLE
                            binding!!.tvEmpty.visibility = View.VISIBLE
                        } else {
                            binding!!.ivEmpty.visibility = View.INVISIBLE
                            binding!!.tvEmpty.visibility = View.INVISIBLE
                            // The callback parameter `records` hides the field, so the qualified
                            // name is needed to reach the fragment's list.
                            this@FragmentProfitDetail.records.clear()
                            this@FragmentProfitDetail.records.addAll(records)
                            adapter.notifyDataSetChanged()
                        }
                    }
                })
        }
    }

    override fun onInit() {
        binding!!.icon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                close()
            }
        })
        binding!!.rvItems.setHasFixedSize(true)
        binding!!.rvItems.layoutManager = LinearLayoutManager(context)
        adapter = BaseAdapter(R.layout.item_cooper_profit, records)
        adapter.setBindListener(this)
        binding!!.rvItems.adapter = adapter
        // The refresh and load-more callbacks share `page` and `lastPage`, which is why refresh
        // resets both before a later load-more.
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to page 1 means the next load-more asks for page 2.
                page = 1
                FriendApi.loadCooperRecords(page, 10)
                    .subscribe(object : BaseObserver<ArrayList<VmCooperRecord>>(callbackList) {
                        override fun handleValue(records: ArrayList<VmCooperRecord>) {
                            loaded = true
                            lastPage = records.size < 10
                            if (records.size == 0) {
                                // Unlike onVisible, an empty refresh clears the old rows before
                                // showing the placeholders.
                                this@FragmentProfitDetail.records.clear()
                                adapter.notifyDataSetChanged()
                                binding!!.ivEmpty.visibility = View.VISIBLE
                                binding!!.tvEmpty.visibility = View.VISIBLE
                            } else {
                                this@FragmentProfitDetail.records.clear()
                                binding!!.ivEmpty.visibility = View.INVISIBLE
                                binding!!.tvEmpty.visibility = View.INVISIBLE
                                this@FragmentProfitDetail.records.addAll(records)
                                adapter.notifyDataSetChanged()
                            }
                            // The refresh is finished only while the layout still reports
                            // Refreshing, both after success and after error.
                            if (binding!!.refreshLayout.state == RefreshState.Refreshing) {
                                binding!!.refreshLayout.finishRefresh()
                            }
                        }

                        override fun handleError(e: ApiException?) {
                            super.handleError(e)
                            if (binding!!.refreshLayout.state == RefreshState.Refreshing) {
                                binding!!.refreshLayout.finishRefresh()
                            }
                        }
                    })
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // A previous response of 7 items set lastPage, so this only shows a toast and ends
                // the load-more animation, with no request.
                if (lastPage) {
                    ToastUtil.show(R.string.frag_load_last_page)
                    binding!!.refreshLayout.finishLoadMore()
                    return
                }
                // The page is advanced before the request so the call asks for the page after the
                // last one loaded, and stepped back if the request fails.
                page++
                FriendApi.loadCooperRecords(page, 10)
                    .subscribe(object : BaseObserver<ArrayList<VmCooperRecord>>(callbackList) {
                        override fun handleValue(records: ArrayList<VmCooperRecord>) {
                            lastPage = records.size < 10
                            if (records.size > 0) {
                                // With 10 rows already shown and 4 arriving, rows 10 to 13 are
                                // inserted and the rows above are left as they are.
                                val positionStart = this@FragmentProfitDetail.records.size
                                this@FragmentProfitDetail.records.addAll(records)
                                adapter.notifyItemRangeInserted(positionStart, records.size)
                            }
                            if (binding!!.refreshLayout.isLoading) {
                                binding!!.refreshLayout.finishLoadMore()
                            }
                        }

                        override fun handleError(e: ApiException?) {
                            super.handleError(e)
                            // Undoes the earlier increment so the next load-more asks for the same
                            // page again.
                            page--
                            if (binding!!.refreshLayout.isLoading) {
                                binding!!.refreshLayout.finishLoadMore()
                            }
                        }
                    })

            }
        })
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentProfitDetailBinding {
        // Passing false inflates against the container without attaching the view to it.
        return FragmentProfitDetailBinding.inflate(inflater, container, false)
    }

    companion object {
        fun newInstance(): FragmentProfitDetail {
            return FragmentProfitDetail()
        }
    }

}
