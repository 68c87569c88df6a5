/*
 * Shows a list of panel cards in one of two modes, chosen by the isOverviewPage argument. In home
 * mode it fills the adapter from the fragment-scoped overview view model and re-queries it
 * whenever a "push_refresh_panel" bus event arrives. In overview mode it observes the
 * application-scoped statistics view model, highlights the selected card type and scrolls back to
 * it. Clicking a card records the list's scroll offset in the companion, stores the card type in
 * the statistics view model and posts a HomeAllCardFragment on the "JumpFullFragment" bus. The
 * statistics view model and the companion offset carry the selection and scroll position from one
 * instance to the next.
 */
package com.drabevan.module.homeconfiguration.ui.section

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.ui.adapter.HomeOverviewAdapter
import com.drabevan.module.homeconfiguration.ui.fragment.HomeAllCardFragment
import com.drabevan.module.homeconfiguration.utils.addSpace
import com.drabevan.module.homeconfiguration.utils.applicationViewModels
import com.drabevan.module.homeconfiguration.utils.getScrollToPositionWithOffset
import com.drabevan.module.homeconfiguration.utils.setScrollToPositionWithOffset
import com.drabevan.module.homeconfiguration.utils.extensions.FragmentViewBindingDelegate
import com.drabevan.module.homeconfiguration.utils.extensions.toPx
import com.drabevan.module.homeconfiguration.databinding.HomeSectionOverviewBinding
import com.drabevan.module.homeconfiguration.viewmodel.HomeCardListViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomeOverviewViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomeStatisticsViewModel
import me.yokeyword.fragmentation.ISupportFragment

class HomeOverviewSectionFragment : HomeBaseFragment() {

    companion object {
        // Horizontal offset of the clicked card, restored when the list is shown again
        private var scrollXOffset = 0
        /**
         * The mode travels in the arguments bundle, so it is kept when the fragment is recreated;
         * a missing bundle reads as false, which is home mode.
         */
        fun newInstance(isOverviewPage: Boolean): HomeOverviewSectionFragment {
            return HomeOverviewSectionFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isOverviewPage", isOverviewPage)
                }
            }
        }
    }

    private val isOverviewPage by lazy { arguments?.getBoolean("isOverviewPage") ?: false }
    private val overviewViewModel: HomeOverviewViewModel by viewModels()
    private val cardListViewModel: HomeCardListViewModel by viewModels()
    /**
     * Application-scoped, so the filter mode set on click is still there when another instance of
     * this fragment observes it.
     */
    private val homeStatisticsViewModel: HomeStatisticsViewModel by applicationViewModels()

    val adapter: HomeOverviewAdapter by lazy {
        HomeOverviewAdapter().apply {
            // The click handler passes only the card type on; the position is used just to look
            // that type up in the adapter.
            setOnItemClickListener { _, _, position ->
                val itemType = getItem(position).itemType
                launchDeviceStatisticsPage(itemType)
            }
        }
    }

    private val binding by FragmentViewBindingDelegate(HomeSectionOverviewBinding::class.java)

    override fun getResLayoutId(): Int {
        return R.layout.home_section_overview
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // Home mode registers only the home observers and skips the statistics observer below.
        if (!isOverviewPage) return homePage()
        homeStatisticsViewModel.cardDataListLiveData.observe(this) {
            val list = mutableListOf<PanelBoardEntity>()
            it.forEach { item ->
                if (item.itemType == 8 && !isOverviewPage) {
                    return@forEach
                }
                list.add(item)
            }
            // The selected type comes from the shared view model rather than from this adapter, so
            // the highlight matches the card clicked in the other instance.
            val itemType = homeStatisticsViewModel.getFilterStatisticsMode()
            adapter.apply {
                currentItem = itemType
                setNewInstance(list.toMutableList())
            }
            // For example, with card types [1, 3, 8] and a selected type of 3, index is 1.
            // indexOfFirst gives -1 when no card has that type.
            val index = list.indexOfFirst { itemType == it.itemType }
            // Type 8 scrolls without restoring the saved offset, while any other type also
            // reapplies scrollXOffset.
            if (itemType == 8) {
                binding.overviewList.scrollToPosition(index)
            } else {
                binding.overviewList.setScrollToPositionWithOffset(index, scrollXOffset)
            }
        }
    }

    private fun homePage() {
        overviewViewModel.overviewLiveData.observe(viewLifecycleOwner) {
            adapter.setNewInstance(it.toMutableList())
        }
        LiveEventBus.get("push_refresh_panel", String::class.java).observe(viewLifecycleOwner) {
            // A blank payload falls back to the imported positionId, so an empty event still
            // refreshes the current position.
            val positionId = if (it.isNotBlank()) it else positionId
            overviewViewModel.queryOverviewData(positionId)
        }
    }

    private fun launchDeviceStatisticsPage(itemType: Int) {
        val index = adapter.data.indexOfFirst { itemType == it.itemType }
        // The offset must be read before navigation so that the overview instance can restore the
        // same horizontal position.
        scrollXOffset = binding.overviewList.getScrollToPositionWithOffset(index)
        homeStatisticsViewModel.setFilterStatisticsMode(itemType)
        LiveEventBus.get("JumpFullFragment", ISupportFragment::class.java)
            .post(HomeAllCardFragment.newInstance())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.overviewList.apply {
            adapter = this@HomeOverviewSectionFragment.adapter
            // The 8-unit top and bottom spacing is added only when isHD is false.
            if (!isHD) {
                addSpace(topSpace = 8.toPx(), bottomSpace = 8.toPx())
            }
        }
    }

}
