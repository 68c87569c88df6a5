// Stand-in for DslTabLayout (com.angcyo.tablayout), not served by any registry: a horizontal row whose
// children are the tabs. A tap on a child selects it; the selected child is marked selected, an
// indicator bar is drawn under it (unless turned off), and index changes are reported to observers.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** fromIndex is -1 before the first selection; fromUser is true for a tap. */
typealias IndexChangeAction = (fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit

open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val actions = mutableListOf<IndexChangeAction>()
    private var drawIndicator = true
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF2F7DF6.toInt() }

    /** Position of the selected child, -1 when none is. */
    var currentItemIndex = -1
        private set

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), notify = true, fromUser = true) }
    }

    fun setDrawIndicator(draw: Boolean) {
        drawIndicator = draw
        invalidate()
    }

    fun observeIndexChange(action: IndexChangeAction) {
        actions += action
    }

    /** Selects the child at index; observers hear of it when notify is true. */
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) return
        val from = currentItemIndex
        currentItemIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        invalidate()
        if (notify) actions.toList().forEach { it(from, index, from == index, fromUser) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val selected = getChildAt(currentItemIndex) ?: return
        if (!drawIndicator) return
        val height = 3 * resources.displayMetrics.density
        canvas.drawRect(selected.left.toFloat(), this.height - height, selected.right.toFloat(), this.height.toFloat(), indicatorPaint)
    }
}
