/*
 * Multi-type adapter for the video list. Rows flagged isTitle are sticky headers drawn by the
 * title provider; all other rows use the item provider. Select mode is a flag held by both
 * providers, so switching it rebinds every row.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import com.drabevan.module.camera.ui.adapter.StickyHeaders

class UBoxVideoAdapter(onItemClick: (Video, Int, Boolean) -> Unit) :
    BaseProviderMultiAdapter<Video>(), StickyHeaders, LoadMoreModule {
    companion object {
        const val TITLE_TYPE = 0
        const val ITEM_TYPE = 1
    }

    private val uBoxItemProvider = UBoxItemProvider(onItemClick)
    /**
     * Headers get no click callback; only item rows report taps.
     */
    private val uBoxGroupTitleItemProvider = UBoxGroupTitleItemProvider(null)

    init {
        addItemProvider(uBoxItemProvider)
        addItemProvider(uBoxGroupTitleItemProvider)
    }

    override fun getItemType(data: List<Video>, position: Int): Int {
        return if (data[position].run { this.isTitle }) TITLE_TYPE else ITEM_TYPE
    }

    override fun isStickyHeader(position: Int): Boolean {
        // Positions at or past data.size, such as extra footer rows, are never headers.
        return if (position < data.size) getItem(position).run { this.isTitle } else false
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyChangeToSelectMode(selectMode:Boolean) {
        uBoxItemProvider.showSelectView(selectMode)
        uBoxGroupTitleItemProvider.showSelectView(selectMode)
        // A full refresh is needed because checkbox visibility is set only in full binds, not in
        // "select" payload binds.
        notifyDataSetChanged()
    }
}
