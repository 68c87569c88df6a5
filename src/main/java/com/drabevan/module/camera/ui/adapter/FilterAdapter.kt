/*
 * Binds filter groups into rows with a title and a multi-select LabelsView, shown either as text
 * chips (type 0) or as fixed-size colour swatches (any other type). Selection lives in each label
 * entity's isSelected flag: the label listener writes it, and every bind reads it back to restore
 * the selected positions. Swatch backgrounds are recoloured copies of a state-list drawable loaded
 * when the adapter attaches to its RecyclerView, so swatch binding needs that attach to have
 * happened first.
 */
package com.drabevan.module.camera.ui.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.LabelsView
import com.drabevan.module.camera.ui.adapter.entity.ColorLabelEntity
import com.drabevan.module.camera.ui.adapter.entity.FilterEntity
import com.drabevan.module.camera.ui.adapter.entity.TextLabelEntity

class FilterAdapter :
    BaseQuickAdapter<FilterEntity<*>, BaseViewHolder>(R.layout.item_filter) {

    /**
     * Called after the entity's isSelected is updated, with the row's group entity, the label
     * entity, its new state and its index in that group's labelsList.
     */
    var onLabelSelectChangeListener: ((entity: FilterEntity<*>, label: Any, isSelected: Boolean, position: Int) -> Unit)? =
        null

    /**
     * Template for swatch backgrounds, only ever copied through its constant state; being
     * lateinit, reading it in the swatch branch before onAttachedToRecyclerView throws.
     */
    lateinit var drawable: StateListDrawable

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        drawable =
            ContextCompat.getDrawable(context, R.drawable.ic_filter_color_bg) as StateListDrawable
    }

    /**
     * Payload updates fall back to a full rebind of the row.
     */
    override fun convert(holder: BaseViewHolder, item: FilterEntity<*>, payloads: List<Any>) {
        convert(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: FilterEntity<*>) {
        val tv = holder.getView<TextView>(R.id.tv_title)
        tv.text = item.title

        val labelsView = holder.getView<LabelsView>(R.id.labelsView)
        labelsView.setSelectType(LabelsView.SelectType.MULTI)
        // Drops the listener left by the item this recycled holder showed before.
        labelsView.setOnLabelSelectChangeListener(null)
        if (item.type == 0) {
            val horizontalPadding =
                context.resources.getDimensionPixelSize(R.dimen.dp_13)
            val lineBottomMargin: Int =
                context.resources.getDimensionPixelSize(R.dimen.dp_8)
            labelsView.setLabelWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            labelsView.setLabelHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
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
            // Text comes from TextLabelEntity.label, and any other entity gets an empty chip;
            // middle ellipsis keeps both ends of long names on one line.
            labelsView.bindLabels(item.labelsList) { label, position, data ->
                label.setMaxLines(1)
                label.setEllipsize(TextUtils.TruncateAt.MIDDLE)
                if (data is TextLabelEntity) {
                    return@bindLabels data.label
                } else ""
            }
            // Writing isSelected back is what lets the restore step below reselect the chip on the
            // next bind.
            labelsView.setOnLabelSelectChangeListener { label, data, isSelect, position ->
                if (data is TextLabelEntity) {
                    data.isSelected = isSelect
                }
                onLabelSelectChangeListener?.invoke(item, data!!, isSelect, position)
            }
        } else {
            // Text-chip padding and labels may remain from this holder's previous bind, so both
            // are reset first.
            labelsView.setLabelTextPadding(0, 0, 0, 0)
            labelsView.setLabels(null)
            val colorBlockSize =
                context.resources.getDimensionPixelSize(R.dimen.dp_27)
            val colorBlocBottomMargin =
                context.resources.getDimensionPixelSize(R.dimen.card_corner_radius_hd)
            labelsView.setLabelWidth(colorBlockSize)
            labelsView.setLabelHeight(colorBlockSize)
            labelsView.setLineMargin(colorBlocBottomMargin)
            labelsView.setWordMargin(colorBlockSize)
            labelsView.bindLabels(item.labelsList) { label, position, data ->
                if (data is ColorLabelEntity && drawable.constantState != null) {
                    val xDrawable = drawable.constantState!!.newDrawable().mutate()
                    if (xDrawable is StateListDrawable) {
                        modifyStateListDrawableColor(xDrawable, Color.parseColor(data.colorStr))
                        label.setBackgroundDrawable(xDrawable)
                    }
                }
                ""
            }
            labelsView.setOnLabelSelectChangeListener { label, data, isSelect, position ->
                if (data is ColorLabelEntity) {
                    data.isSelected = isSelect
                }
                onLabelSelectChangeListener?.invoke(item, data!!, isSelect, position)
            }
        }

        // For example, labels [red selected, blue, green selected] give [0, 2]; entities of other
        // types are never preselected.
        val selectPositionList = arrayListOf<Int>()
        item.labelsList.forEachIndexed { index, any ->
            if (any is ColorLabelEntity) {
                if (any.isSelected) {
                    selectPositionList.add(index)
                }
            } else if (any is TextLabelEntity) {
                if (any.isSelected) {
                    selectPositionList.add(index)
                }
            }
        }
        labelsView.setSelects(selectPositionList)
    }

    /**
     * Recolours every state child: a GradientDrawable child directly, a LayerDrawable child
     * through its first GradientDrawable layer, anything else not at all. It writes through the
     * container's state, which is why convert passes a mutated copy.
     */
    private fun modifyStateListDrawableColor(
        stateListDrawable: StateListDrawable,
        color: Int
    ) {
        val dcs = stateListDrawable.constantState as DrawableContainer.DrawableContainerState
        val drawableItems = dcs.children!!

        for (drawableItem in drawableItems) {
            var gradientDrawable: Drawable? = drawableItem
            // If no layer is a GradientDrawable, gradientDrawable stays the LayerDrawable and the
            // check below skips it.
            if (drawableItem is LayerDrawable) {
                for (i in 0 until drawableItem.numberOfLayers) {
                    if (drawableItem.getDrawable(i) is GradientDrawable) {
                        gradientDrawable = drawableItem.getDrawable(i)
                        break
                    }
                }
            }
            if (gradientDrawable is GradientDrawable) {
                gradientDrawable.setColor(color)
            }
        }
    }
}
