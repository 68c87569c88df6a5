/*
 * Draws one vertical segment of a time ruler. It paints a full-height strip at baselinePosition,
 * key tick lines running right from it with time labels to its left, and three short ticks after
 * each key tick. Styled attributes read in init set sizes and colors. updatePixelsPerMill turns
 * keyTickSpace and the model's key tick interval into a pixel scale, which onMeasure, onDrawTick,
 * getCursorTime and getTopFromTsAndCursorPos all use. Time runs downward from startTimeValue: it
 * falls when the model's isRevert is set and rises otherwise. One Paint and one Rect are reused by
 * every draw helper, so each helper sets the paint state it relies on before drawing.
 */
package com.drabevan.module.camera.widget.eventruler.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.Scroller
import androidx.annotation.ColorInt
import androidx.annotation.IntDef
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.utils.dpToPx
import com.drabevan.module.camera.utils.spToPx
import com.drabevan.module.camera.widget.scheduletimeruler.model.TimeModel
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat4
import com.evririo.aqaralife.R
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.properties.Delegates

/**
 * 时间尺子View，时间尺子为垂直方向绘制
 * 时间尺子View的绘制是通过[startTimeValue]到[endTimeValue]的时间段来绘制的，如果[isRevert]为true，则是由[endTimeValue]到[startTimeValue]
 * 的时间段绘制
 * 时间尺子View的高度是由[Math.abs(endTimeValue - startTimeValue) * pixelsPerMillisecond]来决定的
 */
open class RulerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private val px8 : Float

    var scroller: Scroller

    /**
     * Writes the bounds into the current model, so the timeModel setter does not run and the pixel
     * scale is not recomputed here; the new span reaches the view's height the next time onMeasure
     * runs.
     */
    fun setRange(startTime : Long, endTime: Long) {
        timeModel.startTimeValue = startTime
        timeModel.endTimeValue = endTime
    }


    /**
     * 是否有发生过滚动
     */
    var scrollHappened: Boolean = false

    private val paint: Paint

    /**
     * Read from the timeRulerFontFamily attribute and copied onto paint only in initThing during
     * init, so assigning it after construction does not change the drawn text.
     */
    var typeface: Typeface? = null

    private val clearCanvasPaint: Paint = Paint().apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * The initial value is assigned without running the setter, so init calls updatePixelsPerMill
     * itself once keyTickSpace is known; later assignments recompute the scale and redraw through
     * the setter.
     */
    var timeModel = TimeModel(System.currentTimeMillis(), System.currentTimeMillis() - 60 * 60 * 1000, 60 * 60 * 1000L)
        set(value) {
            field = value
            updatePixelsPerMill()
        }

        get

    var onScrollListener: OnScrollListener? = null
    var onCursorListener: OnCursorListener? = null

    /**
     * Lint-checked values for orientation; only PORTRAIT has drawing code, and the LANDSCAPE
     * branches draw nothing.
     */
    @IntDef(LANDSCAPE, PORTRAIT)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Orientation

    /**
     * 一个毫秒代表的像素
     */
    var pixelsPerMillisecond: Double by Delegates.notNull()

    /**
     * 刻度之间的像素
     */
    var keyTickSpacePixel: Double by Delegates.notNull()
    /* 配置属性 begin */

    /**
     * 基线位置
     */
    var baselinePosition: Float by Delegates.notNull()

    /**
     * 0：横向，1：纵向
     */
    @Orientation
    var orientation: Int = 0

    /**
     * 是否绘制基线
     */
    var showBaseline: Boolean = false

    /**
     * 基线颜色
     */
    @ColorInt
    var baselineColor: Int = 0

    /**
     * Fill color of the full-height strip painted by onDrawBaseline; baselineColor is used only by
     * onDrawTickBaseline.
     */
    @ColorInt
    var baselineOutDayColor:Int = 0

    /**
     * 基线宽度
     */
    var baselineWidth: Float = 0.toFloat()

    /**
     * 刻度线长度
     */
    var keyTickHeight: Float = 0.toFloat()

    /**
     * Length of the short ticks, measured right from baselinePosition; key ticks use keyTickHeight
     * instead.
     */
    var tickHeight: Float = 0.toFloat()

    /**
     * 刻度线宽度
     */
    var keyTickWidth : Float = 0.toFloat()

    /**
     * Horizontal gap between a label's right edge and the strip.
     */
    var tickToLineOffset : Float by Delegates.notNull()
    /**
     * 刻度线颜色
     */
    @ColorInt
    var keyTickColor : Int = 0

    /**
     * 是否绘制刻度线
     */
    var showTick : Boolean = false

    /**
     * 刻度线之间的间隙, 可以理解为显示时，每个刻度所占用的长度
     */
    var keyTickSpace : Int = 0

    /**
     * 是否显示刻度文本
     */
    var showTickText : Boolean = false

    /**
     * 刻度文本尺寸
     */
    var tickTextSize : Float = 0.toFloat()

    /**
     * 刻度文本颜色
     */
    @ColorInt
    var tickTextColor : Int = 0
    /* 配置属性 end */

    init {
        paint = Paint()
        scroller = Scroller(context)

        // Each attribute below falls back to the default beside it when the layout leaves it
        // unset; the font is read first so initThing can apply it.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TimeRulerView)
        val fontResourceId = ta.getResourceId(R.styleable.TimeRulerView_timeRulerFontFamily, 0)
        if (fontResourceId != 0) {
            typeface = ResourcesCompat.getFont(context, fontResourceId)
        }

        ta.run {
            // Always portrait; no attribute is read for orientation.
            orientation = PORTRAIT

            showBaseline = getBoolean(R.styleable.TimeRulerView_timeRulerShowBaseline, true)
            // Left edge of the strip; tick lines run right from here, and labels sit to its left.
            baselinePosition = getDimension(R.styleable.TimeRulerView_timeRulerBaseLineOffset, dpToPx(context,100f))
            baselineColor = getColor(R.styleable.TimeRulerView_timeRulerBaseLineColor, Color.LTGRAY)
            baselineOutDayColor = getColor(R.styleable.TimeRulerView_timeRulerOutDayColor, android.graphics.Color.parseColor("#FFFAFAFA"))
            baselineWidth = getDimension(R.styleable.TimeRulerView_timeRulerBaseLineSize, dpToPx(context, 1f))

            keyTickHeight = getDimension(R.styleable.TimeRulerView_timeRulerKeyTickLineSize, dpToPx(context, 8f))
            tickHeight = getDimension(R.styleable.TimeRulerView_timeRulerTickLineSize, dpToPx(context, 4f))
            keyTickWidth = getDimension(R.styleable.TimeRulerView_timeRulerKeyTickWidth, dpToPx(context, 1f))
            tickToLineOffset = getDimension(R.styleable.TimeRulerView_timeRulerTickTextToLineOffset, dpToPx(context, 10f))
            keyTickColor = getColor(R.styleable.TimeRulerView_timeRulerKeyTickLineColor, Color.RED)

            showTick = getBoolean(R.styleable.TimeRulerView_timeRulerShowTick, true)
            // Pixel distance between key ticks, truncated to whole pixels; updatePixelsPerMill
            // divides it by the model's key tick interval.
            keyTickSpace = getDimension(R.styleable.TimeRulerView_timeRulerKeyTickSpace, dpToPx(context, 80f)).toInt()
            showTickText = getBoolean(R.styleable.TimeRulerView_timeRulerShowTickText, true)
            tickTextSize = getDimension(R.styleable.TimeRulerView_timeRulerTickTextSize, spToPx(context, 14f))
            tickTextColor = getColor(R.styleable.TimeRulerView_timeRulerTickTextColor, Color.GREEN)

            // Must follow the last read, since a recycled TypedArray cannot be used again.
            recycle()
        }

        // Needs keyTickSpace from above; pixelsPerMillisecond and keyTickSpacePixel throw on read
        // until this first assignment.
        updatePixelsPerMill()

        initThing()
        px8 = dpToPx(context, 8f)
    }

    private fun initThing() {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL_AND_STROKE
        typeface?.let { paint.typeface = it }

    }


    /**
     * 更新一个毫秒代表的像素
     */
    private fun updatePixelsPerMill() {
        // For 240 px spacing and a 3,600,000 ms interval this gives about 0.0000667 px per ms, so
        // one hour of span is 240 px tall; keyTickSpacePixel comes back to the untruncated 240.
        pixelsPerMillisecond = keyTickSpace.toDouble() / timeModel.keyTickTimeValue
        keyTickSpacePixel = timeModel.keyTickTimeValue * pixelsPerMillisecond
        invalidate()
    }


    /**
     * 计算内容宽度，根据刻度文本高度和刻度线长度来计算
     */
    fun calculateContentWidth() : Int {

        // Measures with a fixed 20 sp and leaves that size on the shared paint; onDrawKeyTickText
        // sets its own size before drawing text.
        val maxTextHeight = if (showTickText) {
            paint.textSize = spToPx(context, 20f)
            val fontMetrics = paint.fontMetrics
            Math.ceil((fontMetrics.bottom - fontMetrics.top).toDouble()).toInt()
        }else 0


        // Adding 0.5 before truncating rounds to nearest: a 24.6 px key tick plus 70 px of text
        // gives 95.1, so 95.
        return (((keyTickHeight + maxTextHeight) / 1 + 0.5f).toInt())
    }

    /**
     * 向外找到[RecyclerView]
     * 本类设计是通过RecyclerView嵌套的，所以需要根据当前View向外层心找父层，直到找到[RecyclerView]
     * 则不再向外寻找
     */
    open fun findParentRecyclerView(view: View?): RecyclerView? {
        // Starts with the view itself, so a RecyclerView passed in is returned as is; it returns
        // null once a parent is not a View.
        var view = view
        while (view != null && !(view is RecyclerView)) {
            val parent = view.parent
            view = if (parent is View) parent else null
        }
        return view as? RecyclerView
    }


    /**
     * 通过当前View所在的屏幕y坐标来找到时间戳
     *
     * @return 如果y超出View的顶部或者底部，则返回null，否则会算出当前的时间戳
     */
    fun getCursorTime(y: Int, isOffSet :Boolean = false) : Long?{
        val loc = IntArray(2)
        getLocationOnScreen(loc)
        val parentLoc = IntArray(2)
        // Without a RecyclerView parentLoc stays 0,0, so y is then compared in screen coordinates.
        findParentRecyclerView(this)?.let {
            it.getLocationOnScreen(parentLoc)
        }
        val viewTop = loc[1] - parentLoc[1]
        val viewBottom = viewTop + height
        var yFinal = 0
        // The accepted range is the whole view, or only the padded content area when isOffSet is
        // set; y in the padding is clamped to the content edge below, and y outside the range
        // returns null.
        if ((!(y < viewTop + if (isOffSet) paddingTop else 0)) && y <= viewBottom - if  (isOffSet) paddingBottom else 0) {
            val realTop = viewTop + paddingTop
            val realBottom = viewBottom - paddingBottom
            yFinal = if (y < realTop || y > realBottom) {
                if (y < realTop) {
                    val diffTop = viewTop + paddingTop
                    diffTop
                }else realBottom
            }else y

            // Maps y linearly over the span: with top 100, height 200, no padding and y 150 the
            // fraction is 0.25, so one hour of span gives start minus 15 minutes when reverted and
            // start plus 15 otherwise. With zero content height the division gives NaN, which
            // converts to 0 and returns startTimeValue.
            return timeModel.startTimeValue -
                    (Math.abs(timeModel.endTimeValue - timeModel.startTimeValue) * ((yFinal - realTop).toFloat() / (realBottom - realTop))).toLong() *
                    if (timeModel.isRevert) 1 else -1
        }
        return null
    }

    fun getTopFromTsAndCursorPos(y :Int, ts: Long) : Int {

        // Fraction of the span between startTimeValue and ts, taken as start minus ts when reverted
        // and ts minus start otherwise, matching getCursorTime. For start
        // 11:00, end 10:00 and ts 10:30 this is 0.5. With 200 px of content, no padding and top
        // 100, ts sits at 200, so y 300 returns 100.
        val yDiffPercent = (timeModel.startTimeValue - ts).toFloat() * (if (timeModel.isRevert) 1 else -1) / Math.abs(timeModel.endTimeValue - timeModel.startTimeValue)
        // Here top is the view's position in its parent, since the local being declared cannot be
        // read in its own initializer; a positive result means ts lies that many pixels above y.
        val top = y - (yDiffPercent * (height - paddingTop - paddingBottom) + paddingTop + top).toInt()
        return top
    }

    override fun onDraw(canvas: Canvas) {
        // The strip goes first so ticks and labels draw over it.
        onDrawBaseline(canvas)
        if (drawTick) {
            onDrawTick(canvas)
        }

    }

    open fun onDrawBaseline(canvas: Canvas) {
        if (showBaseline) {
            paint.color = baselineOutDayColor
            // Anti-aliasing is off so the strip's edges fall on whole pixels, and it is restored
            // for the lines and text drawn after.
            paint.isAntiAlias = false

            rect.set(baselinePosition.toInt(), 0, (baselinePosition + baselineWidth).toInt(), height)
            canvas.drawRect(rect, paint)

            paint.isAntiAlias = true
        }
    }


    /**
     * 绘制刻度线
     * @param canvas 画布
     * @param baseX 刻度线起始x
     * @param baseY 刻度线起始y
     */
    open fun onDrawKeyTickLine(canvas : Canvas, baseX: Float, baseY: Float) {
        if (showTick) {
            paint.color = keyTickColor
            paint.strokeWidth = keyTickWidth
            if (orientation == LANDSCAPE) {
                //横向不实现
            } else {
                if (baseY >= 0 && baseY < height && height > 0) {
                    // Runs from baseX, keyTickHeight right of the strip, back to baselinePosition;
                    // lines outside the view's height are skipped.
                    canvas.drawLine(baseX, baseY, baselinePosition, baseY, paint)
                }
            }
            // Resets to hairline width, since labels drawn later with FILL_AND_STROKE would
            // otherwise be stroked at the tick width.
            paint.strokeWidth = 0f
        }
    }

    /**
     * Reused for the strip, the tick baseline rectangle and text bounds, so drawing allocates no
     * Rect.
     */
    private val rect : Rect = Rect()

    /**
     * 据刻度线绘制刻度文本
     * @param canvas 画布
     * @param baseX 刻度文本起始x
     * @param baseY 刻度文本起始y
     */
    open fun onDrawKeyTickText(canvas : Canvas, baseX: Float, baseY: Float, timeValue : Long) {
        if (showTickText) {
            paint.color = tickTextColor
            paint.textAlign = Paint.Align.LEFT
            paint.textSize = tickTextSize
            tickCalendar.timeInMillis = timeValue
            // Reading tickCalendar in the default time zone selects simpleDateFormat4 only at
            // exactly 00:00:00, and the overridable format otherwise.
            val dateFormat = if (tickCalendar[Calendar.HOUR_OF_DAY] == 0 && tickCalendar[Calendar.MINUTE] == 0 && tickCalendar[Calendar.SECOND] == 0) {
                simpleDateFormat4
            } else {
                onGetSimpleDateFormat()
            }
            val textToDraw = dateFormat.format(timeValue)
            paint.getTextBounds(textToDraw, 0, textToDraw.length, rect)
            val textWidth = rect.width()
            val textHeight = rect.height()
            if (orientation == LANDSCAPE) {
                //横向不实现
            } else {
                if (baseY >= 0 && baseY < height && height > 0) {
                    // With baseX at baselinePosition plus keyTickHeight, the label ends
                    // tickToLineOffset left of the strip; half the integer text height roughly
                    // centers it on the tick.
                    canvas.drawText(textToDraw, baseX - keyTickHeight - textWidth - tickToLineOffset, baseY + textHeight / 2, paint)
                }
            }
        }
    }

    /**
     * 根据画布范围绘制刻度线
     * @param canvas 画布
     */
    open fun onDrawTick(canvas: Canvas) {
        // Hour boundary at or above the view top: for start 10:20 it is 11:00 when reverted, since
        // time falls downward, and 10:00 otherwise.
        val keyTickStartTimeValue = if (timeModel.isRevert) {
            getAfterHourlyTime(timeModel.startTimeValue)
        } else {
            getPreHourlyTime(timeModel.startTimeValue)
        }

        // The end boundary is found the same way, so the tick range covers the whole span; it only
        // feeds keyTickCount.
        val keyTickEndTimeValue = if (timeModel.isRevert) {
            getPreHourlyTime(timeModel.endTimeValue)
        } else {
            getAfterHourlyTime(timeModel.endTimeValue)
        }

        // Offset from start to the first key tick. Non-reverted 10:20 gives 20 minutes and
        // realStartTimeValue 10:00, reverted 10:20 gives 40 minutes and 11:00, and a start on the
        // hour gives 0 either way.
        val specificModTimeValue = Math.abs( timeModel.startTimeValue - keyTickStartTimeValue) % timeModel.keyTickTimeValue
        val realStartTimeValue = (timeModel.startTimeValue - if (timeModel.isRevert) -1 * specificModTimeValue else specificModTimeValue )

        // The first key tick lies that far above the top, so its y is negative: 20 minutes at 240
        // px per hour gives -80.
        val baseStartTimePix = -1 * specificModTimeValue * pixelsPerMillisecond
        //关键点

        val keyTickCount: Int = Math.ceil(((Math.abs(keyTickEndTimeValue - keyTickStartTimeValue) / timeModel.keyTickTimeValue) + 1L).toDouble()).toInt()
        // Non-reverted 10:20 to 11:20 has boundaries 10:00 and 12:00, so three key ticks at y -80,
        // 160 and 400 in a 240 px view, and only 160 is drawn.
        for (i in 0 until keyTickCount) {
            val timeValue = realStartTimeValue + timeModel.keyTickTimeValue * i * if (timeModel.isRevert) -1 else 1
            val baseX = baselinePosition + keyTickHeight     //垂直坐标轴，只关注Y轴
            //这个类似smallTickOffset，只不过这个小
            val baseYY = baselinePosition + tickHeight     //垂直坐标轴，只关注Y轴
            // Truncated to whole pixels; each key tick is keyTickSpacePixel below the one before.
            val baseY = (baseStartTimePix + keyTickSpacePixel * i).toInt().toFloat()
            onDrawKeyTickLine(canvas, baseX, baseY )
            // Short ticks fall at quarters of the spacing: after the tick at -80 with 60 px
            // quarters they land at -20, 40 and 100, and the negative one is dropped here.
            val smallSpaceCnt = 4
            //绘制短刻度
            val smallTickOffset = (keyTickSpacePixel / smallSpaceCnt).toInt().toFloat()
            for (j in 1 until smallSpaceCnt) {
                val y = baseY + j * smallTickOffset
                if (y >= 0) {
                    // Short ticks receive the key tick's timeValue, not their own time.
                    onDrawTickLine(canvas, baseYY, y, timeValue)
                }
            }
            //绘制文本
            onDrawKeyTickText(canvas, baseX, baseY, timeValue)
        }
    }

    /**
     * 绘制刻度线
     * @param canvas 画布
     * @param baseX 刻度线起始x
     * @param baseY 刻度线起始y
     */
    open fun onDrawTickLine(canvas : Canvas, baseX: Float, baseY: Float, timeValue: Long) {
        if (showTick) {
            paint.color = keyTickColor
            paint.strokeWidth = keyTickWidth
            if (orientation == LANDSCAPE) {
                //横向不实现
            } else {
                if (baseY >= 0 && baseY < height && height > 0) {
                    // Same bounds check as the key tick, but the line is tickHeight long because
                    // onDrawTick passes baselinePosition plus tickHeight as baseX.
                    canvas.drawLine(baseX, baseY, baselinePosition, baseY, paint)
                }
            }
            paint.strokeWidth = 0f
        }
    }

    /**
     * Shared by every label in onDrawKeyTickText, so no Calendar is created per tick.
     */
    private val tickCalendar = Calendar.getInstance()

    /**
     * Adds an hour, then truncates to the hour in the default time zone, so the result is strictly
     * later: 10:20 and 10:00 both give 11:00.
     */
    private fun getAfterHourlyTime(time : Long) : Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time + 1L * 60 * 60 * 1000
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * Truncates to the hour in the default time zone: 10:20 gives 10:00, and 10:00 stays 10:00.
     */
    private fun getPreHourlyTime(time : Long) : Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar.timeInMillis
    }

    /**
     * Subclasses override this to change every label format except the one used at midnight.
     */
    open fun onGetSimpleDateFormat(): SimpleDateFormat {
        return simpleDateFormat
    }

    /**
     * Fills the given rectangle in baselineColor, edges truncated to whole pixels, only when
     * showBaseline is set.
     */
    open fun onDrawTickBaseline(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        if (showBaseline) {
            paint.color = baselineColor
            rect.set(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
            canvas.drawRect(rect, paint)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val tickTimeValueInterval = Math.abs(timeModel.endTimeValue - timeModel.startTimeValue)
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // Height comes only from the span and ignores the height spec: one hour at 240 px per hour
        // gives 240 px, truncated.
        val height = (pixelsPerMillisecond * tickTimeValueInterval).toInt()
        setMeasuredDimension(width, height)

    }


    /**
     * Resolves a size against calculateContentWidth: AT_MOST gives the content width even past the
     * spec size, EXACTLY the larger of spec size and content width, UNSPECIFIED the larger of y
     * and content width. It also changes the shared paint's text size.
     */
    private fun getHeightSize(y : Int, spec : Int) : Int {
        val measuredWidth = calculateContentWidth()
        var specSize = MeasureSpec.getSize(spec)
        val specMode = MeasureSpec.getMode(spec)
        var length = y
        when (specMode) {
            MeasureSpec.AT_MOST -> {
                length = measuredWidth
            }
            MeasureSpec.EXACTLY -> {
                length = specSize
                if (length <= measuredWidth) {
                    length = measuredWidth
                }

            }
            MeasureSpec.UNSPECIFIED -> {
                length = if (y > measuredWidth) y else measuredWidth
            }
        }
        return length

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }


    /**
     * 监听器回调
     */
    interface OnCursorListener {
        /**
         * 滚动进度变化
         *
         * @param progress 当前进度时间戳
         */
        fun onProgressChanged(progress: Long)
    }

    /**
     * Scroll state changes arrive from the status setter, using the STATUS_ values below.
     */
    interface OnScrollListener {
        /**
         * 滚动改变
         *
         * @param dx 沿x方向移动的距离
         * @param dy 沿y方向移动的距离
         */
        fun onScrolled(dx: Int, dy: Int)

        /**
         * 滚动状态改变
         *
         * @param status 状态
         */
        fun onScrollStateChanged(status: Int)

        companion object {
            const val STATUS_IDLE = 0
            const val STATUS_DOWN = 1
            const val STATUS_SCROLL = 2
            const val STATUS_SCROLL_FLING = 3
            const val STATUS_ZOOM = 4
        }
    }

    companion object {

        /**
         * Values for orientation; init always sets PORTRAIT.
         */
        const val LANDSCAPE = 0
        const val PORTRAIT = 1

        val TAG = RulerItemView::class.java.simpleName
    }

    /**
     * Stores the value before notifying, so a listener reading status sees the new state; it
     * redraws only on return to idle, and notifies on every assignment, even a repeated value.
     */
    var status : Int = OnScrollListener.STATUS_IDLE
        set(value) {

            field = value

            if (value == OnScrollListener.STATUS_IDLE) {
                invalidate()
            }

            onScrollListener?.onScrollStateChanged(field)
        }

    /**
     * When false, onDraw skips all key ticks, short ticks and labels but still paints the strip.
     */
    var drawTick : Boolean = true
}
