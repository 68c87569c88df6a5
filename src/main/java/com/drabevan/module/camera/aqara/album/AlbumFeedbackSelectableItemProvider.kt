/*
 * Shared binding for selectable feedback rows: a checkbox is checked when the entity's isSelected
 * flag is set, and enabled when the provider-wide selectable flag is set. A full bind wires click
 * handlers on both the checkbox and the whole row. A payload bind refreshes one of those two
 * states. Callers set the flag with showSelectView, then rebind with a "mode" payload so rows pick
 * it up.
 */
package com.drabevan.module.camera.aqara.album

import android.widget.CheckBox
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.ItemEntity

abstract class AlbumFeedbackSelectableItemProvider constructor(
    onItemClick: ((ItemEntity<*>, Int, Boolean) -> Unit)?,
    onDataChanged: ((ItemEntity<*>, Int) -> Unit)?
) : BaseItemProvider<ItemEntity<*>>() {
    /**
     * One value for every row this provider binds; click handlers read it when clicked, not when
     * bound.
     */
    var selectable = false

    val onItemClick = onItemClick
    val onDataChanged = onDataChanged

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            // "select" is tested before "mode", so when both payloads arrive only the checked
            // state is refreshed.
            if (payloads.contains("select")) {
                updateCheckBoxCheckStatus(helper, data)
            } else if (payloads.contains("mode")) {
                updateCheckBoxVisualStatus(helper, data)
            }
        } else {
            convert(helper, data)
        }
    }

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        val checkBox = helper.getView<CheckBox>(R.id.itemSelectCheckBox)
        updateCheckBoxCheckStatus(helper, data)
        checkBox.isEnabled = selectable
        checkBox.setOnClickListener {
            if (selectable) {
                data.isSelected = checkBox.isChecked
            }
            onItemClick?.invoke(data, helper.absoluteAdapterPosition, selectable)
        }
        helper.itemView.clickWithFilter {
            if (selectable) {
                // Setting isChecked in code does not fire the checkbox's click listener, so the
                // entity is updated here as well.
                checkBox.isChecked = !checkBox.isChecked
                data.isSelected = checkBox.isChecked
            }
            onItemClick?.invoke(data, helper.absoluteAdapterPosition, selectable)
        }
    }

    private fun updateCheckBoxCheckStatus(holder: BaseViewHolder, entity: ItemEntity<*>) {
        holder.getView<CheckBox>(R.id.itemSelectCheckBox).isChecked = entity.isSelected
    }

    private fun updateCheckBoxVisualStatus(holder: BaseViewHolder, entity: ItemEntity<*>) {
        holder.getView<CheckBox>(R.id.itemSelectCheckBox).isEnabled = selectable
    }

    fun showSelectView(selectable: Boolean) {
        this.selectable = selectable
    }
}
