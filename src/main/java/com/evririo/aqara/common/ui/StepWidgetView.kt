/*
 * Draws a horizontal step track: a base line with a tick and a centered title for each entry in
 * titles, plus a filled circle marking the selected step. onMeasure sets the track's ends and
 * vertical center, and onDraw works out the spacing between steps from them. Touch handling maps a
 * finger's x to the nearest step index. Down and move events only move the selection through
 * setProgress; release or cancel then reports the selected index to the registered listener.
 * Colors, sizes and spacings come from the stepView styled attributes, read once during
 * construction.
 */
package com.evririo.aqara.common.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.drabevan.external.utils.log.Logs
import com.evririo.aqaralife.R
import java.math.BigDecimal
import java.math.RoundingMode

class StepWidgetView @JvmOverloads constructor(context: Context?, val attrs: AttributeSet? = null, defStyle: Int = 0) :
        View(context, attrs, defStyle) {
    /**
     * Created lazily on first draw, after init has read the styled colors, so it uses proColor as
     * set from attributes rather than the field's initial value.
     */
    private val proPaint by lazy {
        val mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        mPaint.color = proColor
        mPaint
    }

    /**
     * Lazy for the same reason; it draws the line, ticks and titles, and its CENTER alignment
     * centers each title on its tick's x.
     */
    private val bgPaint by lazy {
        val mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        mPaint.textAlign = Paint.Align.CENTER
        mPaint.color = bgColor
        mPaint.textSize = mTextSize.toFloat()
        mPaint
    }

    private var mTextSize: Int = 0

    private var proColor: Int = Color.parseColor("#7096E5")
    private var bgColor: Int = Color.parseColor("#999999")
    private var textPadding: Float = 0f
    private var titles: Array<String> = arrayOf("提交", "接单", "取件", "配送", "完成")
    private var maxStep: Int = 0
    private var interval: Int = 0
    /**
     * Index of the selected step; setProgress keeps it within 0 until titles.size.
     */
    private var proStep: Int = 0
    private var scaleHeight: Float = 0f
    private var bgRadius: Float = 0f
    private var bgCenterY: Float = 0f
    private var startX: Float = 0f
    private var stopX: Float = 0f

    init {
        init()
    }


    /**
     * Step i sits at startX + i * interval; ticks rise scaleHeight above the line because y grows
     * downward, and titles sit textPadding below it.
     */
    private fun drawBg(canvas: Canvas) {
        canvas.drawLine(startX, bgCenterY, stopX, bgCenterY, bgPaint)
        for (i in 0 until maxStep) {
            canvas.drawCircle(startX + proStep * interval, bgCenterY, bgRadius, proPaint)
            canvas.drawText(titles[i], startX + interval * i, bgCenterY + textPadding, bgPaint)
            canvas.drawLine(startX + i * interval, bgCenterY, startX + interval * i, bgCenterY - scaleHeight, bgPaint)
        }
    }

    /*
    * 监听器回调-返回被点击的index
    * */
    private var clickListener: ((Int) -> Unit)? = null

    /**
     * Replaces any earlier listener; it is called on release or cancel with the selected index.
     */
    fun clickListener(listener: (Int) -> Unit) {
        clickListener = listener
    }

    fun init() {
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.stepView)
        // Attributes are read by index within the styleable; an absent attribute yields 0, which
        // replaces the field's initial value.
        bgColor = ta.getColor(0, 0)
        proColor = ta.getColor(2, 0)
        mTextSize = ta.getDimensionPixelSize(5, 0)
        textPadding = ta.getDimension(4, 0f)
        scaleHeight = ta.getDimension(3, 0f)
        bgRadius = ta.getDimension(1, 0f)

        // Recycled at once because every value has been copied into fields.
        ta.recycle()
        //确定步情总长
        maxStep = titles.size
    }

    override fun onDraw(canvas: Canvas) {
        // Spacing is truncated to whole pixels: a 480 px track with 5 steps gives 480 / 4 = 120.
        // Touch handling reuses the last drawn value.
        interval = ((stopX - startX) / (maxStep - 1)).toInt()
        drawBg(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec)
        // Only an exact width is used; otherwise width is 0 and stopX lands below startX.
        val width = if (widthMeasureMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight else 0

        val height = if (heightMeasureMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom else resources.getDimensionPixelOffset(2131166989)

        //设置X 两边padding
        stopX = paddingLeft + width - bgRadius
        // Both ends are inset by bgRadius so the end circles stay inside the padding: paddingLeft
        // 0, width 500 and radius 10 give startX 10 and stopX 490.
        startX = (paddingLeft + bgRadius)
        //设置Y轴
        bgCenterY = 0.4f * height
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            // Rounds to the nearest step: x = 200 with startX 10 and interval 120 gives 1.58,
            // rounded half up to 2; setProgress rejects indices outside the range.
            var index = BigDecimal(((event.x - startX) / interval).toDouble()).setScale(0, RoundingMode.HALF_UP).toInt()
            Logs.d((event.action), ("move :" + index))
            setProgress(index)
        } else if (event != null && event.action == MotionEvent.ACTION_MOVE) {
            var index = BigDecimal(((event.x - startX) / interval).toDouble()).setScale(0, RoundingMode.HALF_UP).toInt()
            Logs.d((event.action), ("move :" + index))
            setProgress(index)
        } else if (event != null && event.action == MotionEvent.ACTION_UP || event != null && event.action == MotionEvent.ACTION_CANCEL) {
            Logs.d(event?.action, "index:" + proStep)
            clickListener?.invoke(proStep)
        }
        // Consuming every event keeps the move and up events of a gesture coming to this view.
        return true
    }

    fun setProgress(progress: Int) {
        // The range comes from titles.size, so it follows setTitles.
        if (progress in 0 until titles.size) {
            proStep = progress
            invalidate()
        } else {
            Log.e("setProgress", "progress not in range")
        }
    }


    /**
     * maxStep is updated here, but nothing is redrawn until the next invalidate.
     */
    fun setTitles(titles: Array<String>) {
        this.titles = titles
        maxStep = titles.size
    }
}
