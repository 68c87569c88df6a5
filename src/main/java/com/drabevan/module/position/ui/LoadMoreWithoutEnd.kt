/*
 * Supplies a load-more footer for a BaseRecyclerViewAdapterHelper list, inflating
 * layout_home_realtime_foot and finding each state view by its ID. It keeps the library's handling
 * of the loading, complete and failed states. The end view is hidden, so nothing appears once the
 * list reports that no more items exist.
 */
package com.drabevan.module.position.ui

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.position.R

class LoadMoreWithoutEnd:BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.layout_home_realtime_foot)
    }

    override fun getLoadingView(holder: BaseViewHolder): View{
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

    override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        super.convert(holder, position, loadMoreStatus)
        // super.convert sets each view's visibility for the status first, so hiding the end view
        // here overrides that.
        if (loadMoreStatus== LoadMoreStatus.End){
            getLoadEndView(holder).visibility = View.GONE
        }
    }
}
