/*
 * Supplies a load-more footer whose root view and every state view are plain empty Views made from
 * the parent or holder context, so the list shows no visible loading, complete, end or failure
 * indicator.
 */
package com.drabevan.module.homeconfiguration.utils.refresh

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeEmptyLoadMoreView : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View {
        return View(parent.context)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return View(holder.itemView.context)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return View(holder.itemView.context)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return View(holder.itemView.context)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return View(holder.itemView.context)
    }

}
