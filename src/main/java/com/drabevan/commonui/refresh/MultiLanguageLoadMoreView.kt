/*
 * Supplies the load-more footer for a BaseQuickAdapter list, inflating
 * base_quick_adapter_load_more and returning the child view for each footer state. Each time the
 * loading, end or fail view is fetched, its text is reset from a string resource, so the wording
 * follows the resources of the view's current context. The load-complete view keeps whatever text
 * its layout holds.
 */
package com.drabevan.commonui.refresh

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.R

open class MultiLanguageLoadMoreView : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View {
        return parent.getItemView(R.layout.base_quick_adapter_load_more)
    }

    /**
     * Declared public, which widens the visibility of the overridden base method.
     */
    public override fun getLoadingView(holder: BaseViewHolder): View {
        val view = holder.getView<LinearLayout>(R.id.load_more_loading_view_container)
        val tvLoading = view.findViewById<TextView>(R.id.tv_loading_text)
        // If the layout has no such TextView, the container is returned with its text left as it
        // is.
        if (tvLoading != null) {
            tvLoading.text = tvLoading.context.getString(R.string.commonui_loading)
        }
        return view
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        val view = holder.getView<FrameLayout>(R.id.load_more_load_complete_view)
        val tvComplete = view.findViewById<TextView>(R.id.tv_complete_text)
        return view
    }

    /**
     * Each of the end and fail views is looked up the same way: the container by id, then its
     * TextView, with the text set only when that TextView exists.
     */
    override fun getLoadEndView(holder: BaseViewHolder): View {
        val view = holder.getView<FrameLayout>(R.id.load_more_load_end_view)
        val tvEndText = view.findViewById<TextView>(R.id.tv_end_text)
        if (tvEndText != null) {
            tvEndText.text = tvEndText.context.getString(R.string.commonui_been_end)
        }
        return view
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        val view = holder.getView<FrameLayout>(R.id.load_more_load_fail_view)
        val tvFailText = view.findViewById<TextView>(R.id.tv_retry_text)
        if (tvFailText != null) {
            tvFailText.text = tvFailText.context.getString(R.string.commonui_network_fail)
        }
        return view
    }
}
