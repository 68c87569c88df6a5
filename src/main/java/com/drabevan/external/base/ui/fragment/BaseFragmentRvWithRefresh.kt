/*
 * Sets up a refreshable list page in onViewCreated and forwards pull-to-refresh and load-more to
 * the view model, whose loadMoreComplete and loadMoreEnd signals drive the adapter's load-more
 * footer. The two flags track a request in flight; showSuccess, showNetError and showEmpty stop
 * the refresh indicator, which also clears the manual-refresh flag. Subclasses must supply
 * getAdapter, and may change the layout manager, the divider and the two enable switches.
 */
package com.drabevan.external.base.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.decoration.DividerItemDecoration
import com.drabevan.external.R
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel

/**
 * A list page: the layout's `rv_items` list shows getAdapter(), its `swipe_refresh_layout` pulls
 * to refresh, and an adapter with the load-more module pages on; both go to getViewModel().
 */
abstract class BaseFragmentRvWithRefresh : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    lateinit var mRecyclerView: RecyclerView
    /**
     * Null when the layout has no swipe_refresh_layout; every refresh call then does nothing.
     */
    var mRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Set only when the adapter implements LoadMoreModule.
     */
    var mLoadMoreModule: BaseLoadMoreModule? = null
    // true from a load-more request until the page (or its failure) arrives; pages clear it
    var mIsLoadingMore = false
    // true from a pulled refresh until the refresh indicator stops
    var mIsManualRefreshing = false

    abstract fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder>

    open fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext())

    /**
     * With no view model, refresh and load more only set their flags and nothing is observed.
     */
    open fun getViewModel(): BaseRefreshViewModel? = null

    open fun isEnableRefresh(): Boolean = true

    open fun isEnableLoadMore(): Boolean = false

    open fun getDefaultDividerItemDecoration(): DividerItemDecoration? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mRecyclerView = view.findViewById(R.id.rv_items)
        mRecyclerView.layoutManager = getLayoutManager()
        getDefaultDividerItemDecoration()?.let { mRecyclerView.addItemDecoration(it) }
        val adapter = getAdapter()
        mRecyclerView.adapter = adapter
        mRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        mRefreshLayout?.setOnRefreshListener(this)
        // The enable switches are read once here; later changes go through updateRefreshEnable and
        // updateLoadMoreEnable.
        updateRefreshEnable(isEnableRefresh())
        if (adapter is LoadMoreModule) {
            mLoadMoreModule = adapter.loadMoreModule.apply { setOnLoadMoreListener { loadMore() } }
            updateLoadMoreEnable(isEnableLoadMore())
        }
        // Runs after the list, adapter and refresh listener exist, so whatever the base class does
        // in onViewCreated runs with them already set.
        super.onViewCreated(view, savedInstanceState)
        getViewModel()?.let { vm ->
            vm.loadMoreComplete.observe(viewLifecycleOwner) { mLoadMoreModule?.loadMoreComplete() }
            vm.loadMoreEnd.observe(viewLifecycleOwner) { mLoadMoreModule?.loadMoreEnd() }
        }
    }

    fun updateRefreshEnable(enable: Boolean) {
        mRefreshLayout?.isEnabled = enable
    }

    fun updateLoadMoreEnable(enable: Boolean) {
        mLoadMoreModule?.isEnableLoadMore = enable
    }

    fun updateRefreshingState(refreshing: Boolean) {
        mRefreshLayout?.isRefreshing = refreshing
        // Only stopping clears the manual flag; starting the indicator in code does not set it.
        if (!refreshing) mIsManualRefreshing = false
    }

    override fun onRefresh() {
        mIsManualRefreshing = true
        getViewModel()?.refresh()
    }

    open fun loadMore() {
        mIsLoadingMore = true
        getViewModel()?.loadMore()
    }

    override fun showSuccess(content: String?) {
        super.showSuccess(content)
        updateRefreshingState(false)
    }

    override fun showNetError(content: String?) {
        super.showNetError(content)
        updateRefreshingState(false)
    }

    override fun showEmpty() {
        super.showEmpty()
        updateRefreshingState(false)
    }
}
