/*
 * bindLabels rebuilds every label from a list. It tags each TextView with its data item and routes
 * its click to onLabelClick by index, so selection is kept as child positions. Changing the select
 * type, calling setSelects and rebinding all clear the selection. Taps notify the listener, but
 * changes made in code do not. onMeasure and onLayout share one wrapping rule: a label starts a
 * new line when it would pass the right padding edge and the line already holds something. A label
 * wider than the view therefore gets a line of its own.
 */
package com.drabevan.module.camera.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

/**
 * Labels laid out in wrapping lines (word and line margins), one TextView per data item; tapping a
 * label selects or deselects it as the select type allows, and the listener hears each change.
 */
class LabelsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    enum class SelectType { NONE, SINGLE, MULTI }

    fun interface OnLabelSelectChangeListener {
        fun onLabelSelectChange(label: TextView, data: Any?, isSelect: Boolean, position: Int)
    }

    fun interface LabelTextProvider<T> {
        fun getLabelText(label: TextView, position: Int, data: T): CharSequence
    }

    private var selectType = SelectType.NONE
    private var listener: OnLabelSelectChangeListener? = null
    private var lineMargin = 0
    private var wordMargin = 0
    private var labelBackground = 0
    private var labelTextColor: ColorStateList? = null
    /**
     * Label text padding, in left, top, right, bottom order.
     */
    private val padding = IntArray(4)
    private var labelWidth = LayoutParams.WRAP_CONTENT
    private var labelHeight = LayoutParams.WRAP_CONTENT
    /**
     * Selected child positions in the order they were chosen; the linked set keeps duplicates out,
     * and getSelectLabels returns that order.
     */
    private val selected = linkedSetOf<Int>()

    fun setSelectType(type: SelectType) {
        selectType = type
        // Switching the type drops every selection without notifying, so going from MULTI to
        // SINGLE never leaves two labels chosen.
        clearSelects()
    }

    fun setOnLabelSelectChangeListener(listener: OnLabelSelectChangeListener?) {
        this.listener = listener
    }

    fun setLineMargin(margin: Int) { lineMargin = margin; requestLayout() }

    fun setWordMargin(margin: Int) { wordMargin = margin; requestLayout() }

    /**
     * These style setters (background, colour, padding, size) only take effect on labels built by
     * the next bindLabels; existing labels keep their look.
     */
    fun setLabelBackgroundResource(resId: Int) { labelBackground = resId }

    fun setLabelTextColor(color: ColorStateList) { labelTextColor = color }

    fun setLabelTextPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom
    }

    fun setLabelWidth(width: Int) { labelWidth = width }

    fun setLabelHeight(height: Int) { labelHeight = height }

    fun setLabels(labels: List<String>?) {
        // Plain strings are shown as given, and each label's tag is the string itself.
        bindLabels(labels) { _, _, data -> data }
    }

    fun <T> bindLabels(labels: List<T>?, provider: LabelTextProvider<T>) {
        removeAllViews()
        selected.clear()
        labels?.forEachIndexed { index, data ->
            val label = TextView(context)
            label.setPadding(padding[0], padding[1], padding[2], padding[3])
            if (labelBackground != 0) label.setBackgroundResource(labelBackground)
            labelTextColor?.let { label.setTextColor(it) }
            // The data item is kept in the view's tag and comes back to the listener as data.
            label.tag = data
            label.text = provider.getLabelText(label, index, data)
            // The index is captured at build time. It matches the child position because labels
            // are only added here, in list order.
            label.setOnClickListener { onLabelClick(index) }
            addView(label, LayoutParams(labelWidth, labelHeight))
        }
    }

    fun setSelects(positions: List<Int>) {
        clearSelects()
        // With NONE the positions are ignored and everything stays cleared.
        if (selectType == SelectType.NONE) return
        for (p in positions) {
            if (p in 0 until childCount) {
                // In SINGLE mode each valid position clears the one before, so the last valid
                // position wins. For example, [1, 4] with three labels selects only 1, since 4 is
                // out of range.
                if (selectType == SelectType.SINGLE) clearSelects()
                setSelected(p, true, false)
            }
        }
    }

    fun getSelectLabels(): List<Int> = selected.toList()

    fun clearSelects() {
        for (p in selected.toList()) setSelected(p, false, false)
    }

    private fun onLabelClick(position: Int) {
        when (selectType) {
            SelectType.NONE -> return
            SelectType.SINGLE -> {
                // Tapping the chosen label in SINGLE mode does nothing, so a tap cannot deselect
                // it. On a switch, the listener hears the old label's deselect before the new
                // label's select.
                if (position in selected) return
                selected.toList().forEach { setSelected(it, false, true) }
                setSelected(position, true, true)
            }
            // MULTI toggles the tapped label.
            SelectType.MULTI -> setSelected(position, position !in selected, true)
        }
    }

    private fun setSelected(position: Int, select: Boolean, notify: Boolean) {
        // The cast holds while the children come only from bindLabels.
        val label = getChildAt(position) as TextView
        if (select) selected.add(position) else selected.remove(position)
        label.isSelected = select
        if (notify) listener?.onLabelSelectChange(label, label.tag, select, position)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The room for labels inside the view's own padding.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var height = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            // Wraps when the next label plus the word gap would pass maxWidth, unless the line is
            // still empty; with an UNSPECIFIED width, everything stays on one line. Example:
            // maxWidth 300, wordMargin 10 and labels of 120, 120 and 80. The first two make 250,
            // and 250+10+80=340 > 300, so the third label starts line two.
            if (lineWidth > 0 && lineWidth + wordMargin + w > maxWidth && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                height += lineHeight + lineMargin
                lineWidth = 0
                lineHeight = 0
            }
            // The word gap is added only between labels, never before the first label on a line.
            lineWidth += (if (lineWidth > 0) wordMargin else 0) + w
            lineHeight = maxOf(lineHeight, child.measuredHeight)
            widest = maxOf(widest, lineWidth)
        }
        // Adds the last line's height, with no trailing line margin.
        height += lineHeight
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val w = child.measuredWidth
            // Same rule as onMeasure: x already includes the trailing word gap, so x + w here
            // matches lineWidth + wordMargin + w there.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + lineMargin
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + child.measuredHeight)
            x += w + wordMargin
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
