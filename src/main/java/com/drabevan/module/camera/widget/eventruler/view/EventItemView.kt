/*
 * Draws one event bar. It first calls the inherited baseline drawing, then draws a filled rounded
 * rectangle spanning the baseline's horizontal extent and the padded height, in a color that
 * setColor can change.
 */
package com.drabevan.module.camera.widget.eventruler.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

//事件类型Item views
class EventItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RulerItemView(context, attrs, defStyleAttr) {

    val paint = Paint()
    val rectF = RectF()

    init {
        paint.apply {
            color = Color.parseColor("#4660FF")
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {

        val baseLineWidth = baselineWidth

        val itemHeight = height - paddingTop - paddingBottom

        // The x edges are truncated to whole pixels; with baselinePosition 10.7 and width 6, the
        // bar spans 10 to 16.
        rectF.run {
            set(
                baselinePosition.toInt().toFloat(),
                paddingTop.toFloat(),
                (baselinePosition + baselineWidth).toInt().toFloat(),
                paddingTop.toFloat() + itemHeight
            )
        }

        // The radius is half the bar width, so the ends are fully round when the bar is at least
        // as tall as it is wide.
        val baseRadius = baseLineWidth / 2.0f

        // The baseline is drawn first so the bar paints over it.
        onDrawBaseline(canvas)
        canvas.drawRoundRect(rectF, baseRadius, baseRadius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }
}
