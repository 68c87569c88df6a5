/*
 * Draws a horizontal or vertical slider on a canvas (track background, optional second bar,
 * progress bar and a square thumb) and turns touch positions into an integer progress between
 * minProgress and maxProgress. Touch handling and setProgressAndAnim both write
 * currentProgressValue, call invalidate and report through progressChangedListener. onDraw then
 * maps that value back to pixels with getProgressPercentage and progressRange. The isTouch flag is
 * shared between the two paths: while a drag is under way, programmatic updates are ignored so the
 * finger wins. A lazily built PopupWindow follows the touch during a drag when showBubble is on
 * and is dismissed on release.
 */
package com.drabevan.module.homeconfiguration.utils.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import com.evririo.aqaralife.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The thumb is a square of side thumbWidth travelling along the longer side of the view. Every
 * position calculation shares progressRange, so the bar, the thumb and the touch mapping stay
 * aligned.
 */
open class CustomSeekBar : View {
    @JvmOverloads
    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        // Styled attributes are read after the three-argument constructor has run the property
        // initializers, so values found here replace the declared defaults.
        val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomSeekbar
        )
        // attribute indices within R.styleable.CustomSeekbar
        progressColor = array.getColor2(5, 0)
        backgroundColor = array.getColor2(0, 0)
        secondProgressColor = array.getColor2(6, 0)
        thumbDrawable = array.getDrawable(8)
        thumbPadding = array.getDimension(9, 0f)
        cornerRadius = array.getDimension(1, 0f)
        isLeft2Right = array.getBoolean(3, true)
        isBottom2Top = array.getBoolean(2, true)
        showBubble = array.getBoolean(7, true)
        isVerticalSeekBar = array.getBoolean(4, false)
        array.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Resolves a color attribute that may be either a color resource reference or a literal color.
     * A non-zero resource id is looked up through resources, otherwise the inline value is read,
     * and any exception from the lookup falls back to the inline read with the same default.
     */
    private fun TypedArray.getColor2(index: Int, defaultColor: Int): Int {
        return try {
            // defaultColor doubles as the default resource id here; with the 0 passed by the
            // constructor, an attribute holding a literal color yields id 0 and takes the direct
            // getColor branch.
            val resId = getResourceId(index, defaultColor)
            if (resId == 0) {
                getColor(index, defaultColor)
            } else {
                resources.getColor(resId)
            }
        } catch (e: Exception) {
            getColor(index, defaultColor)
        }
    }

    /**
     * 进度范围，默认为 0~100
     */
    var minProgress = 0
    /**
     * maxProgress must stay above minProgress, because the percentage, animation-duration and
     * touch formulas all divide by maxProgress - minProgress.
     */
    var maxProgress = 100
    /**
     * Only readable from outside; drawSecondProgress draws it as a second bar behind the main
     * progress.
     */
    var secondProgress = 0
        private set

    /**
     * 进度动画
     */
    private var animator: ValueAnimator? = null
    /**
     * Moves the progress to a value clamped into minProgress..maxProgress, either at once
     * (duration 0 or no change) or by a linear animation. duration is the time for a full sweep of
     * the range, scaled by the distance actually travelled, and each step reports through
     * progressChangedListener with both flags false.
     */
    fun setProgressAndAnim(progress: Int, duration: Long = 0) {
        // Ignored while the user is dragging, so a value pushed from outside cannot move the thumb
        // from under the finger.
        if (isTouch) {
            return
        }
        val finalProgress = when {
            progress > maxProgress -> maxProgress
            minProgress > progress -> minProgress
            else -> progress
        }
        if (duration == 0L || finalProgress == currentProgress) {
            pauseProgress()
            currentProgressValue = finalProgress
            progressChangedListener?.invoke(finalProgress, false, false)
            invalidate()
        } else {
            // Captured before pauseProgress cancels a running animation, so a new animation starts
            // from wherever the previous one had reached.
            val start = currentProgress
            pauseProgress()
            animator = ValueAnimator.ofInt(start, finalProgress).apply {
                addUpdateListener {
                    currentProgressValue = it.animatedValue as Int
                    progressChangedListener?.invoke(currentProgressValue, false, false)
                    invalidate()
                }
            }
            animator?.interpolator = LinearInterpolator()
            // Example: range 0..100, moving from 20 to 70 with duration 1000 gives 50 * 1000 / 100
            // = 500 ms, computed in whole numbers.
            animator?.duration = abs(start - finalProgress) * duration / (maxProgress - minProgress)
            animator?.start()
        }
    }

    /**
     * 获取是否进度条动画在显示中
     */
    fun isAnimRunning() = animator?.isRunning

    /**
     * Cancels any running animation and drops the reference; the progress stays at the last
     * animated value. It is called before every direct set, before a new animation and on touch
     * down.
     */
    fun pauseProgress() {
        animator?.cancel()
        animator = null
    }

    /**
     * 是否进度在两端反转，默认 false
     */
    var isProgressReverse: Boolean = false

    /**
     * 是否自定义进度条改变监听器，启用 [isTouch] 时表示用户正在拖动
     */
    var progressChangedListener: ((progress: Int, event: Boolean, isTouch: Boolean) -> Unit)? = null

    /**
     * 是否拖动状态
     */
    private var isTouch = false

    /**
     * 进度条的颜色
     */
    var progressColor: Int? = null

    /**
     * 背景的颜色
     */
    var backgroundColor: Int? = null

    /**
     * 第二进度的颜色
     */
    var secondProgressColor: Int? = null

    /**
     * 滑块的 Drawable 资源
     */
    var thumbDrawable: Drawable? = null

    /**
     * 滑块的宽度，默认和高/宽中较小的一个相同，单位 px
     */
    var thumbWidth = 0f
        get() = max(field, min(width, height).toFloat())

    /**
     * 滑块的 padding，左右和上下相同，单位 px
     */
    var thumbPadding: Float = 0f

    /**
     * 四个角的弧度，0 代表直角，单位 px
     */
    var cornerRadius: Float = 0f

    /**
     * 当前进度
     */
    private var currentProgressValue = 0
    /**
     * A stored value outside minProgress..maxProgress is reported as minProgress rather than
     * clamped to the nearer end. Example: stored 80 after maxProgress is lowered to 50 reads as 0.
     */
    val currentProgress: Int
        get() = when (currentProgressValue) {
            in minProgress..maxProgress -> currentProgressValue
            else -> minProgress
        }

    /**
     * 进度从左到右，默认 true
     */
    var isLeft2Right = true

    /**
     * 进度从下到上，默认 true
     */
    var isBottom2Top = true

    /**
     * 是否显示气泡，默认 true
     */
    var showBubble = true

    /**
     * 是否竖向显示，默认 false
     */
    var isVerticalSeekBar = false

    /**
     * Built on first use, so a bar that never shows the bubble never creates the popup. Its
     * content is a small TextView in a window of 30 by 25 dp; at density 2 that is 60 by 50 px.
     */
    private val bubblePopupWindow by lazy {
        object : PopupWindow(context) {
            init {
                val density = context.resources.displayMetrics.density
                contentView = TextView(context).apply {
                    textSize = 10f
                    setTextColor(context.resources.getColor(R.color.ql_application_color))
                    setPadding(
                            (3f * density).toInt(),
                            (3f * density).toInt(),
                            (5f * density).toInt(),
                            (5f * density).toInt()
                    )
                }
                animationStyle = android.R.style.Animation_Dialog
                val popupWidth = (30f * density).toInt()
                val popupHeight = (25f * density).toInt()
                setWidth(popupWidth)
                setHeight(popupHeight)
            }
        }
    }

    private fun dismissBubble() {
        bubblePopupWindow.dismiss()
    }

    /**
     * Places the bubble relative to showAsDropDown's anchor point, the view's bottom-left corner,
     * so negative vertical offsets lift it. x is the clamped touch coordinate along the long axis,
     * which is y for a vertical bar.
     */
    private fun showBubble(x: Float, progress: Int) {
        val textView = bubblePopupWindow.contentView as? TextView ?: return
        textView.text = bubbleTextCallback(progress)
        // Horizontal bar: the bubble is centered on x and raised by the view height plus its own
        // height, so it sits above the bar. Vertical bar: it is centered across the thumb width,
        // lifted to the view's top, moved down by the touch coordinate, then up by its own height
        // and half a thumb.
        val (xOffset, yOffset) = when {
            isVerticalSeekBar -> Pair(
                (-textView.width / 2 + thumbWidth / 2f).toInt(),
                x.toInt() - height - textView.height - thumbWidth.toInt() / 2
            )
            else -> Pair(
                x.toInt() - textView.width / 2,
                -(height + textView.height)
            )
        }
        bubblePopupWindow.apply {
            if (isShowing.not()) {
                showAsDropDown(this@CustomSeekBar, xOffset, yOffset)
            } else {
                // Moves the already visible popup instead of showing it again; -1 for width and
                // height keeps its current size.
                update(this@CustomSeekBar, xOffset, yOffset, -1, -1)
            }
        }
    }

    /**
     * Scaled touch slop, used to widen the hit area in ACTION_MOVE.
     */
    private val mTouchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }
    private val mPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private var isMove = false
    /**
     * Posted on touch down and cancelled once a drag starts or the finger lifts, so
     * performLongClick fires only for a press held still past the long-press timeout.
     */
    private val longPressRunnable by lazy { Runnable { performLongClick() } }
    /**
     * Reused on each draw; drawThumb overwrites all four edges before use.
     */
    private var thumbRectF = RectF()

    /**
     * Paints the track as a rounded band centered across the view: minimumHeight thick for a
     * horizontal bar, or minimumWidth wide for a vertical one, along the full length. Skipped when
     * the color is unset or 0. Example: height 40 and minimumHeight 8 give a band from 16 to 24.
     */
    private fun drawBackground(canvas: Canvas) {
        if (backgroundColor == null || backgroundColor == 0) {
            return
        }
        mPaint.color = backgroundColor!!
        when {
            isVerticalSeekBar -> canvas.drawRoundRect(
                (width - minimumWidth) / 2f,
                0f,
                minimumWidth + (width - minimumWidth) / 2f,
                height.toFloat(),
                cornerRadius,
                cornerRadius,
                mPaint
            )
            else -> canvas.drawRoundRect(
                0f,
                (height - minimumHeight) / 2f,
                width.toFloat(),
                minimumHeight + (height - minimumHeight) / 2f,
                cornerRadius,
                cornerRadius,
                mPaint
            )
        }
    }

    /**
     * Paints the main progress as a band matching the track's thickness; middleX is the thumb
     * center along the long axis. With width 600 and thumbWidth 60 the range is 30..570 (length
     * 540), and progress 50 of 0..100 gives 0.5 * 540 + 30 = 300. A left-to-right bar then fills
     * 0..330, up to the thumb's far edge; otherwise it fills from 270, the thumb's near edge, to
     * the end.
     */
    private fun drawProgress(canvas: Canvas) {
        if (progressColor == null || progressColor == 0) {
            return
        }
        mPaint.color = progressColor!!
        val range = progressRange
        val length = range.endInclusive - range.start
        val middleX = getProgressPercentage(currentProgress) * length + thumbWidth / 2
        when {
            isVerticalSeekBar -> canvas.drawRoundRect(
                /* left = */ (width - minimumWidth) / 2f,
                /* top = */ if (isBottom2Top) middleX - thumbWidth / 2f else 0f,
                /* right = */ minimumWidth + (width - minimumWidth) / 2f,
                /* bottom = */ if (isBottom2Top) height.toFloat() else middleX + thumbWidth / 2f,
                /* rx = */ cornerRadius,
                /* ry = */ cornerRadius,
                /* paint = */ mPaint
            )
            else -> canvas.drawRoundRect(
                /* left = */ if (isLeft2Right) 0f else middleX - thumbWidth / 2f,
                /* top = */ (height - minimumHeight) / 2f,
                /* right = */ if (isLeft2Right) middleX + thumbWidth / 2f else width.toFloat(),
                /* bottom = */ minimumHeight + (height - minimumHeight) / 2f,
                /* rx = */ cornerRadius,
                /* ry = */ cornerRadius,
                /* paint = */ mPaint
            )
        }
    }

    /**
     * Same geometry as drawProgress but driven by secondProgress; onDraw calls it first so the
     * main progress paints over it.
     */
    private fun drawSecondProgress(canvas: Canvas) {
        if (secondProgressColor == null || secondProgressColor == 0) {
            return
        }
        mPaint.color = secondProgressColor!!
        val range = progressRange
        val length = range.endInclusive - range.start
        val middleX = getProgressPercentage(secondProgress) * length + thumbWidth / 2
        when {
            isVerticalSeekBar -> canvas.drawRoundRect(
                /* left = */ (width - minimumWidth) / 2f,
                /* top = */ if (isBottom2Top) middleX - thumbWidth / 2f else 0f,
                /* right = */ minimumWidth + (width - minimumWidth) / 2f,
                /* bottom = */ if (isBottom2Top) height.toFloat() else middleX + thumbWidth / 2f,
                /* rx = */ cornerRadius,
                /* ry = */ cornerRadius,
                /* paint = */ mPaint
            )
            else -> canvas.drawRoundRect(
                /* left = */ if (isLeft2Right) 0f else middleX - thumbWidth / 2f,
                /* top = */ (height - minimumHeight) / 2f,
                /* right = */ if (isLeft2Right) middleX + thumbWidth / 2f else width.toFloat(),
                /* bottom = */ minimumHeight + (height - minimumHeight) / 2f,
                /* rx = */ cornerRadius,
                /* ry = */ cornerRadius,
                /* paint = */ mPaint
            )
        }
    }

    /**
     * Computes thumbRectF even when no drawable is set. It then draws only a BitmapDrawable,
     * scaled into the rect rounded outward to whole pixels, or a ColorDrawable, as a rounded rect
     * with cornerRadius; other drawable types are not drawn.
     */
    private fun drawThumb(canvas: Canvas) {
        val range = progressRange
        val length = range.endInclusive - range.start
        // thumbRadius holds the thumb's center on the long axis, using the same formula as middleX
        // in drawProgress.
        val thumbRadius = if (isVerticalSeekBar) {
            val y = getProgressPercentage(currentProgress) * length
            y + thumbWidth / 2f
        } else {
            val x = getProgressPercentage(currentProgress) * length
            x + thumbWidth / 2f
        }
        if (isVerticalSeekBar) {
            thumbRectF.left = 0f
            thumbRectF.right = thumbWidth
            thumbRectF.top = thumbRadius - thumbWidth / 2f
            thumbRectF.bottom = thumbRadius + thumbWidth / 2f
        } else {
            thumbRectF.left = thumbRadius - thumbWidth / 2f
            thumbRectF.right = thumbRadius + thumbWidth / 2f
            thumbRectF.top = 0f
            thumbRectF.bottom = thumbWidth
        }
        // Insets the square by thumbPadding on every side. Example: center 300, thumbWidth 60 and
        // padding 5 give a horizontal rect spanning 275..325 by 5..55.
        thumbRectF.set(
            thumbRectF.left + thumbPadding,
            thumbRectF.top + thumbPadding,
            thumbRectF.right - thumbPadding,
            thumbRectF.bottom - thumbPadding
        )
        if (thumbDrawable == null) {
            return
        }
        when (thumbDrawable) {
            is BitmapDrawable -> {
                val bounds = Rect()
                thumbRectF.roundOut(bounds)
                (thumbDrawable as Drawable).bounds = bounds
                (thumbDrawable as Drawable).draw(canvas)
            }
            is ColorDrawable -> {
                mPaint.color = (thumbDrawable as ColorDrawable).color
                canvas.drawRoundRect(
                    thumbRectF,
                    cornerRadius,
                    cornerRadius,
                    mPaint
                )
            }
        }
    }

    /**
     * Maps a touch to progress, the inverse of getProgressPercentage. The coordinate on the long
     * axis is clamped into progressRange, shifted by half a thumb so it runs 0..length, then
     * scaled to the progress range and rounded. Example: width 600, thumbWidth 60 and x 300 give
     * (300 - 30) * 100 / 540 = 50; reversed, x 165 gives (1 - 135/540) * 100 = 75. It also shows
     * the bubble as a side effect.
     */
    private fun getProgressByTouch(x: Float, y: Float): Int {
        // 触点偏移一半 thumb 宽度
        val reduce = thumbWidth / 2f
        val range = progressRange
        var value = x
        if (isVerticalSeekBar) {
            value = y
        }
        // Because of this clamp, touches beyond either end yield exactly minProgress or
        // maxProgress.
        val newX = if (range.contains(value)) {
            value
        } else {
            when {
                value < range.start -> range.start
                else -> range.endInclusive
            }
        }
        val length = range.endInclusive - range.start
        val res = if (isProgressReverse) {
            (((1 - ((newX - reduce) / length)) * (maxProgress - minProgress)).roundToInt()) + minProgress
        } else {
            (((newX - reduce) * (maxProgress - minProgress) / length).roundToInt()) + minProgress
        }
        if (showBubble) {
            showBubble(newX, res)
        }
        return res
    }

    var bubbleTextCallback: (progress: Int) -> String = {
        it.toString()
    }

    /**
     * Widens the hit test by slop on all four sides, in the view's own coordinates.
     */
    override fun pointInView(x: Float, y: Float, slop: Float): Boolean {
        return x >= -slop && y >= -slop && x < (right - left) + slop && y < (bottom - top) + slop
    }

    /**
     * Returns where a progress lies as a fraction 0..1 of the range, flipped when
     * isProgressReverse is set. Example: 25 in 0..100 gives 0.25, or 0.75 reversed.
     */
    private fun getProgressPercentage(progress: Int): Float {
        return if (isProgressReverse) {
            1.0f - 1.0f * (progress - minProgress) / (maxProgress - minProgress)
        } else {
            1.0f * (progress - minProgress) / (maxProgress - minProgress)
        }
    }

    /**
     * Thumb centers run from half a thumb in from one end of the longer side to half a thumb in
     * from the other, so the thumb never overhangs the view.
     */
    private val progressRange: ClosedFloatingPointRange<Float>
        get() = (thumbWidth / 2f)..(max(width, height) - thumbWidth / 2f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An unset minimum size becomes the full view size on the first draw, so the track and
        // bars then fill the whole height or width.
        if (minimumHeight == 0) {
            minimumHeight = height
        }
        if (minimumWidth == 0) {
            minimumWidth = width
        }
        // Layers are drawn back to front, so each later one paints over the earlier ones.
        drawBackground(canvas)
        drawSecondProgress(canvas)
        drawProgress(canvas)
        drawThumb(canvas)
    }

    /**
     * Returns true for every event while enabled, keeping the whole gesture; a disabled bar
     * returns false and lets events pass on.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled.not()) {
            return false
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the gesture until UP or CANCEL
                // releases it. Touch down only stops any animation, arms the long press and sets
                // isTouch; progress does not change until the finger moves or lifts.
                parent.requestDisallowInterceptTouchEvent(true)
                pauseProgress()
                removeCallbacks(longPressRunnable)
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                isTouch = true
            }
            MotionEvent.ACTION_MOVE -> {
                // Once a move has been accepted, isMove keeps tracking even if the finger leaves
                // the slop-widened bounds.
                if (isMove || pointInView(
                        event.x,
                        event.y,
                        mTouchSlop.toFloat()
                    )
                ) {
                    isMove = true
                    removeCallbacks(longPressRunnable)

                    currentProgressValue = getProgressByTouch(event.x, event.y)
                    // Reported with event false and isTouch true while dragging.
                    progressChangedListener?.invoke(currentProgress, false, true)
                    invalidate()
                } else {
                    // While the pointer is outside the widened bounds and no drag has begun, the
                    // long-press timer restarts from this move.
                    removeCallbacks(longPressRunnable)
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isMove = false
                isTouch = false
                removeCallbacks(longPressRunnable)
                // Progress is taken from the final position for CANCEL as well as UP, then
                // reported with event true as the end of the drag.
                currentProgressValue = getProgressByTouch(event.x, event.y)
                invalidate()
                progressChangedListener?.invoke(currentProgress, true, true)
                if (showBubble) {
                    dismissBubble()
                }
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    /**
     * 重置滑块图片
     */
    fun setThumb(thumb: Drawable) {
        // Unlike assigning thumbDrawable directly, this also requests a redraw.
        this.thumbDrawable = thumb
        this.invalidate()
    }
}
