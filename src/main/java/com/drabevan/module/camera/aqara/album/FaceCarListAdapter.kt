/*
 * Multi-type adapter for face and car items, with one content provider built from the optional
 * click callback and payload constants for partial rebinds.
 */
package com.drabevan.module.camera.aqara.album

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.aqara.album.entity.ItemEntity

class FaceCarListAdapter(function: Function2<ItemEntity<*>, Int, Unit>? = null) :
    BaseProviderMultiAdapter<ItemEntity<*>>(), LoadMoreModule {
    private val albumContentItemProvider: AlbumFaceCarContentItemProvider

    override fun getItemType(list: List<ItemEntity<*>>, i: Int): Int {
        return list[i].type
    }

    fun notifyChangeToSelectMode(z: Boolean) {
        // Rebinds all rows with selectModePayload so a bind can tell a mode switch apart from a
        // full bind.
        notifyItemRangeChanged(0, itemCount, selectModePayload)
    }

    companion object {
        val TAG: String = FaceCarListAdapter::class.java.simpleName
        const val selectModePayload = "selectMode"
        const val selectedPayload = "select"
    }

    init {
        albumContentItemProvider = AlbumFaceCarContentItemProvider(function)
        addItemProvider(albumContentItemProvider)
    }
}
