/*
 * Hosts the home screen: builds a tab bar from TabSource and shows each tab's page in
 * homeContainer. Each page is created on its first selection and then kept in an EnumMap.
 * Selecting a tab goes through the TabLayout listener, which opens the page, records currentTab
 * and clears the welfare dot. Bus events switch tabs, rebuild the bar while keeping the current
 * tab, or show a kept task page. onInit must create the map and add the listener before
 * refreshTabs, because the first selection already opens a page.
 */
package com.bravatro.xingfunongtian.controller.homes

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.AccountApi
import app.deeplink.AppEvents
import app.net.BaseObserver
import app.notify.StatusNotification
import ui.TabSource
import com.android.base.controller.BaseFragment
import com.android.base.helper.Pref
import com.android.base.net.exception.ApiException
import com.google.android.material.tabs.TabLayout
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.controller.MainActivity
import com.bravatro.xingfunongtian.controller.base.HomeViewBinding
import com.bravatro.xingfunongtian.databinding.HomeBinding
import com.bravatro.xingfunongtian.game.fragment.FragmentHome
import com.bravatro.xingfunongtian.game.fragment.HomeGame
import com.bravatro.xingfunongtian.game.fragment.HomeProfile
import com.bravatro.xingfunongtian.model.Tab
import com.meltezo.stepcounter.controller.HomeWalk
import com.meltezo.trends.HomeTrends
import com.bravatro.xingfunongtian.remote.model.VmVersion
import io.reactivex.disposables.CompositeDisposable
import util.TimeFormatter
import util.ViewUtil
import java.util.EnumMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页
 */
class Home : HomeViewBinding<HomeBinding>() {
    /**
     * 当前fragment
     */
    private var currentFragment: BaseFragment? = null

    /**
     * 所有fragment
     */
    private var fragments: MutableMap<Tab, BaseFragment?>? = null

    /**
     * 当前tab
     */
    private var currentTab: Tab? = null

    /**
     * 数据来源
     */
    private var tabSource: TabSource? = null

    /**
     * 福利红点
     */
    private var welfareDot: View? = null

    /**
     * 任务页: shown in the tab area as a tab's page is, kept and shown again
     */
    private var taskPage: HomeTask? = null

    /**
     * 打开指定 tab
     */
    fun openTab(tab: Tab) {
        selectTabDelayed(tab, false)
    }

    /**
     * Does nothing if there is no root view. After 100 ms it selects the first tab whose tag
     * equals tab, and the selection listener then opens its page. If no tab matches, nothing
     * changes.
     */
    fun selectTabDelayed(tab: Tab, smooth: Boolean) {
        val view = rootView ?: return
        view.postDelayed({
            for (i in 0 until binding.homeTab.tabCount) {
                val tabAt = binding.homeTab.getTabAt(i) ?: continue
                if (tabAt.tag == tab) {
                    tabAt.select()
                    break
                }
            }
        }, 100L)
    }

    /**
     * Counts pages created by getOrCreateFragment, including null results for unmatched tabs. For
     * example, POWER opened first makes the count 1 and passes true; WELFARE next makes it 2 and
     * passes false; going back to the cached POWER keeps 2 and still passes false.
     */
    private var fragmentCount: Int = 0

    /**
     * 显示 tab 对应的 fragment
     */
    private fun showFragment(tab: Tab) {
        openWithStack(getOrCreateFragment(tab), R.id.homeContainer, fragmentCount == 1)
    }

    /**
     * Set only by RESTRICT_CHANGE, so that the rebuilt bar selects the same tab again instead of
     * the first one.
     */
    private var restoreTab: Tab? = null

    /**
     * 刷新 tab 栏
     */
    fun refreshTabs() {
        // The first call always builds the bar. Later calls rebuild it only when tabSource reports
        // isStale; otherwise only the dot check below runs.
        val autoRefresh: Boolean
        if (null == tabSource) {
            tabSource = TabSource()
            autoRefresh = true
        } else {
            autoRefresh = tabSource!!.isStale
        }
        if (autoRefresh) {
            // 先清除旧数据
            if (binding.homeTab.tabCount > 0) {
                binding.homeTab.removeAllTabs()
            }
            tabSource!!.reload()
            val tabs = tabSource!!.tabs()
            var current: TabLayout.Tab? = null
            for (tab in tabs) {
                val tabNew = binding.homeTab.newTab().setTag(tab)
                    .setCustomView(createTabView(tab))
                // Adding without selecting keeps the listener quiet during the loop. The single
                // select after the loop opens exactly one page.
                binding.homeTab.addTab(tabNew, false /* 首次设置不发生切换 */)
                if (restoreTab == tab) {
                    current = tabNew
                }
            }
            if (null != current) {
                // 优先恢复上一个
                current.select()
            } else {
                // If the source gives no tabs, getTabAt(0) is null and nothing is selected.
                binding.homeTab.getTabAt(0)?.select()
            }
        }

        // 福利红点
        if (Pref.getInt("open_lucky_day") != TimeFormatter.today()) {
            welfareDot?.run { ViewUtil.show(this) }
        }
    }

    /**
     * 访问接口-版本更新
     */
    fun observeVersion() {
        AccountApi.checkVersion()
            .subscribe(UpgradeCallback(callbacks, this))
    }

    class UpgradeCallback(
        callback: CompositeDisposable,
        private val home: Home
    ) : BaseObserver<VmVersion>(callback) {
        override fun handleValue(vm: VmVersion) {
            // The host activity is cast to a nullable MainActivity before rendering the upgrade.
            // Errors in handleError are ignored.
            vm.renderUpgrade(home.getHostActivity() as MainActivity?)
        }

        override fun handleError(e: ApiException?) {}
    }

    /**
     * 获取单例[BaseFragment]
     *
     * @param tab it
     * @return [BaseFragment]
     */
    private fun getOrCreateFragment(tab: Tab): BaseFragment? {
        // A stored null, from an unmatched tab, counts as missing, so that tab is tried again and
        // fragmentCount grows each time.
        val fragment = fragments!![tab]
        if (null != fragment) {
            return fragment
        }
        // currentFragment changes only when a page is created, not when a cached one is returned.
        currentFragment = when (tab) {
            Tab.POWER -> HomeGame.newInstance()
            Tab.WELFARE -> FragmentHome()
            Tab.MINE -> HomeProfile.create().apply { isTab = true }
            Tab.WALK -> HomeWalk()
            Tab.TRENDS -> HomeTrends()
            else -> null
        }
        fragmentCount++
        fragments!![tab] = currentFragment
        return currentFragment
    }

    /**
     * 创建Tab
     *
     * @param tab it
     * @return [View]
     */
    private fun createTabView(tab: Tab): View {
        val name = tab.getName()
        val icon = tab.icon

        return when (tab) {
            // Only the welfare tab's layout carries the message dot. Each rebuild replaces
            // welfareDot with the new view's dot.
            Tab.WELFARE -> {
                val root = ViewUtil.inflateOnly(
                    R.layout.app_layout_tab_welfare_pointer, binding.homeTab
                )
                val textView: TextView = root.findViewById(R.id.tabTextView)
                welfareDot = root.findViewById(R.id.tabMessageDot)
                textView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
                textView.text = name
                root
            }

            else -> {
                val root = ViewUtil.inflateOnly(R.layout.app_layout_tab_view, binding.homeTab)
                val textView: TextView = root.findViewById(R.id.tabTextView)
                textView.text = name
                textView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
                root
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HomeBinding.inflate(inflater, container, false)

    override fun layoutId(): Int {
        return R.layout.home_fragment
    }

    /**
     * Keeps any background already set and makes an unset one transparent.
     */
    override fun setViewBackground(view: View?) {
        if (view?.background == null) {
            view?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onBackPressed() = super.onBackPressed()

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onInit, so events stop once the fragment is destroyed.
        AppEvents.unregisterSubscriber(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventArrive(code: String?) {
        when (code) {
            "openMe" -> openTab(Tab.MINE)
            "RESTRICT_CHANGE" -> {
                // 保留当前 tab 并刷新 tab 栏
                restoreTab = currentTab
                refreshTabs()
            }

            "openHome" -> openTab(Tab.POWER)
            "openTask" -> openWithStack(taskPage ?: HomeTask().also { taskPage = it }, R.id.homeContainer, false)
            "openWelfare" -> openTab(Tab.WELFARE)
        }
    }

    override fun onInit() {
        // disable swipe gesture
        swipeLayout.setEnableGesture(false)
        AppEvents.registerSubscriber(this)
        binding.homeTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a Tab tag are ignored.
                val targetTab = tab.tag as Tab? ?: return
                showFragment(targetTab)
                currentTab = targetTab
                if (targetTab == Tab.WELFARE) {
                    welfareDot?.run { ViewUtil.hide(this) }
                    Pref.edit().putInt("open_lucky_day", TimeFormatter.today()).apply()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            // Reselecting a tab normally does nothing. While the task page is on top, reselecting
            // calls onTabSelected so the tab's page shows again.
            override fun onTabReselected(tab: TabLayout.Tab) {
                // The task page stands over the selected tab's page: the tab shows its page again.
                if (navigator.isTop(taskPage)) onTabSelected(tab)
            }
        })
        // Must exist before refreshTabs, whose first selection calls getOrCreateFragment with
        // fragments!!.
        fragments = EnumMap(Tab::class.java)
        refreshTabs()
        observeVersion()
        // 常驻通知
        StatusNotification.CREATOR?.create()?.show(context, "resident_notification_id", 12)
    }
}
