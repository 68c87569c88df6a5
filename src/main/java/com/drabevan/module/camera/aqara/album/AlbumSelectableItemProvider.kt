/*
 * Binds album list items that carry a selection checkbox and keeps each item's isSelected flag in
 * step with that checkbox. A full bind sets the check state, the checkbox visibility and the row
 * click handler. A partial bind refreshes only the check state for a "select" payload, or only the
 * visibility for a "mode" payload. When the checkbox changes, the listener finds its row through
 * the view holder stored in the checkbox tag.
 */
package com.drabevan.module.camera.aqara.album

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.ItemEntity

abstract class AlbumSelectableItemProvider(val onItemClick: ((ItemEntity<*>, Int, Boolean) -> Unit)?) :
    BaseItemProvider<ItemEntity<*>>(), CompoundButton.OnCheckedChangeListener {
    /**
     * Read only at bind time and in the click handler, so changing it does not redraw existing
     * rows; the adapter must rebind them, for example with a "mode" payload.
     */
    var selectable: Boolean = false

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads.contains("select")) {
                updateCheckBoxCheckStatus(data, helper)
            }
            if (payloads.contains("mode")) {
                updateCheckBoxVisualStatus(data, helper)
            }
        } else {
            convert(helper, data)
        }
    }

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        val cbSelect = helper.getView<CheckBox>(R.id.cb_select)
        updateCheckBoxCheckStatus(data, helper)
        updateCheckBoxVisualStatus(data, helper)
        helper.itemView.clickWithFilter {
            if (selectable) {
                // performClick toggles the checkbox, which runs onCheckedChanged right away, so
                // the item's isSelected is already updated when onItemClick runs.
                cbSelect.performClick()
            }
            onItemClick?.invoke(data, helper.adapterPosition, selectable)
        }
    }

    private fun updateCheckBoxCheckStatus(item: ItemEntity<*>, helper: BaseViewHolder) {
        val cbSelect = helper.getView<CheckBox>(R.id.cb_select)

        // The listener is detached so that setting isChecked here does not call onCheckedChanged
        // and write the value back.
        cbSelect.setOnCheckedChangeListener(null)
        cbSelect.isChecked = item.isSelected
        // Without this tag, onCheckedChanged ignores the change and the item's flag stays as it
        // was.
        if (getAdapter() != null) cbSelect.tag = helper
        cbSelect.setOnCheckedChangeListener(this)
    }

    private fun updateCheckBoxVisualStatus(item: ItemEntity<*>, helper: BaseViewHolder) {
        val cbSelect = helper.getView<CheckBox>(R.id.cb_select)
        cbSelect.visibility = if (selectable) View.VISIBLE else View.GONE
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val tag = buttonView.tag
        if (tag is BaseViewHolder) {
            getAdapter()?.let {
                // adapterPosition counts header rows, so they are subtracted: position 3 with one
                // header maps to item index 2.
                val data = it.getItem(tag.adapterPosition - it.headerLayoutCount)
                data.isSelected = isChecked
            }
        }
    }

    fun showSelectView(show: Boolean) {
        selectable = show
    }
}
