package com.drabevan.module.camera.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ZoomSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnZoomChangeListener {
        fun onZoomChanged(zoomValue: Float)
    }

    // Model
    private var minValue = 1.0f
    private var maxValue = 9.0f
    private var currentValue = 3.0f
    private var onZoomChangeListener: OnZoomChangeListener? = null

    // View 属性
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var centerY = 0f
    private var thumbRadius = 0f
    private var trackStartX = 0f
    private var trackEndX = 0f
    private var trackWidth = 0f

    // 画笔
    private val backgroundPaint = Paint().apply {
        color = Color.BLACK // 黑色
        isAntiAlias = true
    }

    private val textPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 42f // 数字大小
        // 常规字体
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    }

    private val tickPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        strokeWidth = 1.5f // 细刻度线
        strokeCap = Paint.Cap.ROUND
    }

    private val thumbPaint = Paint().apply {
        color = Color.parseColor("#555555") // 中灰色
        isAntiAlias = true
    }
    
    private val thumbTextPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        // 较小的数字
        textSize = 32f
        // 常规字体
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
    }

    private var isDragging = false
    private var dragStartX = 0f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()

        // The thumb diameter is a little less than the height. With h = 110, radius = 50 and the
        // track margin = 90.
        thumbRadius = viewHeight / 2.2f
        centerY = viewHeight / 2

        // 调整轨道起始位置
        val margin = thumbRadius * 1.8f
        trackStartX = margin
        trackEndX = viewWidth - margin
        trackWidth = trackEndX - trackStartX
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制黑色胶囊背景
        canvas.drawRoundRect(0f, 0f, viewWidth, viewHeight, viewHeight / 2, viewHeight / 2, backgroundPaint)

        // 绘制两端数字
        canvas.drawText(minValue.toInt().toString(), thumbRadius * 1.4f, centerY + (textPaint.textSize / 3.5f), textPaint)
        canvas.drawText(maxValue.toInt().toString(), viewWidth - (thumbRadius * 1.4f), centerY + (textPaint.textSize / 3.5f), textPaint)
        
        // 绘制刻度线
        drawTicks(canvas)
        
        // 绘制滑块及当前数值
        drawThumb(canvas)
    }
    
    private fun drawTicks(canvas: Canvas) {
        // 绘制细线刻度，固定 30 个刻度点
        val tickSpacing = trackWidth / 29
        val tickHeight = viewHeight * 0.12f // 刻度高度
        
        for (i in 0 until 30) {
            val x = trackStartX + i * tickSpacing
            // 滑块附近不绘制刻度
            if (abs(x - getThumbPosition()) < thumbRadius * 0.7f) continue
            
            val yTop = centerY - tickHeight / 2
            val yBottom = centerY + tickHeight / 2
            
            canvas.drawLine(x, yTop, x, yBottom, tickPaint)
        }
    }

    private fun getThumbPosition(): Float {
        // Gives 0..1 while currentValue stays inside the range. For example, 3 in 1..9 gives (3 -
        // 1) / 8 = 0.25.
        val progress = (currentValue - minValue) / (maxValue - minValue)
        return trackStartX + progress * trackWidth
    }

    private fun drawThumb(canvas: Canvas) {
        val thumbX = getThumbPosition()

        // 绘制滑块圆形（灰色）
        canvas.drawCircle(thumbX, centerY, thumbRadius, thumbPaint)

        // 在滑块中心绘制数字（白色）
        val zoomText = "${currentValue.toInt()}x" // 整数形式显示
        canvas.drawText(zoomText, thumbX, centerY + (thumbTextPaint.textSize / 3.5f), thumbTextPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 扩大滑块的触摸响应区域
                val thumbX = getThumbPosition()
                // A drag starts only within 1.5 thumb radii horizontally of the thumb, and the
                // vertical position is ignored. A tap elsewhere does not move the thumb and falls
                // through to View's default handling.
                if (abs(event.x - thumbX) <= thumbRadius * 1.5f) {
                    isDragging = true
                    dragStartX = event.x
                    // 防止父View拦截事件
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    updateValueFromTouch(event.x)
                    invalidate()
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    // 恢复父View事件分发
                    parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun updateValueFromTouch(x: Float) {
        // 限制x在有效范围内
        val touchX = max(trackStartX, min(trackEndX, x))

        // 计算百分比并映射到数值范围
        val ratio = (touchX - trackStartX) / trackWidth
        // toInt truncates toward zero, so the value steps down to the whole number below. With
        // range 1..9 and ratio 0.6: 1 + 0.6 * 8 = 5.8, which becomes 5. The top value 9 is reached
        // only when the touch is clamped to trackEndX.
        val newValue = (minValue + ratio * (maxValue - minValue)).toInt().toFloat() // 整数步进

        // The listener fires only when the whole-number step changes, so moving within one step
        // sends no callback.
        if (newValue != currentValue) {
            currentValue = newValue
            onZoomChangeListener?.onZoomChanged(currentValue)
        }
    }

    fun setOnZoomChangeListener(listener: OnZoomChangeListener) {
        this.onZoomChangeListener = listener
    }

    fun setZoomRange(min: Float, max: Float) {
        this.minValue = min
        this.maxValue = max
        // Clamps the current value into the new range without notifying the listener.
        if (currentValue < min) currentValue = min
        if (currentValue > max) currentValue = max
        invalidate()
    }

    fun setCurrentZoom(value: Float) {
        // Also silent: the listener is not called for programmatic changes.
        currentValue = max(minValue, min(maxValue, value))
        invalidate()
    }

    fun getCurrentZoom(): Float {
        return currentValue
    }
}
