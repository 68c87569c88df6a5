/*
 * Base row provider for a list whose rows carry a checkbox for multi-selection. A subclass
 * supplies the row layout, which must contain the checkbox id used here. The flag selectable
 * decides whether checkboxes are shown and whether tapping a row toggles it. Row taps and checkbox
 * taps write the new state into the entity's isSelected and then call onItemClick. The "select"
 * and "selectMode" payloads let the adapter refresh only the check state or only the checkbox
 * visibility, without a full rebind.
 */
package com.drabevan.module.carmanager.ui.fragment

import android.view.View
import android.widget.CheckBox

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.carmanager.R

abstract class CarSelectableItemProvider(
    val onItemClick: ((view: View, entity: ItemEntity<*>, position: Int, selectMode: Boolean) -> Unit)?
) : BaseItemProvider<ItemEntity<*>>() {
    /**
     * Changed only through showSelectView. Rows pick up the change only after the adapter rebinds
     * them, either in full or with the "selectMode" payload.
     */
    var selectable = false
    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>, payloads: List<Any>) {
        // A partial bind applies just the payload parts present. Any other payload, or no payload,
        // falls through to the full convert.
        if (payloads.contains("select") || payloads.contains("selectMode")) {
            if (payloads.contains("select")) {
                updateCheckBoxCheckStatus(helper, data)
            }
            if (payloads.contains("selectMode")){
                val checkBox = helper.getView<CheckBox>(R.id.smart_scene_log_select_status)
                if (selectable){
                    checkBox.visibility = View.VISIBLE
                }else{
                    checkBox.visibility = View.GONE
                }
            }
        } else {
            convert(helper, data)
        }
    }

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        val checkBox = helper.getView<CheckBox>(R.id.smart_scene_log_select_status)
        updateCheckBoxCheckStatus(helper, data)
        // The checkbox has already toggled itself when this runs, so isChecked is the new state
        // copied into the entity.
        checkBox.setOnClickListener {
            // adapterPosition is read at click time rather than bind time, so the right entity is
            // updated even after rows move.
            val dataBean = getData(helper.adapterPosition)
            dataBean?.isSelected = checkBox.isChecked
            onItemClick?.invoke(it, data, helper.adapterPosition, selectable)
        }
        helper.itemView.setOnClickListener {
            // Outside selection mode a row tap changes no state and only reports the click.
            if (selectable) {
                val isSelected = checkBox.isChecked.not()
                val dataBean = getData(helper.adapterPosition)
                dataBean?.isSelected = isSelected
                checkBox.isChecked = isSelected
            }
            onItemClick?.invoke(it, data, helper.adapterPosition, selectable)
        }

        if (selectable) {
            checkBox.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.GONE
        }
    }

    private fun updateCheckBoxCheckStatus(holder: BaseViewHolder, entity: ItemEntity<*>) {
        val checkBox = holder.getView<CheckBox>(R.id.smart_scene_log_select_status)
        checkBox.isChecked = entity.isSelected
    }

    /**
     * Returns null when the provider is not attached to an adapter.
     */
    fun getData(pos: Int): ItemEntity<*>? {
        return getAdapter()?.data?.get(pos)
    }

    fun showSelectView(show: Boolean) {
        selectable = show
    }

}
