/*
 * Draws an orange circular progress ring around a centered icon, which shows either an empty dot
 * or a completed icon. Callers push state through bind, which clamps the percent, swaps the icon
 * and invalidates. onDraw then sweeps an arc clockwise from the top. onSizeChanged keeps the arc's
 * bounds inset so the stroke stays inside the view. The view is neither clickable nor focusable,
 * so it only displays state.
 */
package com.evririo.aqaralife.plugin.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.evririo.aqaralife.R

class PluginListProgressActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = resources.getDimension(R.dimen.base_px_4)
        color = ContextCompat.getColor(context, R.color.orange_ff6b15)
    }
    private val progressBounds = RectF()
    private val iconView = AppCompatImageView(context).apply {
        imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.orange_ff6b15))
        layoutParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.base_px_30),
            resources.getDimensionPixelSize(R.dimen.base_px_30),
            Gravity.CENTER
        )
    }

    private var progressPercent: Int = 0

    init {
        // FrameLayout skips onDraw by default, so without this the ring would never paint.
        setWillNotDraw(false)
        background = AppCompatResources.getDrawable(context, R.drawable.plugin_list_progress_dot)
        isClickable = false
        isFocusable = false
        addView(iconView)
        // Starts at zero progress with the empty icon.
        bind(0, false)
    }

    fun bind(progress: Int, completed: Boolean) {
        progressPercent = progress.coerceIn(0, 100)
        iconView.setImageResource(if (completed) R.drawable.ic_ok_dot_base else R.drawable.ic_plugin_dot_empty)
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc starts at -90 degrees, which is the top, and sweeps clockwise; 25 percent gives
        // a 90-degree quarter ring, and 0 draws nothing.
        val sweepAngle = progressPercent.coerceIn(0, 100) / 100f * 360f
        if (sweepAngle > 0f) {
            canvas.drawArc(progressBounds, -90f, sweepAngle, false, progressPaint)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the stroke is inset on each side so the round-capped stroke is not clipped; a
        // stroke width of 4 on width 40 gives horizontal bounds 2 to 38.
        val inset = progressPaint.strokeWidth / 2f
        progressBounds.set(inset, inset, w - inset, h - inset)
    }
}
