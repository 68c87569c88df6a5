/*
 * Hosts the app's main screen: a four-tab bottom bar that switches between Plugin, Device list,
 * Community and Profile fragments kept in one container. Views are looked up once in initData into
 * three parallel arrays by bar position, and viewIdToTabIndex maps each tab view's id to its
 * logical tab index. Taps go through initBottomNav into switchTab, which restyles every tab and
 * then shows the target fragment while hiding the current one. The chosen tab survives recreation
 * through the saved-state bundle. Back needs two presses within the interval to exit, and on start
 * the homes module's current home is set to the app's chosen space.
 */
package com.evririo.aqaralife.main

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.angcyo.tablayout.DslTabLayout
import com.drabevan.api.position.ISupportPosition
import com.drabevan.arms.base.ui.fragment.SimpleImmersionFragment
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.log.Logs
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.model.BaseBundleBootstrapViewModel
import com.evririo.aqaralife.main.tab.CommunityFragment
import com.evririo.aqaralife.main.tab.DeviceListFragment
import com.evririo.aqaralife.main.tab.ProfileFragment
import com.evririo.aqaralife.plugin.repository.DevicePluginRepository
import com.evririo.aqaralife.plugin.ui.PluginFragment
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers

import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/app/MainActivity")
class MainActivity : BaseActivity() {

    /**
     * The TAB_* values are logical indices into fragments. They are mapped to bar positions
     * through viewIdToTabIndex, not assumed to match child order.
     */
    companion object {
        /**
         * 主页面返回键提示控制变量
         */
        private const val BACK_PRESS_INTERVAL = 2000L
        private const val STATE_CURRENT_TAB = "state_current_tab"
        /** Extra key for navigating to a specific tab index. */
        const val EXTRA_TARGET_TAB = "extra_target_tab"
        /** Tab index for Plugin tab. */
        const val TAB_PLUGIN = 0
        /** Tab index for Device list tab. */
        const val TAB_DEVICE_LIST = 1
        /** Tab index for Community tab. */
        const val TAB_COMMUNITY = 2
        /** Tab index for Profile tab. */
        const val TAB_PROFILE = 3
        /** Total tab count. */
        const val TAB_COUNT = 4
    }

    /**
     * Starting at 0 means the first press is always far past the interval, so it shows the toast
     * instead of exiting.
     */
    private var lastBackPressTime: Long = 0

    private val baseBundleBootstrapViewModel: BaseBundleBootstrapViewModel by viewModels()

    // 底部导航栏（4个Tab）
    private lateinit var bottomNav: DslTabLayout
    // 4 Tab 顺序对应：Plugin / Device list / Community / Profile
    private lateinit var tabViews: Array<View>
    /**
     * tabIconViews and tabTextViews are parallel to tabViews: position i in each array is the same
     * tab, which updateTabSelection relies on.
     */
    private lateinit var tabIconViews: Array<ImageView>
    private lateinit var tabTextViews: Array<TextView>
    // View id 反查 Tab 索引
    private lateinit var viewIdToTabIndex: Map<Int, Int>

    // Fragment 实例
    private val fragments = arrayOfNulls<ISupportFragment>(TAB_COUNT)

    // 当前选中的 Tab
    private var currentTabIndex = TAB_PLUGIN

    private val devicePluginRepository by lazy { DevicePluginRepository(this) }

    override fun initData(savedInstanceState: Bundle?) {
        // Runs before any view lookup or fragment setup, so the view model is ready when the tabs
        // are built.
        baseBundleBootstrapViewModel.init(this)
        baseBundleBootstrapViewModel.ensureBaseBundleReady()
        // 初始化底部导航栏
        bottomNav = findViewById(R.id.bottom_nav)
        tabViews = arrayOf(
            findViewById(R.id.tab_plugin),
            findViewById(R.id.tab_device),
            findViewById(R.id.tab_community),
            findViewById(R.id.tab_profile)
        )
        tabIconViews = arrayOf(
            findViewById(R.id.iv_plugin),
            findViewById(R.id.iv_device),
            findViewById(R.id.iv_community),
            findViewById(R.id.iv_profile)
        )
        tabTextViews = arrayOf(
            findViewById(R.id.tv_plugin),
            findViewById(R.id.tv_device),
            findViewById(R.id.tv_community),
            findViewById(R.id.tv_profile)
        )
        viewIdToTabIndex = mapOf(
            R.id.tab_plugin to TAB_PLUGIN,
            R.id.tab_device to TAB_DEVICE_LIST,
            R.id.tab_community to TAB_COMMUNITY,
            R.id.tab_profile to TAB_PROFILE
        )
        initObserver()
        // Must run before any switch, because switchTab reads the fragments array and returns
        // early on null entries.
        initFragments(savedInstanceState)

        initBottomNav()
        if (savedInstanceState == null) {
            // Only on a fresh start; after recreation, onRestoreInstanceState restores the tab
            // instead. An out-of-range extra is ignored by switchToTab's bounds check.
            switchToTab(intent.getIntExtra(EXTRA_TARGET_TAB, TAB_PLUGIN))
        }
        watchHomes()
    }

    /**
     * The homes module (the home page's home menu, the home and room pages) keeps the user's homes in its own
     * table: it is filled from here, with the home chosen for the app as its current home.
     */
    private fun watchHomes() {
        // If the route gives nothing or not an ISupportPosition, the sync is skipped silently.
        val positions = ARouter.getInstance().build("/position/PositionSupportService").navigation() as? ISupportPosition ?: return
        // Read once, before subscribing, so a space change made while the table loads is not
        // picked up here.
        val chosen = SpaceManagerProvider.getManager().currentSpace?.spaceId
        // Waits for the first non-loading reply only, handles it on the main thread and disposes
        // with the activity scope. The current position is set only if a home's homeId equals the
        // chosen space id. Errors are only logged.
        positions.startWatchPositionTable(true)
            .filter { !it.isLoading }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({ reply ->
                reply.data?.firstOrNull { it.homeId == chosen }?.let { positions.setCurrentPosition(it, null) {} }
            }, { Logs.e("home table not loaded: ${it.message}") })
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.app_activity_main
    }

    private fun initObserver() {

    }

    private fun initFragments(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // Fresh start: all four fragments are created, and loadMultipleRootFragment adds them
            // to nav_host_fragment, showing TAB_PLUGIN and keeping the others hidden.
            fragments[TAB_DEVICE_LIST] =
                DeviceListFragment() // DeviceList Tab
            fragments[TAB_PLUGIN] = PluginFragment() // Plugin Tab
            fragments[TAB_COMMUNITY] = com.evririo.aqaralife.main.tab.CommunityFragment.newInstance() // Community Tab
            fragments[TAB_PROFILE] = com.evririo.aqaralife.main.tab.ProfileFragment() // Profile Tab

            // 首屏显示 Plugin tab
            loadMultipleRootFragment(
                R.id.nav_host_fragment, TAB_PLUGIN,
                fragments[TAB_PLUGIN] as ISupportFragment,
                fragments[TAB_DEVICE_LIST] as ISupportFragment,
                fragments[TAB_COMMUNITY] as ISupportFragment,
                fragments[TAB_PROFILE] as ISupportFragment
            )
        } else {
            // 重新初始化 fragments（系统回收后）
            fragments[TAB_DEVICE_LIST] =
                findFragment(DeviceListFragment::class.java)
            // After recreation the fragment manager already holds the instances, so they are
            // looked up by class rather than recreated. A lookup that finds nothing leaves a null,
            // which makes switchTab stop early.
            fragments[TAB_PLUGIN] =
                findFragment(PluginFragment::class.java)
            fragments[TAB_COMMUNITY] =
                findFragment(com.evririo.aqaralife.main.tab.CommunityFragment::class.java)
            fragments[TAB_PROFILE] =
                findFragment(com.evririo.aqaralife.main.tab.ProfileFragment::class.java)
        }
    }

    /**
     * 初始化底部导航栏点击事件
     * 使用 DslTabLayout observeIndexChange + setCurrentItem 设计。
     */
    private fun initBottomNav() {
        bottomNav.setDrawIndicator(false)
        // newIndex is a position in the bar and is used as an index into tabViews. The id of that
        // view is then mapped back to the logical tab, so the bar's child order and the tabViews
        // order must agree.
        bottomNav.observeIndexChange { _, newIndex, _, selected ->
            if (selected && newIndex >= 0 && newIndex < tabViews.size) {
                val tabIndex = viewIdToTabIndex[tabViews[newIndex].id]
                if (tabIndex != null) {
                    switchTab(tabIndex)
                }
            }
        }
    }

    /**
     * 切换 tab。
     */
    private fun switchTab(tabIndex: Int) {
        // Styling comes first so that even a reselect, or a call where the index was already set,
        // redraws the selected state.
        updateTabSelection(tabIndex)
        if (tabIndex == currentTabIndex) return

        // Either fragment being null (for example not found after recreation) aborts without
        // changing currentTabIndex.
        val fromFragment = fragments[currentTabIndex] ?: return
        val toFragment = fragments[tabIndex] ?: return
        showHideFragment(toFragment, fromFragment)
        currentTabIndex = tabIndex
    }

    /**
     * 更新 Tab 选中状态。
     */
    private fun updateTabSelection(tabIndex: Int) {
        // Reverse lookup, e.g. tabIndex TAB_COMMUNITY (2) finds tabViews position 2
        // (tab_community), and the bar moves there without animation.
        val targetIndex = tabViews.indexOfFirst { viewIdToTabIndex[it.id] == tabIndex }
        if (targetIndex >= 0) {
            bottomNav.setCurrentItem(targetIndex, false)
        }
        val selectedColor = ContextCompat.getColor(this, R.color.color_bottomvar_selected)
        val normalColor = ContextCompat.getColor(this, R.color.color_bottomvar_normal)
        for (i in tabViews.indices) {
            val view = tabViews[i]
            // Selection is decided by mapped id, not by position, so each tab gets the background,
            // icon tint and text colour that match its own state.
            val isSelected = viewIdToTabIndex[view.id] == tabIndex
            view.isSelected = isSelected
            view.setBackgroundResource(
                if (isSelected) R.drawable.app_bg_bottomvar_selected
                else R.drawable.app_bg_bottomvar_normal
            )
            val color = if (isSelected) selectedColor else normalColor
            tabIconViews[i].imageTintList = ColorStateList.valueOf(color)
            tabTextViews[i].setTextColor(color)
        }
    }

    /**
     * 处理返回键
     */
    @Override
    override fun onBackPressedSupport() {
        val currentTime = System.currentTimeMillis()
        // Example: first press at 10000 ms gives 10000 - 0 ≥ 2000, so a toast appears and 10000 is
        // stored. A press at 11500 gives 1500 < 2000, so the base back handling runs.
        if (currentTime - lastBackPressTime < BACK_PRESS_INTERVAL) {
            // 两次按键间隔小于2秒，执行父类的返回逻辑
            super.onBackPressedSupport()
        } else {
            // 第一次按返回键或者超过2秒，显示提示
            lastBackPressTime = currentTime
            Toast.makeText(
                this, getString(R.string.common_press_again_to_exit_program),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * 配置变化时通知沉浸式 Fragment
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Null slots and non-immersion fragments are skipped, because the `is` check is false for
        // them.
        for (fragment in fragments) {
            if (fragment is SimpleImmersionFragment) {
                fragment.onConfigurationChanged(configuration)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 让arouter对activity中的参数进行注入
        ARouter.getInstance().inject(this)
        // The ARouter inject happens before super.onCreate, so routed parameters are set before
        // the base class's creation steps run.
        super.onCreate(savedInstanceState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // currentTabIndex is set before switching, so switchTab's equality check stops after
        // restyling. The restored fragments keep their own shown or hidden state.
        currentTabIndex = savedInstanceState.getInt(STATE_CURRENT_TAB, TAB_PLUGIN)
        switchToTab(currentTabIndex)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the logical tab index is saved. The fragments themselves are restored by the
        // fragment manager.
        outState.putInt(STATE_CURRENT_TAB, currentTabIndex)
    }

    /**
     * 切换到指定 Tab。
     */
    fun switchToTab(tabIndex: Int) {
        // Valid range is 0 to TAB_COUNT - 1. Anything else is a no-op, so callers passing intent
        // extras cannot index outside fragments.
        if (tabIndex < 0 || tabIndex >= TAB_COUNT) {
            return
        }
        switchTab(tabIndex)
    }
}
