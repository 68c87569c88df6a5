/*
 * Supplies the load-more footer for a BaseQuickAdapter list. One layout is inflated as the footer
 * root, and each load state (loading, complete, end, fail) is shown by returning a different child
 * of that root, which the base class toggles by state.
 */
package com.drabevan.external.base.ui

import com.drabevan.external.R
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NoTipsLoadMoreView : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View {
        // All four state views must exist in this layout, because each getter below looks its view
        // up in the holder of this inflated root.
        return parent.getItemView(R.layout.base_quick_view_load_more)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

}
