/*
 * Multi-type album list adapter that routes each row by its entity type to a content provider or a
 * date title provider. It marks title rows as sticky headers and switches both providers into or
 * out of select mode together.
 */
package com.drabevan.module.camera.aqara.album

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.model.repository.DeviceModelConstants
import com.drabevan.module.camera.ui.adapter.StickyHeaders

class AlbumListAdapter(
    isGrouped: Boolean,
    model: String,
    onItemClick: (t: ItemEntity<*>, position: Int, selected: Boolean) -> Unit
) : BaseProviderMultiAdapter<ItemEntity<*>>(), StickyHeaders, LoadMoreModule {

    private var albumContentItemProvider: AlbumSelectableItemProvider

    private var albumGroupTitleItemProvider: AlbumGroupTitleItemProvider

    init {
        albumGroupTitleItemProvider = AlbumGroupTitleItemProvider(null)
        // Lock models get their own content provider; other models get one that knows whether the
        // list is grouped.
        albumContentItemProvider  =
            if (DeviceModelConstants.isLockModel(model)) {
                LockAlbumContentItemProvider(model, onItemClick)
            } else {
                AlbumContentItemProvider(isGrouped, onItemClick)
            }

        addItemProvider(albumContentItemProvider)
        addItemProvider(albumGroupTitleItemProvider)
    }

    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int {
        return data[position].type
    }

    override fun isStickyHeader(position: Int): Boolean {
        // The bound check stops positions past the data list from being read as items.
        return position < data.size && getItem(position).type == 1
    }

    fun notifyChangeToSelectMode(selectMode: Boolean) {
        albumContentItemProvider.showSelectView(selectMode)
        albumGroupTitleItemProvider.showSelectView(selectMode)
        // The "mode" payload rebinds every row for the new mode.
        notifyItemRangeChanged(0, itemCount, "mode")
    }

}
