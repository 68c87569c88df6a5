/*
 * Keeps the dragged view of the image in one matrix. Each layout pass and each new drawable
 * rebuild it from a cover scale plus the drag offset collected from touch moves. Every rebuild
 * clamps that offset to half the image's overflow, so the image can shift at most to either edge
 * and never uncovers the view.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that fills the view (scaled to cover it, centred) and can be dragged to choose the part
 * that shows; the view as drawn is the crop.
 */
class DragImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var lastX = 0f
    private var lastY = 0f
    private var offsetX = 0f
    private var offsetY = 0f

    init {
        // MATRIX makes the view draw with the imageMatrix that updateMatrix builds, instead of its
        // own fit.
        scaleType = ScaleType.MATRIX
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The view's width and height are only known after layout, so the scale and the drag
        // bounds are worked out again here.
        updateMatrix()
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        // A new image starts centred, so the old drag is dropped before the matrix is rebuilt.
        offsetX = 0f
        offsetY = 0f
        updateMatrix()
    }

    private fun scale(): Float {
        val d = drawable ?: return 1f
        if (d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return 1f
        // The larger ratio makes the image cover both sides; a 1000x500 image in a 500x500 view
        // gives max(0.5, 1.0) = 1.0. Without a drawable or intrinsic size the scale is 1.
        return maxOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
    }

    private fun updateMatrix() {
        val d = drawable ?: return
        val scale = scale()
        // For that 1000 px wide image in a 500 px view, spareX is 250. The offset is held within
        // -250..250, so the translation runs from -500 to 0.
        val spareX = (d.intrinsicWidth * scale - width).coerceAtLeast(0f) / 2
        val spareY = (d.intrinsicHeight * scale - height).coerceAtLeast(0f) / 2
        offsetX = offsetX.coerceIn(-spareX, spareX)
        offsetY = offsetY.coerceIn(-spareY, spareY)
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(-spareX + offsetX, -spareY + offsetY)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                offsetX += event.x - lastX
                offsetY += event.y - lastY
                lastX = event.x
                lastY = event.y
                updateMatrix()
            }
        }
        // Taking every event, including ACTION_DOWN, keeps the following MOVE events coming to
        // this view.
        return true
    }
}
