/*
 * Wraps another drawable and draws it clipped to a rectangle with a separate radius for each
 * corner. On every draw, the rounded path is rebuilt from the current bounds and the wrapped
 * drawable gets the same bounds. Drawing happens inside a saved layer that is restored afterwards,
 * and the size comes from the wrapped drawable.
 */
package com.drabevan.module.position.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundedDrawable(
    private val drawable: Drawable,
    private val topLeft: Int,
    private val topRight: Int,
    private val bottomLeft: Int,
    private val bottomRight: Int,
) : Drawable() {
    private val rectF= RectF()
    private val path = Path()

    override fun draw(canvas: Canvas) {
        rectF.set(bounds)
        path.reset()
        val radii = floatArrayOf(
            topLeft.toFloat(), topLeft.toFloat(),
            topRight.toFloat(), topRight.toFloat(),
            bottomRight.toFloat(), bottomRight.toFloat(),
            bottomLeft.toFloat(), bottomLeft.toFloat()
        )
        path.addRoundRect(rectF, radii, Path.Direction.CW)

        val count = canvas.saveLayer(rectF, null)
        canvas.clipPath(path)
        drawable.bounds = bounds
        drawable.draw(canvas)
        canvas.restoreToCount(count)
    }

    /**
     * Alpha and color filter have no effect. Opacity is translucent because the clipped corners
     * stay transparent.
     */
    override fun setAlpha(alpha: Int) = Unit
    override fun setColorFilter(colorFilter: ColorFilter?) = Unit
    override fun getOpacity() = PixelFormat.TRANSLUCENT
    override fun getIntrinsicWidth() = drawable.intrinsicWidth
    override fun getIntrinsicHeight() = drawable.intrinsicHeight
}
