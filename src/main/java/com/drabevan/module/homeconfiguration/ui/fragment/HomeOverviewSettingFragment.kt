/*
 * Shows device panel cards grouped by category, with a ViewPager2 paging through the categories
 * and a TabLayout, linked to it by TabLayoutMediator, showing each category title from the
 * application-scoped HomeStatisticsViewModel. Card data comes from that shared view model's cached
 * panel entities or, when the cache is null or empty, from a paged query in the fragment's own
 * HomeCardListViewModel. Each result is copied into originData, handed to the shared view model,
 * and re-filtered with filterCategory. The pager is refreshed when the shared fragment-change
 * LiveData emits true, or directly from onSupportVisible when cached entities already exist.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.HomeMainActivity
import com.drabevan.module.homeconfiguration.ui.adapter.HomeOverviewSettingPagerAdapter
import com.drabevan.module.homeconfiguration.utils.applicationViewModels
import com.drabevan.module.homeconfiguration.viewmodel.HomeCardListViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomeStatisticsViewModel

@Route(path = "/homepage/overview_setting_fragment")
class HomeOverviewSettingFragment : HomeBaseFragment() {
    private var vpCards: ViewPager2? = null
    private var tabCategory: TabLayout? = null
    private val homeCardViewModel: HomeCardListViewModel by viewModels()
    private val globalStatisticsViewModel: HomeStatisticsViewModel by applicationViewModels()
    private var vpCardAdapter: HomeOverviewSettingPagerAdapter? = null
    /**
     * Category to open first, read from the arguments; it is set to null once matched, so later
     * refreshes leave the user's tab alone.
     */
    private var currentCategory: String? = null

    /**
     * Working copy of the panel entities, refilled from the cache at observer setup and again on
     * each card-list result.
     */
    private val originData: MutableList<PanelBoardEntity> =
        mutableListOf()

    override fun getResLayoutId(): Int = R.layout.home_overview_setting_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both views must be bound here, before initVP and initObserver read these fields.
        tabCategory = this.view?.findViewById<View>(R.id.tab_category) as TabLayout
        vpCards = this.view?.findViewById<View>(R.id.vp_cards) as ViewPager2
        currentCategory = arguments?.getString(CURRENT_CATEGORY_EXTRA)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressedSupport()
        }
        initVP()
        initObserver()
    }

    private fun initVP() {
        // The adapter starts empty, and refreshAdapter later fills it with the shared view model's
        // device categories.
        vpCardAdapter = HomeOverviewSettingPagerAdapter(this, arrayListOf())
        vpCards?.adapter = vpCardAdapter
        // Each tab's custom view has two children, the first shown when unselected and the second
        // when selected; INVISIBLE keeps the hidden one's space, so the tab width does not change.
        tabCategory?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val cl = it.customView as ViewGroup
                    cl.getChildAt(0).visibility = View.INVISIBLE
                    cl.getChildAt(1).visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    val cl = it.customView as ViewGroup
                    cl.getChildAt(0).visibility = View.VISIBLE
                    cl.getChildAt(1).visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        }
        )
        // Builds one tab per adapter page, putting the title at that position into both text
        // views, so getTitle must have at least as many entries as the adapter has pages.
        tabCategory?.let { tabLayout ->
            vpCards?.let { viewPager2 ->
                TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                    val view =
                        LayoutInflater.from(context)
                            .inflate(R.layout.card_tab_copy, null, false)
                    view.findViewById<TextView>(R.id.tv1).text =
                        globalStatisticsViewModel.getTitle()[position]
                    view.findViewById<TextView>(R.id.tv2).text =
                        globalStatisticsViewModel.getTitle()[position]
                    tab.customView = view
                }.attach()
            }
        }

    }

    private fun initObserver() {
        // Re-runs the category filter whenever an "overview_set_usage" event arrives while the
        // view exists.
        LiveEventBus.get<Any>("overview_set_usage").observe(viewLifecycleOwner) {
            globalStatisticsViewModel.filterCategory()
        }
        // Set to false before observing, because the view model outlives this fragment and a
        // leftover true would otherwise trigger an immediate refresh.
        globalStatisticsViewModel.getFragmentChangeLiveData().value = false
        globalStatisticsViewModel.getFragmentChangeLiveData().observe(viewLifecycleOwner) {
            if (it) {
                refreshAdapter()
            }
        }
        //更新数据
        originData.clear()
        // Seeds from the cache, using an empty list when it is null.
        originData.addAll(globalStatisticsViewModel.getPanelEntities() ?: mutableListOf())
        globalStatisticsViewModel.getCategoryName(originData)
        // On a successful fetch, the fetched list replaces originData, goes to the shared view
        // model as statistics, and the filter is run again.
        homeCardViewModel.cardList.handleResult({
            originData.clear()
            originData.addAll(it)
            addStatistics(it)
            globalStatisticsViewModel.filterCategory()
        })
        // Filters the cached data at once rather than waiting for a fetch.
        globalStatisticsViewModel.filterCategory()
    }

    /**
     * At its only call site, list and originData hold the same items, so config data and category
     * names come from the same list.
     */
    private fun addStatistics(list: List<PanelBoardEntity>) {

        globalStatisticsViewModel.getAllDeviceConfigData(list)
        globalStatisticsViewModel.getCategoryName(originData)
        return
    }

    private fun refreshAdapter() {
        vpCardAdapter?.setNewData(globalStatisticsViewModel.getDeviceCategory())
        vpCardAdapter?.notifyDataSetChanged()
        // With currentCategory "B" and categories [A, B, C], the match is index 1, so after 500 ms
        // the tab strip scrolls to 1 and the pager jumps there without animation; return@tab stops
        // at the first match.
        currentCategory?.let { cate ->
           run tab@ {
                globalStatisticsViewModel.getDeviceCategory().forEachIndexed { index, deviceCategoryEntity ->
                    if (deviceCategoryEntity.category == cate) {
                        currentCategory = null
                        tabCategory?.postDelayed({
                            tabCategory?.setScrollPosition(index, 0f, true, true)
                            vpCards?.setCurrentItem(index, false)
                        }, 500)
                        return@tab
                    }
                }
            }
        }
    }

    private fun getAllCard() {
        // Queries the server only when nothing is cached, and otherwise refreshes straight from
        // the cache; this runs every time the fragment becomes visible.
        if(globalStatisticsViewModel.getPanelEntities().isNullOrEmpty()){
            homeCardViewModel.queryCardListByPaging(
                Group.DEVICE_ENDPOINT_PANEL.typeName,
                positionId
            )
        }else{
            refreshAdapter()
        }
    }

    companion object {
        const val CURRENT_CATEGORY_EXTRA = "current_category_extra"

        /**
         * The category, which may be null, is stored in the arguments, where onViewCreated reads
         * it back.
         */
        @JvmStatic
        fun newInstance(currentCategory: String? = null) =
            HomeOverviewSettingFragment().apply {
                arguments = Bundle().apply {
                    putString(CURRENT_CATEGORY_EXTRA, currentCategory)
                        }
            }
    }

    override fun onBackPressedSupport(): Boolean {
        finishPage()
        // Always reports the back press as handled.
        return true
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        getAllCard()
    }

    private fun finishPage() {
        // On HD layouts it pops when more than one back-stack entry exists and otherwise finishes
        // the activity. Elsewhere it finishes a HomeMainActivity host, or removes only this
        // fragment at once, even after state is saved.
        if (isHD()) {
            activity?.let {
                if (it.supportFragmentManager.backStackEntryCount > 1) {
                    val leftContainer = (context as FragmentActivity)
                    pop()
                } else {
                    it.finish()
                }
            }
        } else {
            (context as FragmentActivity).let {
                if (it is HomeMainActivity) {
                    activity?.finish()
                } else {
                    it.supportFragmentManager.beginTransaction().remove(this)
                        .commitNowAllowingStateLoss()
                }

            }

        }
    }


    override fun onDestroyView() {
        // Restores light status-bar text and detaches the adapter and tab listeners so the pager
        // and tabs drop their references before the view goes away.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        vpCardAdapter = null
        vpCards?.adapter = null
        vpCards = null
        tabCategory?.clearOnTabSelectedListeners()
        tabCategory = null
        super.onDestroyView()
    }
}
