/*
 * Multi-type adapter with load-more and drag support. It registers a spacer/header provider (type
 * 2), a LifeHelperProvider built with the click listener, and a common-cell provider (type 1),
 * then picks each row's provider by matching its item type.
 */
package com.drabevan.external.base.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.external.model.entity.RecycleActionBean

open class LifeHelperAdapter(val mOnRightClickListener: View.OnClickListener? = null)
    : BaseProviderMultiAdapter<Any>(),
    LoadMoreModule,
    DraggableModule{

    init {
        addItemProvider(CommonRvSpaceBeanProvider())
        addItemProvider(LifeHelperProvider(mOnRightClickListener))
        addItemProvider(CommonCellProvider())
        setDiffCallback(CommonDiffCallback())
    }

    override fun getItemType(
        data: List<Any>,
        position: Int
    ): Int {
        // Items that are not a RecycleActionBean get type 0.
        return (data[position] as? RecycleActionBean)?.itemType ?: 0
    }


}
