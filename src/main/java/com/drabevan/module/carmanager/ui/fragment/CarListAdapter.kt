/*
 * List adapter with load-more support that registers a single car content provider and switches
 * that provider in and out of select mode.
 */
package com.drabevan.module.carmanager.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class CarListAdapter(onItemClick: (View, ItemEntity<*>, Int, Boolean) -> Unit) :
    BaseProviderMultiAdapter<ItemEntity<*>>(), LoadMoreModule {

    private var carContentItemProvider: CarSelectableItemProvider = CarContentItemProvider(onItemClick)

    companion object {
        val TAG: String = CarListAdapter::class.java.simpleName
        const val selectModePayload = "selectMode"
        const val selectedPayload = "select"
    }

    init {
        addItemProvider(carContentItemProvider)
    }

    /**
     * The view type is the item's own type; only type 0 matches the registered provider.
     */
    override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int {
        return data[position].type
    }

    fun notifyChangeToSelectMode(selectMode: Boolean) {
        carContentItemProvider.showSelectView(selectMode)
        // Passing selectModePayload marks every row as a partial change rather than a plain full
        // rebind.
        notifyItemRangeChanged(0, itemCount, selectModePayload)
    }

}
