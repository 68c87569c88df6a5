/*
 * Draws a full-width rounded bar with three zoom markers at levels 1, 3 and 9, and turns taps,
 * long presses and drags on it into callbacks. onSizeChanged derives all geometry from the view
 * height, and onDraw and handleTouch both use that geometry. onTouchEvent runs a 500 ms timer for
 * long press and watches touch slop for drags. A tap inside a marker circle sets zoomValue,
 * notifies OnZoomChangeListener and vibrates. Setting zoomValue directly only clamps the value and
 * redraws; it does not notify the listener. isEnable gates all touch handling and switches to the
 * disabled paints, and isLandscapeMode swaps three paint colours.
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
import android.view.ViewConfiguration

import androidx.core.graphics.toColorInt

import com.drabevan.module.camera.widget.zoom.ZoomLog
import com.drabevan.module.camera.ui.custom.VibratorUtils.triggerVibration

import kotlin.math.abs
import kotlin.math.sqrt

@Suppress("unused")
class ZoomDisplayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 缩放级别监听器
    private var onZoomChangeListener: OnZoomChangeListener? = null

    private var viewWidth: Float = 0f
    private var viewHeight: Float = 0f
    private var centerY: Float = 0f
    private var barHeight: Float = 0f
    private var circleRadius: Float = 0f
    private var selectedCircleRadius: Float = 0f
    private var startX: Float = 0f
    private var endX: Float = 0f

    // 当前选中的缩放级别值（默认3x）
    private var currentZoomValue = 3f

    // 横屏模式标志
    var isLandscapeMode = false
        set(value) {
            // The equality guard avoids recolouring and redrawing when the value is set to what it
            // already is.
            if (field != value) {
                field = value
                updatePaintColors()
                invalidate()
            }
        }

    var isEnable: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                // Disabling removes the pending long-press task, so it cannot fire after the view
                // is turned off mid-press.
                if (!value) {
                    removeCallbacks(longPressRunnable)
                    longPressRunnable = null
                }
                invalidate()
            }
        }

    // 长按状态检测
    var isLongPressDetected = false
    /**
     * The long press fires once the finger has stayed down, within touch slop, for this long.
     */
    private val longPressDelay = 500L // 500ms
    private var longPressRunnable: Runnable? = null
    private var downX = 0f
    private var downY = 0f
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop // 触摸移动阈值
    /**
     * Called on every move event whose offset from the down point passes touch slop, so one drag
     * can call it many times.
     */
    var onMoveLister: (() -> Unit)? = null
    /**
     * Reset on each down event, and set true when a long press fires or a move passes touch slop.
     */
    var isToOutTrigger = false
    // 背景圆角矩形画笔
    private val backgroundPaint: Paint = Paint().apply {
        color = PORTRAIT_BG_COLOR.toColorInt() // 深灰色背景 - 使用现代的API
        isAntiAlias = true
    }
    private val disableBackgroundPaint: Paint = Paint().apply {
        color = PORTRAIT_DISABLE_BG_COLOR.toColorInt() // 灰色背景 - 使用现代的API
        isAntiAlias = true
    }

    // 初始化画笔
    private val circlePaint: Paint = Paint().apply {
        color = "#888888".toColorInt() // 浅灰色外框 - 使用现代的API
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    private val selectedCirclePaint: Paint = Paint().apply {
        color = PORTRAIT_SELECTED_CIRCLE_COLOR.toColorInt() // 深灰色填充 - 使用现代的API
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val disableSelectedCirclePaint: Paint = Paint().apply {
        color = "#3A3939".toColorInt() // 深灰色填充 - 使用现代的API
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val textPaint: Paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 32f

        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val displayTextPaint: Paint = Paint().apply {
        color = "#aaaaaa".toColorInt()  // 灰色文本
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 32f
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val selectedTextPaint: Paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 36f // 选中时文字大一点点
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val selectionIndicatorPaint: Paint = Paint().apply {
        color = "#00FF00".toColorInt() // 绿色指示器 - 使用现代的API
        isAntiAlias = true
        strokeWidth = 3f
        strokeCap = Paint.Cap.ROUND
    }

    companion object {
        private const val LANDSCAPE_BG_COLOR = "#80000000" // 半透明黑色
        private const val LANDSCAPE_DISABLE_BG_COLOR = "#80000000" // 半透明黑色

        private const val LANDSCAPE_SELECTED_CIRCLE_COLOR = "#80000000" // 半透明黑色填充

        private const val PORTRAIT_BG_COLOR = "#333333" // 深灰色背景
        private const val PORTRAIT_DISABLE_BG_COLOR = "#2E2C2C" // 灰色背景
        private const val PORTRAIT_SELECTED_CIRCLE_COLOR = "#515457" // 深灰色填充

        /**
         * These three levels are the marker positions and also the clamp range for zoomValue.
         */
        private const val MIN_ZOOM = 1f
        private const val MIDDLE_ZOOM = 3f
        private const val MAX_ZOOM = 9f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        ZoomLog.d(
            ZoomDisplayView::class.java.simpleName,
            "onTouch ${event.action} (x,y)=(${event.x}, ${event.y})"
        )
        // A disabled view returns false, so it does not consume the down event and gets none of
        // the gesture's later events.
        if (!isEnable) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isLongPressDetected = false
                isToOutTrigger = false
                // 创建长按检测任务
                longPressRunnable = Runnable {
                    isLongPressDetected = true
                    // 长按时也要阻止点击元素点击并触发点击长按事件
                    isToOutTrigger = true
                    // This uses the listener stored by the overridden setOnLongClickListener, not
                    // View's built-in long-click handling.
                    onLongClickListener?.onLongClick(this)
                    // 触发振动
                    triggerVibration(context)
                }
                // This task is removed on move past slop, on up, on cancel and when the view is
                // disabled; only a press that stays still for longPressDelay lets it run.
                postDelayed(longPressRunnable, longPressDelay)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // 如果移动距离大于阈值，取消长按检测
                if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) {
                    // Once the finger has left the slop area, the release can no longer count as a
                    // tap.
                    isLongPressDetected = false
                    removeCallbacks(longPressRunnable)
                    longPressRunnable = null
                    onMoveLister?.invoke()
                    isToOutTrigger = true
                }
            }

            MotionEvent.ACTION_UP -> {
                // 取消长按检测
                removeCallbacks(longPressRunnable)
                longPressRunnable = null
                // 只有没有长按事件才处理点击事件
                val deltaX = abs(event.x - downX)
                val deltaY = abs(event.y - downY)
                // A release counts as a tap only if no long press fired and the finger ended
                // within slop of the down point; otherwise the up event is consumed and the flag
                // is cleared.
                if (!isLongPressDetected && deltaX <= touchSlop && deltaY <= touchSlop) {
                    // 正常的点击事件，触发事件
                    handleTouch(event.x, event.y)
                } else {
                    // 发生长按事件，重置状态
                    isLongPressDetected = false
                    return true
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                // 取消长按检测
                removeCallbacks(longPressRunnable)
                longPressRunnable = null
                isLongPressDetected = false
                return true
            }
        }
        // Move events and tap-up events fall through to View's default handling.
        return super.onTouchEvent(event)
    }

    /**
     * 绘制缩放级别标记
     */
    @SuppressLint("DefaultLocale")
    private fun drawZoomMarkers(canvas: Canvas) {
        // 最左边显示当前缩放值（支持1-2.9），否则显示"1"（不显示小数）
        val leftValue: String = if (currentZoomValue in MIN_ZOOM..<MIDDLE_ZOOM) {
            // 移除多余的0x，如3.0x->3x
            String.format("%.1fx", currentZoomValue).replace(Regex("[.,]0x+$"), "x")
        } else {
            "1"
        }

        // 中间显示当前缩放值（支持3-8.9），否则显示"3"（不显示小数）
        val middleValue: String = if (currentZoomValue in MIDDLE_ZOOM..<MAX_ZOOM) {
            // %.1f formatting followed by the regex turns 4.0 into "4x" and leaves 4.5 as "4.5x";
            // the comma in the pattern covers locales that use a comma as the decimal separator.
            String.format("%.1fx", currentZoomValue).replace(Regex("[.,]0x+$"), "x")
        } else {
            "3"
        }

        // 最右边显示当前缩放值（>=9时）
        val rightValue = if (currentZoomValue >= MAX_ZOOM) "9x" else "9"

        // 绘制三个选择点
        val markerPositions = listOf(
            Triple(startX, MIN_ZOOM, leftValue),
            Triple((startX + endX) / 2f, MIDDLE_ZOOM, middleValue),
            Triple(endX, MAX_ZOOM, rightValue)
        )

        // Each marker owns a band: left covers [1, 3), middle covers [3, 9) and right covers 9 and
        // above. For example, at zoom 5 the middle circle is enlarged and shows "5x", while the
        // others show "1" and "9".
        markerPositions.forEach { (x, zoomLevel, displayText) ->
            // 选中态判定放宽：
            // - 左：1-2.9 视为选中（左像素显示数字）
            // - 中：3-8.9 视为选中（中像素显示数字）
            // - 右：>=9 视为选中（右像素显示数字）
            val isSelected = when (zoomLevel) {
                MIN_ZOOM -> (currentZoomValue >= MIN_ZOOM && currentZoomValue < MIDDLE_ZOOM)
                MIDDLE_ZOOM -> (currentZoomValue >= MIDDLE_ZOOM && currentZoomValue < MAX_ZOOM)
                MAX_ZOOM -> (currentZoomValue >= MAX_ZOOM)
                else -> currentZoomValue == zoomLevel
            }
            val currentCircleRadius = if (isSelected) selectedCircleRadius else circleRadius

            // 绘制填充背景（选中状态）
            canvas.drawCircle(
                x, centerY, currentCircleRadius, if (isEnable) selectedCirclePaint else disableSelectedCirclePaint
            )

            // 绘制文字
            val activeTextPaint: Paint = if (isEnable) {
                if (isSelected) {
                    selectedTextPaint // 选中状态使用大号文字
                } else {
                    textPaint
                }
            } else {
                displayTextPaint
            }
            // Shifting the baseline down by a third of the text size roughly centres the glyphs on
            // the circle centre.
            canvas.drawText(displayText, x, centerY + activeTextPaint.textSize / 3f, activeTextPaint)
        }
    }

    /**
     * 获取当前选择点的位置
     */
    private fun getIndicatorPosition(): Float {
        // The position is linear within each half of the bar. With startX 100 and endX 500 (middle
        // 300), zoom 2 gives 100 + 0.5 × 200 = 200, and zoom 6 gives 300 + 0.5 × 200 = 400.
        val middleX = (startX + endX) / 2f
        return when {
            currentZoomValue <= MIN_ZOOM -> startX
            currentZoomValue >= MAX_ZOOM -> endX
            currentZoomValue <= MIDDLE_ZOOM -> {
                val ratio = (currentZoomValue - MIN_ZOOM) / (MIDDLE_ZOOM - MIN_ZOOM)
                startX + ratio * (middleX - startX)
            }

            else -> {
                val ratio = (currentZoomValue - MIDDLE_ZOOM) / (MAX_ZOOM - MIDDLE_ZOOM)
                middleX + ratio * (endX - middleX)
            }
        }
    }

    /**
     * 处理触摸事件
     */
    private fun handleTouch(x: Float, y: Float) {
        // 检查是否点击了缩放级别点
        val markers = listOf(
            Triple(startX, MIN_ZOOM, "1"),
            Triple((startX + endX) / 2f, MIDDLE_ZOOM, "3x"),
            Triple(endX, MAX_ZOOM, "9")
        )
        // The larger hit radius is used only when the current zoom equals the marker's level
        // exactly; within a band, such as zoom 5 near the middle marker, the normal radius is
        // used.
        markers.forEach { (markerX, zoomLevel, _) ->
            val circleRadius = if (currentZoomValue == zoomLevel) selectedCircleRadius else this@ZoomDisplayView.circleRadius
            val distance = sqrt((x - markerX) * (x - markerX) + (y - centerY) * (y - centerY))
            // The listener is called with the marker level even when zoomValue was already that
            // value.
            if (distance <= circleRadius) {
                // 直接设置zoomValue
                zoomValue = zoomLevel
                // 直接调用监听器方法
                onZoomChangeListener?.onZoomChanged(zoomLevel)

                // 触发振动
                VibratorUtils.triggerVibration(context)
                // 只处理第一个命中的点
                return
            }
        }
    }

    /**
     * 更新画笔颜色以适应当前模式
     */
    private fun updatePaintColors() {
        // Only the background and selected-circle paints change with orientation; the text and
        // outline paints stay the same.
        if (isLandscapeMode) {
            // 横屏模式：使用半透明背景
            backgroundPaint.color = LANDSCAPE_BG_COLOR.toColorInt()
            disableBackgroundPaint.color = LANDSCAPE_DISABLE_BG_COLOR.toColorInt()
            selectedCirclePaint.color = LANDSCAPE_SELECTED_CIRCLE_COLOR.toColorInt()
        } else {
            // 竖屏模式：使用原始颜色
            backgroundPaint.color = PORTRAIT_BG_COLOR.toColorInt()
            disableBackgroundPaint.color = PORTRAIT_DISABLE_BG_COLOR.toColorInt()
            selectedCirclePaint.color = PORTRAIT_SELECTED_CIRCLE_COLOR.toColorInt()
        }
    }

    /**
     * Example with w = 600 and h = 100: centerY 50, barHeight 90, circleRadius 25,
     * selectedCircleRadius 35, startX 45 and endX 555, so even the enlarged end circles stay 10 px
     * inside the edges.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        centerY = viewHeight / 2f

        // 根据视图高度计算各个绘制参数
        // 背景矩形高度为控件高度的90%，垂直居中
        barHeight = viewHeight * 0.9f

        // 圆形大小调整，按控件高度(h)的比例计算，确保简单
        circleRadius = viewHeight * 0.25f
        // 选中状态下的圆形半径
        selectedCircleRadius = viewHeight * 0.35f

        // 调整起点与终点，使其留出足够距离，避免与末端重叠
        startX = selectedCircleRadius + viewHeight * 0.1f
        endX = viewWidth - selectedCircleRadius - viewHeight * 0.1f
    }

    private var onLongClickListener: OnLongClickListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun setOnLongClickListener(l: OnLongClickListener?) {
        // super is not called, so the listener is stored only here and is run from this view's own
        // long-press task.
        this.onLongClickListener = l
        isLongClickable = true
    }

    /**
     * 获取当前缩放级别值
     */
    var zoomValue: Float
        get() = currentZoomValue
        set(value) {
            // Out-of-range input is clamped, for example 12 becomes 9 and 0.5 becomes 1. The view
            // redraws only when the clamped value differs from the current one.
            val oldValue = currentZoomValue
            val normalizedValue = value.coerceIn(MIN_ZOOM, MAX_ZOOM)
            if (oldValue != normalizedValue) {
                currentZoomValue = normalizedValue
                invalidate()
            }
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景圆角矩形，左偏移为0px（屏幕左边缘）
        val left = 0f
        // 背景圆角矩形从控件左边到控件右边，占满宽度
        val right = viewWidth

        // The corner radius is half the bar height, so both ends of the bar are semicircles.
        canvas.drawRoundRect(
            left,
            centerY - barHeight / 2f,
            right,
            centerY + barHeight / 2f,
            barHeight / 2f,
            barHeight / 2f,
            if (isEnable) backgroundPaint else disableBackgroundPaint
        )

        // 绘制缩放级别标记
        drawZoomMarkers(canvas)
    }

    /**
     * 设置缩放级别变化监听器
     */
    fun setOnZoomChangeListener(listener: OnZoomChangeListener) {
        this.onZoomChangeListener = listener
    }

    /**
     * 缩放级别变化监听器接口
     */
    interface OnZoomChangeListener {
        fun onZoomChanged(zoomValue: Float)
    }
}
