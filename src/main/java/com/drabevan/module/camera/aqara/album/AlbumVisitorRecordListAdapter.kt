/*
 * Multi-type adapter for album records with sticky group headers. Each item's type picks one of
 * two providers, one for content rows and one for group titles. Select mode is switched on both
 * providers together, and then every row is rebound.
 */
package com.drabevan.module.camera.aqara.album

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.ui.adapter.StickyHeaders

class AlbumVisitorRecordListAdapter(
    albumViewModel: AlbumViewModel,
    onItemClick: Function3<ItemEntity<*>, Int, Boolean, Unit>
) : BaseProviderMultiAdapter<ItemEntity<*>>(), StickyHeaders, LoadMoreModule {
    private val albumContentItemProvider: AlbumContentItemProvider2
    private val albumGroupTitleItemProvider = AlbumGroupTitleItemProvider2(null)
    override fun getItemType(list: List<ItemEntity<*>>, i: Int): Int {
        return list.get(i).type
    }

    override fun isStickyHeader(i: Int): Boolean {
        // Only type-1 items stick; the bounds check keeps positions past the data, such as a
        // load-more footer, from reaching getItem.
        return i < data.size && (getItem(i) as ItemEntity<*>).type == 1
    }

    fun notifyChangeToSelectMode(z: Boolean) {
        albumContentItemProvider.showSelectView(z)
        albumGroupTitleItemProvider.showSelectView(z)
        // Rebinds every row with a "mode" payload after both providers have switched.
        notifyItemRangeChanged(0, getItemCount(), "mode")
    }

    init {
        albumContentItemProvider = AlbumContentItemProvider2(albumViewModel, onItemClick)
        addItemProvider(albumContentItemProvider)
        addItemProvider(albumGroupTitleItemProvider)
    }
}
