/*
 * Scroll listener for the panel list that pauses image loading while the list moves and drags a
 * companion horizontal scroll view along at a fraction of the list's speed. It also starts
 * load-more once the end of the content is within half a screen. isHD() picks the axis: vertical
 * offsets and heights when false, horizontal offsets and widths when true. Offsets come from the
 * FlowLayoutManager, and the load-more state is shared with BaseLoadMoreModule.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.widget.HorizontalScrollView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.utils.layoutmanager.FlowLayoutManager

internal class HomePanelFragmentScrollListener(
    private val hScrollView: HorizontalScrollView?,
    private val flowLayoutManager: FlowLayoutManager,
    private val halfScreenHeight: Int,
    private val fragment: HomePanelFragment,
    private val loadMoreModule: BaseLoadMoreModule,
    private val halfScreenWidth: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Returns early once the fragment is detached or its activity is destroyed, because
        // requireContext and Glide.with need a live host.
        if (fragment.isAdded && fragment.activity != null) {
            val activity = fragment.activity
            if (activity != null && activity.isDestroyed) {
                return
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //停止滚动
                Glide.with(fragment.requireContext()).resumeRequests()
            } else {
                Glide.with(fragment.requireContext()).pauseRequests()
                LiveEventBus
                    .get<Any>("event_new_card_guide")
                    .post("")
            }
            // A fling is cut off as soon as it starts, so the list moves only while being dragged.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                // 惯性滚动时直接停止
                recyclerView.stopScroll()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (hScrollView != null) {
            // Moves the horizontal view by 5% of dx, truncated toward zero: dx 30 gives 1 pixel,
            // dx 19 gives 0.
            hScrollView.scrollBy((dx * 0.05f).toInt(), 0)
        }

        // 加载更多
        if (!isHD()) {
            // Fires within half a screen of the end. With contentHeight 5000, available height
            // 1800 and halfScreenHeight 900, the threshold is 2300, so offset 2250 plus dy 60
            // triggers. view!! requires the fragment view to exist.
            if (flowLayoutManager.scrollOffsetY + dy > flowLayoutManager.contentHeight - flowLayoutManager.getAvailableHeight() - halfScreenHeight) {
                fragment
                    .view!!
                    .findViewById<RecyclerView>(R.id.rvList)
                    .apply {
                        // Loads only from the Complete state and outside a layout pass. The post
                        // defers the load until after the current scroll callback.
                        if (!isComputingLayout && loadMoreModule.loadMoreStatus == LoadMoreStatus.Complete) {
                            recyclerView.post { loadMoreModule.loadMoreToLoading() }
                        }
                    }
            }
        } else {
            if (flowLayoutManager.scrollOffsetX + dx > flowLayoutManager.contentWidth - flowLayoutManager.getAvailableWidth() - halfScreenWidth) {
                fragment
                    .view!!
                    .findViewById<RecyclerView>(R.id.rvList)
                    .apply {
                        if (!isComputingLayout && loadMoreModule.loadMoreStatus == LoadMoreStatus.Complete) {
                            recyclerView.post { loadMoreModule.loadMoreToLoading() }
                        }
                    }
            }
        }
    }

}
