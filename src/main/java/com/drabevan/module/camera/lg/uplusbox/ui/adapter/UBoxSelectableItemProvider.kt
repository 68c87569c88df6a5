/*
 * Base for row providers that share a selection checkbox tied to Video.isSelected. A full bind
 * sets checkbox visibility from the selectable flag and installs the row click handler. A bind
 * with the "select" payload refreshes only the checked state. Subclasses call super in convert and
 * onCheckedChanged first, then add their own behavior.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video

abstract class UBoxSelectableItemProvider(val onItemClick: ((Video, Int, Boolean) -> Unit)?) : BaseItemProvider<Video>(), CompoundButton.OnCheckedChangeListener {
    var selectable = false

    override fun convert(helper: BaseViewHolder, data: Video, payloads: List<Any>) {
        // A "select" payload, sent by the subclasses' notify calls, rebinds only the checkbox; any
        // other payload leads to a full bind.
        if (payloads.isNotEmpty() && payloads.contains("select")) {
            updateCheckBoxCheckStatus(helper, data)
        } else {
            convert(helper, data)
        }
    }

    override fun convert(helper: BaseViewHolder, data: Video) {
        val checkBox = helper.getView<CheckBox>(R.id.select)
        updateCheckBoxCheckStatus(helper, data)
        if (selectable) {
            checkBox.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.GONE
        }
        // In select mode a row tap toggles the checkbox, which fires onCheckedChanged. onItemClick
        // then gets the item, its adapter position and the mode.
        helper.itemView.clickWithFilter {
            if (selectable) {
                checkBox.performClick()
            }
            onItemClick?.invoke(data, helper.adapterPosition, selectable)
        }
    }

    private fun updateCheckBoxCheckStatus(holder: BaseViewHolder, body: Video) {
        val checkBox = holder.getView<CheckBox>(R.id.select)
        // The listener is removed while isChecked is set, so rebinding a recycled view fires no
        // onCheckedChanged for either the old or the new item.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = body.isSelected
        // The tag ties the checkbox to its current Video; onCheckedChanged and the subclasses find
        // the item through it.
        checkBox.tag = body
        checkBox.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val tag = buttonView.tag
        if (tag is Video) {
            tag.isSelected = isChecked
        }
    }

    fun showSelectView(selectable: Boolean) {
        this.selectable = selectable
    }
}
