/*
 * Binds ChooseItem rows to a text label and a checkbox, and keeps the chosen ids in
 * selectedItemMap across rebinds. Each toggle updates that set. If the set would grow past
 * maxSelect, the toggle is rolled back and onLimit is called; otherwise onSelect receives the set.
 * The whole list is then redrawn.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.graphics.Rect
import android.widget.CheckBox
import android.widget.TextView
import com.drabevan.external.utils.clickWithFilter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import org.jetbrains.anko.dimen

class ChooseAdapter(val onSelect: (Set<String>) -> Unit, val onLimit: () -> Unit) :
    BaseQuickAdapter<ChooseItem, BaseViewHolder>(R.layout.item_choose) {

    val selectedItemMap = mutableSetOf<String>()
    /**
     * With the default, no selection is ever refused; with maxSelect set to 2, two ids may be
     * chosen and checking a third is undone.
     */
    var maxSelect = Int.MAX_VALUE


    override fun convert(holder: BaseViewHolder, item: ChooseItem) {
        holder.getViewOrNull<TextView>(R.id.text)?.apply {
            text = item.name
            item.rightDrawable?.let {
                val drawableWidth = app.dimen(R.dimen.dp_15)
                val drawableHeight = drawableWidth
                val rect = Rect(0, 0, drawableWidth, drawableHeight)
                this.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
                it.bounds = rect
            } ?: this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        val checkBox = holder.getView<CheckBox>(R.id.check)
        holder.itemView.clickWithFilter {
            checkBox.apply { isChecked = !isChecked }
        }
        // The listener is cleared before the checked state is restored, so that setting isChecked
        // on a recycled view does not fire the previous binding's listener and alter the set.
        checkBox.setOnCheckedChangeListener(null)
        val id = item.id
        checkBox.isChecked = selectedItemMap.contains(id)
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectedItemMap.add(id) else selectedItemMap.remove(id)
            // Unchecking only shrinks the set, so this branch runs only on a check. The id is
            // removed again and the rebind below shows the box unchecked.
            if (selectedItemMap.size > maxSelect) {
                selectedItemMap.remove(id)
                onLimit()
            } else {
                // The callback gets the adapter's own mutable set, which later toggles keep
                // changing.
                onSelect(selectedItemMap)
            }
            notifyDataSetChanged()
        }
    }
}
