/*
 * Keeps a copy of the letter list and one marked index, -1 for none. onMeasure makes the bar one
 * square row of itemHeight per letter, onDraw centres each letter in its row, and onTouchEvent
 * turns the touch's y into a row. Only a change of row is reported, so dragging within one letter
 * reports it once.
 */
package com.drabevan.commonui.indexpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * Side index bar: the group letters one under another. Touching or dragging over a letter marks it
 * with a dot and reports it to the [IndexListener]; [setTouchIndex] marks a letter from the list's
 * scroll position without reporting it.
 */
class IndexPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface IndexListener {
        fun onIndexSelect(title: String)
    }

    /**
     * 11sp in pixels, so letters follow the user's font scale; each row is 1.6 times that tall.
     */
    private val letterSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    private val itemHeight = letterSize * 1.6f
    private val textPaint = letterPaint(Color.GRAY)
    private val celectTextPaint = letterPaint(Color.WHITE)
    private val focusDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x1E, 0x88, 0xE5) }
    private var indexList: List<String> = emptyList()
    private var touchIndex = -1
    private var indexListener: IndexListener? = null

    private fun letterPaint(textColor: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = letterSize
        textAlign = Paint.Align.CENTER
    }

    fun setIndexListener(listener: IndexListener?) {
        indexListener = listener
    }

    fun updateIndexList(list: List<String>) {
        // A copy, so later changes to the caller's list do not alter the bar without a relayout.
        indexList = list.toList()
        // A mark past the new end is cleared; a mark inside it stays on whatever letter now has
        // that index.
        if (touchIndex >= indexList.size) touchIndex = -1
        // The letter count sets the measured height, so a new list needs layout, not only a
        // redraw.
        requestLayout()
        updateView()
    }

    fun setTouchIndex(index: Int) {
        // Any index outside the list, such as -1 from indexOf for an unknown title, clears the
        // mark.
        touchIndex = if (index in indexList.indices) index else -1
        updateView()
    }

    fun setTouchIndex(title: String) {
        setTouchIndex(indexList.indexOf(title))
    }

    private fun updateView() {
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize((itemHeight + paddingLeft + paddingRight).toInt(), widthMeasureSpec)
        val height = resolveSize((itemHeight * indexList.size + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        indexList.forEachIndexed { index, title ->
            val centerY = paddingTop + itemHeight * index + itemHeight / 2f
            // Shifts the baseline so the text's vertical middle lands on centerY; ascent is
            // negative.
            val baseline = centerY - (textPaint.ascent() + textPaint.descent()) / 2f
            if (index == touchIndex) {
                canvas.drawCircle(centerX, centerY, itemHeight / 2f, focusDotPaint)
                canvas.drawText(title, centerX, baseline, celectTextPaint)
            } else {
                canvas.drawText(title, centerX, baseline, textPaint)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (indexList.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Example: paddingTop 10, itemHeight 28, y 70 gives 60 / 28 = 2, the third letter;
                // touches above or below the rows clamp to the first or last.
                val index = ((event.y - paddingTop) / itemHeight).toInt().coerceIn(0, indexList.size - 1)
                if (index != touchIndex) {
                    touchIndex = index
                    updateView()
                    indexListener?.onIndexSelect(indexList[index])
                }
            }
        }
        // Claiming the gesture from DOWN keeps MOVE events coming.
        return true
    }
}
