/*
 * Draws a horizontal zoom scale of 21 ticks and lets the user drag a marker along it. The left
 * half of the track maps linearly from 1x to 3x and the right half from 3x to 9x. Touches go
 * through onTouchEvent into updateSelectedIndex, which turns x into a continuous value, rounds it
 * to the nearest tick index and redraws. The listener is told during moves and again on release.
 * currentScaleValue places the drawn marker, while selectedIndex picks which tick is hidden and
 * what getSelectedScaleText reports. setCurrentValue and setSelectedIndex set both from outside
 * without notifying the listener.
 */
package com.drabevan.module.camera.ui.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * @Description 自定义变焦条
 * index 0到20
 */
class CustomZoomBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * SCALE_COUNT equals maxIndex + 1, because ticks run from index 0 to 20 inclusive.
     */
    companion object {
        // 显示背景
        const val showBackground = false

        // 刻度总数
        private const val SCALE_COUNT = 21
    }

    /**底部第一个刻度线的倍数*/
    val min = 1f

    /**底部最后一个刻度线的倍数*/
    val max = 9f

    /**中间的刻度线数值*/
    val middle = 3f

    /**中间刻度线的索引*/
    val middleIndex = 10

    /**最大刻度索引*/
    val maxIndex = 20

    /**
     * Geometry fields stay zero until onSizeChanged runs, so every x conversion and all drawing
     * depend on a layout pass having happened first.
     */
    private var viewWidth = 0f//view 宽度
    private var viewHeight = 0f
    private var centerY = 0f

    // 刻度线起始点、结束点
    private var startX = 0f
    private var endX = 0f

    /**
     * 滑动的方式选择对应的刻度值，此值表示当前刻度值，例如2.5
     */
    var currentScaleValue = middle
        /**
         * Holds a continuous value such as 4.37 after a drag, not only tick values, so it may sit
         * between two ticks.
         */
        private set

    // 选中的刻度索引
    private var selectedIndex: Int = middleIndex

    /**
     * 相邻刻度线之间的间距
     */
    private var scaleInterval = 0f

    /**
     * 刻度线的高度
     */
    private var scaleHeight = 0f

    // 是否可用状态
    var isEnable: Boolean = false
        set(value) {
            // Redraws only on an actual change, because onDraw picks the enabled or disabled
            // paints from this flag.
            if (field != value) {
                field = value
                invalidate()
            }
        }

    // 背景画笔
    private val backgroundPaint = Paint().apply {
        color = Color.parseColor("#1A1A1A")
        isAntiAlias = true
    }

    // 普通刻度线画笔
    private val scalePaint = Paint().apply {
        color = Color.parseColor("#3CFFFFFF")
        isAntiAlias = true
        strokeWidth = 3f
        strokeCap = Paint.Cap.ROUND
    }

    // 特殊刻度圆圈画笔
    private val circlePaint = Paint().apply {
        color = Color.parseColor("#3CFFFFFF")
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    // 选中圆形背景画笔
    private val selectedCirclePaint = Paint().apply {
        color = Color.parseColor("#606060")
        isAntiAlias = true
    }

    // 刻度文字画笔
    private val textPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 32f
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    // 选中刻度文字画笔
    private val selectedTextPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 36f
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    // 禁用状态的刻度线画笔
    private val disabledScalePaint = Paint().apply {
        color = Color.parseColor("#1AFFFFFF")
        isAntiAlias = true
        strokeWidth = 3f
        strokeCap = Paint.Cap.ROUND
    }

    // 禁用状态的文字画笔
    private val disabledTextPaint = Paint().apply {
        color = Color.parseColor("#80FFFFFF")
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 32f
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    // 禁用状态的选中文字画笔
    private val disabledSelectedTextPaint = Paint().apply {
        color = Color.parseColor("#AAFFFFFF")
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 36f
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    // 触摸状态相关变量
    private var lastTouchX = 0f
    private var isDragging = false

    // 监听器回调
    private var onScaleChangeListener: OnScaleChangeListener? = null

    /**
     * getIndexFromScaleValue(3f) gives (3-1)/0.1 = 20 steps, then 20*10/20 = 10, which is the same
     * as middleIndex.
     */
    init {
        // 初始化选中索引为3x
        selectedIndex = getIndexFromScaleValue(middle)
    }

    /**
     *根据触摸的x坐标设置对应的刻度值，使用连续值而不是离散值
     * 返回实际的连续刻度值
     */
    private fun getContinuousScaleValue(x: Float): Float {
        // Inverse of getXFromScaleValue: the clamped ratio is split at 0.5. For example, ratio
        // 0.25 gives 0.5*20 = 10 steps, so 1 + 1.0 = 2.0. Ratio 0.75 gives 0.5*60 = 30 steps, so 3
        // + 3.0 = 6.0. A touch outside the track yields 1 or 9.
        val totalWidth = endX - startX
        val relativeX = (x - startX) / totalWidth
        val clampedRatio = relativeX.coerceIn(0f, 1f)

        // 根据分界线计算实际值
        return if (clampedRatio <= 0.5f) {
            // 0-0.5 对应 1-3
            val scale1to3 = (clampedRatio * 2f) * 20f // 0-20
            min + scale1to3 * 0.1f // 转换为实际刻度值
        } else {
            // 0.5-1 对应 3-9
            val scale3to9 = ((clampedRatio - 0.5f) * 2f) * 60f // 0-60
            middle + scale3to9 * 0.1f // 转换为实际刻度值
        }
    }

    /**
     * 根据连续刻度值获取最接近的整数索引
     */
    private fun getIndexFromScaleValue(scaleValue: Float): Int {
        // Rounds a value to its nearest tick. Each of the ten ticks below the middle covers 0.2x,
        // and each above covers 0.6x. For example, 2.0 gives 10 steps, then 10*10/20 = 5, so index
        // 5. A value of 6.0 gives 30 steps, then 30*10/60 = 5, so index 15.
        return when {
            scaleValue <= min -> 0
            scaleValue >= max -> maxIndex
            scaleValue <= middle -> {
                // 1-3 范围：索引 0-10
                val stepsFromMin = (scaleValue - min) / 0.1f
                val proportion = stepsFromMin * middleIndex / 20f
                proportion.roundToInt().coerceIn(0, middleIndex)
            }

            else -> {
                // 3-9 范围：索引 10-20
                val stepsFromMiddle = (scaleValue - middle) / 0.1f
                val proportion = stepsFromMiddle * (maxIndex - middleIndex) / 60f
                (middleIndex + proportion).roundToInt()
                    .coerceIn(middleIndex, maxIndex)
            }
        }
    }

    /**
     * 根据刻度索引获取对应的显示文本（使用分界线逻辑）
     */
    private fun getScaleText(index: Int): String {
        // The three labelled ticks return fixed strings, and the others are formatted to one
        // decimal with the default locale. For example, index 13 gives proportion 0.3, then
        // round(18) = 18, so 3 + 1.8 prints "4.8".
        return when (index) {
            0 -> "1x"
            middleIndex -> "3x"
            maxIndex -> "9x"
            else -> {
                val scaleValue = when {
                    index < 0 -> min
                    index > maxIndex -> max
                    else -> {
                        if (index < middleIndex) {
                            // 1-3 范围：索引 0-10
                            val proportion = index.toFloat() / middleIndex
                            val scale1to3 = (proportion * 20).roundToInt()
                            min + scale1to3 * 0.1f
                        } else {
                            // 3-9 范围：索引 10-20
                            val proportion =
                                (index - middleIndex).toFloat() / (maxIndex - middleIndex)
                            val scale3to9 = (proportion * 60).roundToInt()
                            middle + scale3to9 * 0.1f
                        }
                    }
                }
                String.format("%.1f", scaleValue)
            }
        }
    }

    /**
     * 根据刻度索引获取对应的刻度值（使用分界线逻辑）
     */
    private fun getScaleValue(index: Int): Float {
        // Uses the same tick-to-value mapping as getScaleText but returns a Float. Multiplying by
        // 10, rounding and dividing again trims float error from the 0.1 steps, so index 5 yields
        // exactly 2.0.
        return when (index) {
            0 -> min
            middleIndex -> middle
            maxIndex -> max
            else -> {
                val calculatedValue = when {
                    index < 0 -> min
                    index > maxIndex -> max
                    else -> {
                        if (index < middleIndex) {
                            // 1-3 范围：索引 0-10
                            val proportion = index.toFloat() / middleIndex
                            val scale1to3 = (proportion * 20).roundToInt()
                            min + scale1to3 * 0.1f
                        } else {
                            // 3-9 范围：索引 10-20
                            val proportion =
                                (index - middleIndex).toFloat() / (maxIndex - middleIndex)
                            val scale3to9 = (proportion * 60).roundToInt()
                            middle + scale3to9 * 0.1f
                        }
                    }
                }
                // 保留一位小数
                (calculatedValue * 10).roundToInt() / 10f
            }
        }
    }

    /**
     * 根据刻度值获取在view中的x坐标位置
     */
    private fun getXFromScaleValue(scaleValue: Float): Float {
        // Places a value on the track with each half scaled separately. For example, 6.0 gives 0.5
        // + 3/6*0.5 = 0.75 of the track width. Values outside 1..9 stick to the ends.
        val relativePosition = when {
            scaleValue <= min -> 0f
            scaleValue >= max -> 1f
            scaleValue <= middle -> {
                // 1-3 范围映射到 0-0.5
                (scaleValue - min) / (middle - min) * 0.5f
            }

            else -> {
                // 3-9 范围映射到 0.5-1
                0.5f + (scaleValue - middle) / (max - middle) * 0.5f
            }
        }
        // With startX 72 and endX 928, position 0.75 lands at 72 + 0.75*856 = 714.
        return startX + relativePosition * (endX - startX)
    }

    /**
     * 显示当前选中的实际刻度值
     */
    fun setCurrentValue(value: Float) {
        // 确保值在有效范围内
        currentScaleValue = value.coerceIn(min, max)

        // 根据刻度值更新选中的索引
        val newIndex = getIndexFromScaleValue(currentScaleValue)
        // The marker follows currentScaleValue, so every call triggers a redraw.
        selectedIndex = newIndex
        invalidate()
    }

    /***
     * 根据触摸的x坐标更新当前刻度值和选中的刻度索引
     */
    private fun updateSelectedIndex(x: Float) {
        // 计算连续的刻度值
        val continuousValue = getContinuousScaleValue(x)

        // 直接更新当前刻度值为连续值
        currentScaleValue = continuousValue

        // 计算对应的索引位置（浮点数）
        val exactIndex = when {
            // Computes the same fractional index as getIndexFromScaleValue but keeps it as a Float
            // until the final rounding. A drag to 4.37 gives 13.7 steps, then 13.7*10/60 ≈ 2.28,
            // so 12.28, which rounds to tick 12.
            continuousValue <= min -> 0f
            continuousValue >= max -> maxIndex.toFloat()
            continuousValue <= middle -> {
                // 1-3 范围映射到 0-middleIndex
                val stepsFromMin = (continuousValue - min) / 0.1f
                (stepsFromMin * middleIndex / 20f).coerceIn(
                    0f, middleIndex.toFloat()
                )
            }

            else -> {
                // 3-9 范围映射到 middleIndex-maxIndex
                val stepsFromMiddle = (continuousValue - middle) / 0.1f
                (stepsFromMiddle * (maxIndex - middleIndex) / 60f).coerceIn(
                    0f, (maxIndex - middleIndex).toFloat()
                ) + middleIndex
            }
        }
        // 计算目标索引（四舍五入）
        val targetIndex = exactIndex.coerceIn(0f, maxIndex.toFloat()).roundToInt()
        // The previous index is kept so that VibratorUtils.triggerVibration fires only when the
        // drag newly lands on tick 0, 10 or 20, not on every move while it stays there.
        val originIndex = selectedIndex
        selectedIndex = targetIndex
        if (targetIndex == 0 || targetIndex == middleIndex || targetIndex == maxIndex) {
            if (originIndex != targetIndex) {
                VibratorUtils.triggerVibration(context)
            }
        }
        // Redraws even when the index is unchanged, because the marker follows the continuous
        // value.
        invalidate()
    }

    /*** 获取当前选中的刻度索引 */
    fun getSelectedIndex(): Int = selectedIndex

    /*** 设置选中的刻度索引 */
    fun setSelectedIndex(index: Int) {
        // The index changes and currentScaleValue, which positions the drawn marker, moves to
        // that tick's value.
        val newValue = index.coerceIn(0, maxIndex)
        // If the index is already the selected one, nothing happens. A continuous
        // currentScaleValue left by a drag is then not snapped to the tick value.
        if (selectedIndex != newValue) {
            selectedIndex = newValue
            currentScaleValue = getScaleValue(newValue)
            invalidate()
        }
    }

    /*** 获取当前选中的刻度文本 */
    fun getSelectedScaleText(): String {
        // Reports the tick label, not the continuous value shown in the marker. After a drag to
        // 4.37 this returns "4.2", while the marker reads "4.4x".
        return getScaleText(selectedIndex)
    }

    /*** 获取刻度总数*/
    fun getScaleCount(): Int = SCALE_COUNT

    /**
     * Ticks are evenly spaced by scaleInterval, which matches the piecewise mapping because each
     * half holds ten intervals.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制刻度线和文字
        for (i in 0..maxIndex) {
            val x = startX + i * scaleInterval
            // Indices 0, 10 and 20 are drawn as outlined circles with their labels instead of
            // plain lines.
            val isSpecialIndex = i == 0 || i == middleIndex || i == maxIndex // 特殊刻度线显示文字
            val isSelected = i == selectedIndex

            // The selected tick draws nothing here; the larger marker drawn after the loop covers
            // that spot instead.
            if (isSpecialIndex && !isSelected) {
                // For example, a height of 100 gives scaleHeight 18, so the circle radius is 23.4.
                val circleRadius = scaleHeight * 1.3f
                // 绘制圆形
                if (isEnable) {
                    canvas.drawCircle(x, centerY, circleRadius, circlePaint)
                } else {
                    canvas.drawCircle(x, centerY, circleRadius, circlePaint)
                }
                // 绘制文字
                val text = getScaleText(i)
                val paint = if (isEnable) textPaint else disabledTextPaint
                // Adding a third of the text size to the baseline roughly centres the glyphs on
                // centerY.
                canvas.drawText(
                    text, x, centerY + paint.textSize / 3, paint
                )
            } else {
                // 绘制普通刻度线
                if (!isSelected) {
                    val paint = if (isEnable) scalePaint else disabledScalePaint
                    canvas.drawLine(
                        x, centerY - scaleHeight / 2, x, centerY + scaleHeight / 2, paint
                    )
                }
            }
        }

        // 绘制选中状态的刻度
        if (isEnable) {
            // The marker is positioned from currentScaleValue, not from selectedIndex, so during a
            // drag it moves smoothly between ticks.
            val selectedX = getXFromScaleValue(currentScaleValue)
            // The marker radius is twice scaleHeight, larger than the 1.3× used for the
            // special-tick circles, so it covers them.
            val selectedRadius = scaleHeight * 2f
            // 绘制背景圆形
            canvas.drawCircle(selectedX, centerY, selectedRadius, selectedCirclePaint)
            // 绘制选中的文字
            val scaleText = String.format("%.1fx", currentScaleValue)
            canvas.drawText(
                scaleText, selectedX, centerY + selectedTextPaint.textSize / 3, selectedTextPaint
            )
        } else {
            // 禁用状态的选中刻度
            val selectedX = getXFromScaleValue(currentScaleValue)
            // The disabled branch draws the same circle and differs only in the text paint.
            val selectedRadius = scaleHeight * 2f
            // 绘制背景圆形
            canvas.drawCircle(selectedX, centerY, selectedRadius, selectedCirclePaint)
            // 绘制选中的文字
            val scaleText = String.format("%.1fx", currentScaleValue)
            canvas.drawText(
                scaleText,
                selectedX,
                centerY + disabledSelectedTextPaint.textSize / 3,
                disabledSelectedTextPaint
            )
        }
    }

    /**
     * For example, w = 1000 and h = 100 give scaleHeight 18, padding 72, startX 72, endX 928 and
     * scaleInterval 856/20 = 42.8. The padding of four tick heights leaves room for the marker
     * circle at both ends.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        centerY = viewHeight / 2f
        scaleHeight = viewHeight * 0.18f
        val horizontalPadding = scaleHeight * 4f
        startX = horizontalPadding
        endX = viewWidth - horizontalPadding//刻度线的终点
        scaleInterval = (endX - startX) / maxIndex
    }

    /**
     * While disabled the view returns false, so it consumes no gestures and parents receive them.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnable) return false
        return when (event.action) {
            // Down moves the marker to the touched spot at once but does not call the listener;
            // the first notification comes on the next move or on release.
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                isDragging = true
                // Stops an ancestor from intercepting the gesture while dragging. It is released
                // again on up or cancel.
                parent.requestDisallowInterceptTouchEvent(true)
                // 触摸时直接更新刻度
                updateSelectedIndex(event.x)
                true
            }

            // Each move notifies with isFinished false, carrying the rounded index and the
            // continuous value.
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    // 实时更新刻度
                    updateSelectedIndex(event.x)
                    // 持续更新当前刻度值
                    onScaleChangeListener?.onScaleChanged(
                        selectedIndex, currentScaleValue, false
                    )
                }
                true
            }

            // Cancel is treated like up, so the listener always gets a final isFinished true call
            // when a gesture started here ends.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                parent.requestDisallowInterceptTouchEvent(false)
                // 触摸结束，触发最终回调
                onScaleChangeListener?.onScaleChanged(
                    selectedIndex, currentScaleValue, true
                )
                true
            }

            else -> super.onTouchEvent(event)
        }
    }

    /*** 设置刻度变化监听器*/
    fun setOnScaleChangeListener(listener: OnScaleChangeListener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        onScaleChangeListener = listener
    }

    /**
     * 刻度变化监听器接口
     */
    interface OnScaleChangeListener {
        /**
         * 刻度值变化回调
         * @param index 刻度索引
         * @param scale 实际刻度值
         * @param isFinished 是否滑动结束
         */
        fun onScaleChanged(index: Int, scale: Float, isFinished: Boolean)
    }
}
