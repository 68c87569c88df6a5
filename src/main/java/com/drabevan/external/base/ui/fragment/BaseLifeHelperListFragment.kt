/*
 * Provides a dark-mode list fragment whose rows live in mShowItems. The parent loads that list
 * into the adapter through getData. Subclasses fill the list and implement itemClickListener,
 * which only receives taps that pass the spacer and double-click filters. showEmpty reads the view
 * model's startIndex to choose between the empty state and the success state.
 */
package com.drabevan.external.base.ui.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.base.ui.adapter.LifeHelperAdapter
import com.drabevan.external.base.viewmodel.BaseLifeHelperViewModel
import com.drabevan.external.model.entity.CommonRvSpaceBean
import com.drabevan.external.model.entity.RecycleActionBean
import com.drabevan.external.utils.CommonUtils

abstract class BaseLifeHelperListFragment : LifeHelperListFragment() {

    /**
     * This is the same list instance the adapter receives through getData, so subclasses change
     * the shown rows by mutating it in place; onDestroy clears it.
     */
    val mShowItems: MutableList<Any> = mutableListOf()

    override fun getData(): MutableList<Any> {
        return mShowItems
    }

    // Only the first page shows the empty state; later empty pages just show success.
    override fun showEmpty() {
        val viewModel = getViewModel()
        // Without a BaseLifeHelperViewModel there is no startIndex to check, so the base empty
        // state is shown.
        if (viewModel != null && viewModel is BaseLifeHelperViewModel) {
            val startIndex = viewModel.startIndex
            if (startIndex == 0) {
                super.showEmpty()
            } else {
                showSuccess()
            }
        } else {
            super.showEmpty()
        }
    }

    abstract fun itemClickListener(adapter: BaseQuickAdapter<*, *>, item: RecycleActionBean, position: Int)

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> {
        // Each call builds a new adapter and stores it in mAdapter, which the parent's
        // onEnterAnimationEnd later reads.
        mAdapter = LifeHelperAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as RecycleActionBean
                if ((item !is CommonRvSpaceBean) && !CommonUtils.isDoubleClick(this@BaseLifeHelperListFragment)) {
                    itemClickListener(adapter, item, position)
                }
            }
        }
        mRecyclerView.setAdapter(mAdapter)
        return mAdapter
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        mShowItems.clear()
    }
}
