/*
 * Shows a load-more list of ItemEntity rows, sending each row to the provider whose view type
 * equals the row's type field; the only provider added here draws device cards and reports switch
 * taps.
 */
package com.drabevan.module.camera.component.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.aqara.album.entity.ItemEntity

class AssociateCardListAdapter(onSwitchClickListener: ((item: ItemEntity<*>, position: Int) -> Unit)?) : BaseProviderMultiAdapter<ItemEntity<*>>(),
    LoadMoreModule {

    val cardItemProvider = CardListItemProvider(onSwitchClickListener)

    init {
        addItemProvider(cardItemProvider)
    }

    /**
     * The item's own type field picks its provider, so new row kinds need a provider added in
     * init.
     */
    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int {
        return data[position].type
    }
}
