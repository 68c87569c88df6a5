/*
 * setRowsCols sizes the grid and resets both arrays to all false; callers may then swap in their
 * own arrays through the two properties, and each assignment repaints. onTouchEvent maps the
 * finger to a cell by its share of the view's size and fixes the drag's value on the down event.
 * It then writes that value into selectedGrids in place and passes the same array object to the
 * listener. onDraw fills the blocked and chosen cells, then draws the inner grid lines over them.
 */
package com.drabevan.module.camera.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The grid laid over a camera's picture on the detection-area page: rows x columns of cells, each
 * chosen or not (selectedGrids[row][col]); a touch, and each cell a drag passes over, turns the cell
 * to the opposite of the first touched cell's state. Blocked cells (blockedGrids) are shown greyed and
 * cannot be chosen. Every change is handed to the listener.
 */
class LmCameraDetectionAreaSelectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnSelectedGridsChangedListener {
        fun onSelectedGridsChanged(selectedGrids: Array<BooleanArray>)
    }

    private var rows = 0
    private var cols = 0
    /**
     * Indexed [row][col]. The listener receives this very array, not a copy, and touches change it
     * in place without running this setter.
     */
    var selectedGrids: Array<BooleanArray> = emptyArray()
        set(value) {
            field = value
            invalidate()
        }
    var blockedGrids: Array<BooleanArray> = emptyArray()
        set(value) {
            field = value
            invalidate()
        }
    private var listener: OnSelectedGridsChangedListener? = null
    /**
     * The value every cell in the current gesture is set to: true if the first touched cell was
     * unchosen, false if it was chosen.
     */
    private var dragValue = true
    private val chosenPaint = Paint().apply { color = Color.argb(0x66, 0x25, 0x90, 0xfd) }
    private val blockedPaint = Paint().apply { color = Color.argb(0x99, 0x80, 0x80, 0x80) }
    private val linePaint = Paint().apply { color = Color.WHITE; strokeWidth = 1f }

    fun setRowsCols(rows: Int, cols: Int) {
        this.rows = rows
        this.cols = cols
        selectedGrids = Array(rows) { BooleanArray(cols) }
        blockedGrids = Array(rows) { BooleanArray(cols) }
    }

    fun setOnSelectedGridsChangedListener(listener: OnSelectedGridsChangedListener?) {
        this.listener = listener
    }

    /**
     * Cells outside the blocked array count as unblocked, so a smaller array assigned later blocks
     * nothing beyond its bounds.
     */
    private fun isBlocked(row: Int, col: Int) = blockedGrids.getOrNull(row)?.getOrNull(col) == true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a grid or a laid-out size there is no cell to map to, so the gesture is
        // declined.
        if (rows == 0 || cols == 0 || width == 0 || height == 0) return false
        // Proportional mapping, clamped so touches on or past the edges land in the border cells.
        // For example, y=250 in a 600 px view with 9 rows gives 3.75, which is row 3.
        val row = (event.y / height * rows).toInt().coerceIn(0, rows - 1)
        val col = (event.x / width * cols).toInt().coerceIn(0, cols - 1)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // A blocked first cell still sets the drag value, although that cell itself will not
            // change.
            dragValue = selectedGrids.getOrNull(row)?.getOrNull(col) != true
        }
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            val cells = selectedGrids.getOrNull(row) ?: return true
            // Cells already at the drag value are skipped, so the listener is called once for each
            // cell that actually changes.
            if (!isBlocked(row, col) && cells[col] != dragValue) {
                cells[col] = dragValue
                invalidate()
                listener?.onSelectedGridsChanged(selectedGrids)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rows == 0 || cols == 0) return
        val cellWidth = width.toFloat() / cols
        val cellHeight = height.toFloat() / rows
        for (row in 0 until rows) for (col in 0 until cols) {
            val paint = when {
                isBlocked(row, col) -> blockedPaint
                // Blocked wins over chosen, so a cell that is both blocked and chosen is drawn
                // grey.
                selectedGrids.getOrNull(row)?.getOrNull(col) == true -> chosenPaint
                else -> null
            } ?: continue
            canvas.drawRect(col * cellWidth, row * cellHeight, (col + 1) * cellWidth, (row + 1) * cellHeight, paint)
        }
        // The lines start at index 1, so no border is drawn around the outside.
        for (col in 1 until cols) canvas.drawLine(col * cellWidth, 0f, col * cellWidth, height.toFloat(), linePaint)
        for (row in 1 until rows) canvas.drawLine(0f, row * cellHeight, width.toFloat(), row * cellHeight, linePaint)
    }
}
