/*
 * Shows each FilterAiGroup as a title above a multi-select LabelsView of its choices, keeping
 * selection in each FilterChoice's selected flag. Taps on enabled choices update that flag and
 * report through onSelectionChanged whether every enabled choice across all groups is selected.
 * Disabled choices are dimmed and their taps ignored. setAllSelected changes the flags in bulk,
 * then rebinds all rows so convert redraws them from the flags.
 */
package com.drabevan.module.camera.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.LabelsView

class FilterAiChoiceAdapter(data: MutableList<FilterAiGroup> = arrayListOf()) :
    BaseQuickAdapter<FilterAiGroup, BaseViewHolder>(2131624390, data) {

    /** 选择项变更回调，参数为是否全部选中 */
    var onSelectionChanged: ((isAllSelected: Boolean) -> Unit)? = null

    /**
     * Payload binds go to the base class rather than the full rebind below.
     */
    override fun convert(holder: BaseViewHolder, item: FilterAiGroup, payloads: List<Any>) {
        super.convert(holder, item, payloads)
    }

    override fun convert(holder: BaseViewHolder, item: FilterAiGroup) {
        val tv = holder.getView<TextView>(R.id.tv_title)
        val labelsView = holder.getView<LabelsView>(R.id.labelsView)

        tv.text = item.groupName

        labelsView.setSelectType(LabelsView.SelectType.MULTI)
        // Clears the listener of the group this recycled holder last showed before rebinding.
        labelsView.setOnLabelSelectChangeListener(null)

        val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.dp_13)
        val lineBottomMargin: Int = context.resources.getDimensionPixelSize(R.dimen.dp_8)
        labelsView.setLineMargin(lineBottomMargin)
        labelsView.setWordMargin(lineBottomMargin)
        labelsView.setLabelBackgroundResource(R.drawable.layer_filter_bg)
        val stateListDrawable = ContextCompat.getColorStateList(context, R.color.blue_2590fd)
        labelsView.setLabelTextColor(stateListDrawable!!)
        labelsView.setLabelTextPadding(
            lineBottomMargin, horizontalPadding,
            lineBottomMargin,
            horizontalPadding
        )

        labelsView.bindLabels(item.choices) { label, position, data ->
            label.setMaxLines(1)
            label.setEllipsize(TextUtils.TruncateAt.END)
            // Disabled choices are made unclickable and drawn at 40% opacity.
            label.isEnabled = data.enabled
            label.alpha = if (data.enabled) 1f else 0.4f
            data.name
        }

        // Only enabled choices write back their state, each change then triggering
        // onSelectionChanged.
        labelsView.setOnLabelSelectChangeListener { _, data, isSelect, _ ->
            if (data is FilterChoice && data.enabled) {
                data.selected = isSelect
                notifySelectionChanged()
            }
        }

        // 恢复选中状态
        val selectPositionList = arrayListOf<Int>()
        item.choices.forEachIndexed { index, choice ->
            if (choice.selected) {
                selectPositionList.add(index)
            }
        }
        labelsView.setSelects(selectPositionList)
    }

    /** 判断所有 enabled 的选项是否全部选中 */
    fun areAllEnabledSelected(): Boolean {
        // Looks across all groups; choices [enabled selected, enabled selected, disabled
        // unselected] give true, while having no enabled choices gives false.
        val enabledChoices = data.flatMap { it.choices }.filter { it.enabled }
        return enabledChoices.isNotEmpty() && enabledChoices.all { it.selected }
    }

    /** 获取所有已选中的选项 */
    fun getSelectedChoices(): List<FilterChoice> {
        return data.flatMap { it.choices }.filter { it.selected }
    }

    fun notifySelectionChanged() {
        onSelectionChanged?.invoke(areAllEnabledSelected())
    }

    /** 全选/全不选 */
    fun setAllSelected(selected: Boolean) {
        // Disabled choices keep their state; notifyDataSetChanged makes convert reselect chips
        // from the flags before the callback reports.
        data.forEach { group ->
            group.choices.forEach { choice ->
                if (choice.enabled) {
                    choice.selected = selected
                }
            }
        }
        notifyDataSetChanged()
        notifySelectionChanged()
    }
}
