/*
 * Picks one of three row layouts for each address entry. The location flag is checked before the
 * title flag, so an entry flagged as both shows as a location row. The providers registered in
 * init are chosen by the type number returned here.
 */
package com.drabevan.module.position.ui.adpater

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.drabevan.module.position.model.entity.result.AddressInfo

class AddressAdapter(onItemClick: (AddressInfo) -> Unit) :BaseProviderMultiAdapter<AddressInfo>() {

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_ITEM = 2
        const val TYPE_LOCATION = 3
    }
    init {
        addItemProvider(StickyTitleProvider())
        addItemProvider(LocationProvider(onItemClick))
        addItemProvider(AddressProvider(onItemClick))
    }

    /**
     * An entry with neither flag set becomes a plain address row (TYPE_ITEM).
     */
    override fun getItemType(data: List<AddressInfo>, position: Int): Int {
        val info =data[position]
        return when {
            info.isLocation -> {
                TYPE_LOCATION
            }
            info.isTitle -> {
                TYPE_TITLE
            }
            else -> {
                TYPE_ITEM
            }
        }
    }

}
