/*
 * Multi-type list adapter for local videos, in which each entity's own type field picks the
 * provider that draws it. The group title provider and LocalVideoItemProvider are both registered
 * at construction. Rows of type 1 are the titles and also serve as sticky headers. Select mode and
 * select-all change state and then rebind the whole list.
 */
package com.drabevan.module.camera.aqara.album

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.ui.adapter.StickyHeaders

class LocalVideoListAdapter(onItemClick: ((entity: ItemEntity<*>, position: Int, isSelectView : Boolean) -> Unit)) : BaseProviderMultiAdapter<ItemEntity<*>>(), StickyHeaders, LoadMoreModule {
    /**
     * Kept as a field so notifyChangeToSelectMode reaches the same instance that init registers.
     */
    val localVideoItemProvider: LocalVideoItemProvider = LocalVideoItemProvider(onItemClick)

    init {
        addItemProvider(VidoeGroupTitleItemProvider(null))
        addItemProvider(localVideoItemProvider)
    }

    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int {
        return data[position].type
    }

    override fun isStickyHeader(position: Int): Boolean {
        // Positions past the end of data are never headers, which guards getItem against going out
        // of range.
        if (position >= data.size) return false
        // type 1 is a group title row
        return getItem(position).type == 1
    }

    fun notifyChangeToSelectMode(selectMode: Boolean) {
        // Switches the shared provider's mode; the full rebind below makes every visible row pick
        // it up.
        localVideoItemProvider.showSelectView(selectMode)
        notifyDataSetChanged()
    }



    fun selectedAll(isAll : Boolean){
        // Sets isSelected on every entity, title rows included; the list that map returns is not
        // used.
        data.map { it.isSelected = isAll }
        notifyDataSetChanged()
    }
}
