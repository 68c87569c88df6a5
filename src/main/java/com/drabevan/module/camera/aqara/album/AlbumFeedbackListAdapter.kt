/*
 * Shows a list of ItemEntity rows through two item providers, picking each row's provider from the
 * entity's type field and treating type 1 rows as sticky headers. Entering or leaving select mode
 * sets the flag on the type provider only, then rebinds every row with a "mode" payload.
 */
package com.drabevan.module.camera.aqara.album

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.ui.adapter.StickyHeaders

class AlbumFeedbackListAdapter(
    onItemClick: ((ItemEntity<*>, Int, Boolean) -> Unit)?,
    onDataChanged: ((ItemEntity<*>, Int) -> Unit)?
) : BaseProviderMultiAdapter<ItemEntity<*>>(), StickyHeaders, LoadMoreModule {
    val albumFeedbackTypeItemProvider = AlbumFeedbackTypeItemProvider(onItemClick, onDataChanged)
    val albumFeedbackDescItemProvider = AlbumFeedbackDescItemProvider(onItemClick, onDataChanged)

    init {
        addItemProvider(albumFeedbackTypeItemProvider)
        addItemProvider(albumFeedbackDescItemProvider)
    }

    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int {
        return data[position].type
    }

    /**
     * The bounds check runs first, so a position at or past data.size returns false and never
     * reaches getItem.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return position < data.size && getItem(position).type == 1
    }

    fun notifyChangeToSelectMode(selectMode: Boolean) {
        albumFeedbackTypeItemProvider.showSelectView(selectMode)
        // The "mode" payload sends each row down the partial convert path, which refreshes only
        // the checkbox's enabled state.
        notifyItemRangeChanged(0, itemCount, "mode")
    }
}
