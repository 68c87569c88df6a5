/*
 * Base for list fragments that have refresh turned off and no view model by default. Rows come
 * from getData and are pushed into mAdapter once the enter animation ends.
 */
package com.drabevan.external.base.ui.fragment

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.base.ui.adapter.LifeHelperAdapter
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import kotlin.properties.Delegates

abstract class LifeHelperListFragment : BaseFragmentRvWithRefresh() {
    /**
     * Reading this before it is assigned throws IllegalStateException, so a subclass's getAdapter
     * must set it before this class's getAdapter or onEnterAnimationEnd reads it.
     */
    var mAdapter: LifeHelperAdapter by Delegates.notNull()
    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> {
        return mAdapter
    }

    override fun getViewModel(): BaseRefreshViewModel? {
        return null
    }

    override fun isEnableRefresh(): Boolean {
        return false
    }

    abstract fun getData(): MutableList<Any>

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        mAdapter.setNewData(getData())
    }
}
