/*
 * Base class for album rows that have a selection checkbox. A full bind sets the check state, the
 * visibility and a row click handler. A bind with a "select" or "mode" payload refreshes only the
 * check state or only the visibility. When the checkbox changes, onCheckedChanged writes the new
 * state back to the item's isSelected, finding the row through the view holder stored in the
 * checkbox tag.
 */
package com.drabevan.module.camera.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.ItemEntity

abstract class SelectableItemProvider(
    var onItemClick: ((item: ItemEntity<*>, position: Int, selectMode: Boolean) -> Unit)?
) : BaseItemProvider<ItemEntity<*>>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * This flag is shared by every row this provider binds; setting it changes rows only when they
     * are next bound, for example with a "mode" payload.
     */
    var selectable: Boolean = false

    override fun convert(
        helper: BaseViewHolder,
        data: ItemEntity<*>,
        payloads: List<Any>
    ) {
        // A non-empty payload that holds neither key leaves the row untouched.
        if (payloads.isNotEmpty()) {
            if (payloads.contains("select")) {
                updateCheckBoxCheckStatus(helper, data)
            }
            if (payloads.contains("mode")) {
                updateCheckBoxVisualStatus(helper, data)
            }
        } else {
            convert(helper, data)
        }
    }

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        val checkBox = helper.getView<CheckBox>(R.id.cb_select)
        updateCheckBoxCheckStatus(helper, data)
        updateCheckBoxVisualStatus(helper, data)

        helper.itemView.clickWithFilter {
            if (selectable) {
                // In select mode, performClick toggles the box, which goes through
                // onCheckedChanged and updates the item before the callback runs.
                checkBox.performClick()
            }
            onItemClick?.invoke(data, helper.adapterPosition, selectable)
        }

    }

    private fun updateCheckBoxCheckStatus(holder: BaseViewHolder, entity: ItemEntity<*>) {
        val checkBox = holder.getView<CheckBox>(R.id.cb_select)
        // The listener is detached so that restoring the state from data does not write back or
        // spread a group selection.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = entity.isSelected
        if (getAdapter() != null) {
            checkBox.tag = holder
        }
        checkBox.setOnCheckedChangeListener(this)
    }

    private fun updateCheckBoxVisualStatus(holder: BaseViewHolder, entity: ItemEntity<*>) {
        val checkBox = holder.getView<CheckBox>(R.id.cb_select)
        if (selectable) {
            checkBox.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.GONE
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val holder = buttonView.tag
        if (holder is BaseViewHolder) {
            val adapter = getAdapter()
            if (adapter != null) {
                val index = holder.adapterPosition - adapter.headerLayoutCount
                val entity = adapter.getItem(index) as ItemEntity<*>
                entity.isSelected = isChecked
            }
        }
    }

    fun showSelectView(selectable:Boolean){
        this.selectable = selectable
    }
}
