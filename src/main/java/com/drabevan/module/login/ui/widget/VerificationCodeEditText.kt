/*
 * A digit-by-digit verification code field that draws its own row of boxes instead of the normal
 * EditText look. Styled attributes are read once at construction into plain fields and turned into
 * Paint objects. onMeasure derives the per-box width, and onDraw paints backgrounds, characters,
 * bottom lines and a blinking cursor from the current text length. The view is registered as its
 * own TextWatcher, so each edit updates the position, schedules a redraw, trims overflow and
 * notifies the listener. A java.util.Timer flips the cursor flag off the UI thread; its task is
 * scheduled on attach and both are cancelled on detach.
 */
package com.drabevan.module.login.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.drabevan.external.utils.MainLooperHelper
import com.evririo.aqaralife.R

import java.util.Timer
import java.util.TimerTask

/**
 * The init block sits at the end of the class body, so it runs after every field initializer.
 */
class VerificationCodeEditText @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatEditText(context, attr, defStyleAttr), IVerificationListener, TextWatcher {
    /**
     * Number of boxes, default 4; afterTextChanged also uses it as the maximum text length.
     */
    private var mFigures = 0
    /**
     * Pixel gap between neighbouring boxes, with none before the first box or after the last.
     */
    private var mVerCodeMargin = 0
    // 每个矩形的宽度
    private var mEachRectLength = 0

    // 横线高度
    private var mBottomLineHeight = 0f
    private lateinit var mBottomSelectedPaint: Paint
    private lateinit var mBottomNormalPaint: Paint
    // 底部线条颜色
    private var mBottomSelectedColor = 0
    private var mBottomNormalColor = 0
    private lateinit var mSelectedBackgroundPaint: Paint
    private lateinit var mNormalBackgroundPaint: Paint
    // 选中背景颜色
    private var mSelectedBackgroundColor = 0

    // 当前的位置
    private var mCurrentPosition = 0

    // 输入变化及完成 回调监听
    private var onCodeChangedListener: IVerificationListener.OnVerificationCodeChangedListener? = null

    // 光标宽度
    private var mCursorWidth = 0
    // 光标闪烁状态
    private var isCursorShowing = false
    private lateinit var mCursorPaint: Paint
    // 光标颜色
    private var mCursorColor = 0
    // 光标闪烁间隔  单位毫秒
    private var mCursorDuration = 0
    /**
     * Created in initCursorTimer, scheduled in onAttachedToWindow, then cancelled and nulled in
     * onDetachedFromWindow.
     */
    private var mCursorTimer: Timer? = null
    private var mCursorTimerTask: TimerTask? = null

    /**
     * Uses the display density and truncates the fraction: 5 dp at density 2.75 gives 13.75,
     * returned as 13.
     */
    private fun dp2px(dpValue: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpValue.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    private fun getColor(@ColorRes color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    private fun initAttrs(attr: AttributeSet?) {
        // Reads every attribute into fields; initPaint copies these into Paints, so this must run
        // first.
        context.obtainStyledAttributes(attr, R.styleable.VerCodeEditText).run {
            mFigures = getInteger(R.styleable.VerCodeEditText_figures, 4)

            mVerCodeMargin =
                getDimension(R.styleable.VerCodeEditText_verCodeMargin, 0f).toInt()

            // Falls back to the current text color when the attribute is unset.
            mBottomSelectedColor =
                getColor(R.styleable.VerCodeEditText_bottomLineSelectedColor, currentTextColor)

            mBottomNormalColor = getColor(
                R.styleable.VerCodeEditText_bottomLineNormalColor,
                getColor(android.R.color.darker_gray)
            )

            mBottomLineHeight =
                getDimension(R.styleable.VerCodeEditText_bottomLineHeight, dp2px(5).toFloat())

            mSelectedBackgroundColor = getColor(R.styleable.VerCodeEditText_selectedBackgroundColor, getColor(android.R.color.darker_gray))

            mCursorWidth =
                getDimension(R.styleable.VerCodeEditText_cursorWidth, dp2px(1).toFloat()).toInt()
            mCursorColor = getColor(
                R.styleable.VerCodeEditText_cursorColor,
                getColor(android.R.color.darker_gray)
            )
            mCursorDuration =
                getInteger(R.styleable.VerCodeEditText_cursorDuration, DEFAULT_CURSOR_DURATION)

            recycle()
            // Forces left-to-right layout so box 0 is always leftmost, matching the x formulas in
            // onDraw.
            layoutDirection = LAYOUT_DIRECTION_LTR
        }
    }

    private fun initCursorTimer() {
        mCursorTimerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's thread, so it only flips the flag and calls postInvalidate,
                // which may be called off the UI thread.
                isCursorShowing = !isCursorShowing
                postInvalidate()
            }
        }
        // Nothing runs yet; onAttachedToWindow schedules the task.
        mCursorTimer = Timer()
    }

    private fun initPaint() {
        // 背景
        mSelectedBackgroundPaint = Paint().apply {
            color = mSelectedBackgroundColor
        }
        // Other boxes are transparent, so only the box at mCurrentPosition shows a background.
        mNormalBackgroundPaint = Paint().apply {
            color = getColor(android.R.color.transparent);
        }
        // 底部直线
        mBottomSelectedPaint = Paint()
        mBottomNormalPaint = Paint()
        // Both line paints use mBottomLineHeight as stroke width; onDraw centres the stroke half a
        // height above the box bottom so it stays inside.
        with(mBottomSelectedPaint) {
            color = mBottomSelectedColor
            strokeWidth = mBottomLineHeight
        }
        with(mBottomNormalPaint) {
            color = mBottomNormalColor
            strokeWidth = mBottomLineHeight
        }

        // 画光标
        mCursorPaint = Paint()
        with(mCursorPaint) {
            isAntiAlias = true
            color = mCursorColor
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = mCursorWidth.toFloat()
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts at once and toggles every mCursorDuration ms, 400 by default.
        mCursorTimer?.scheduleAtFixedRate(mCursorTimerTask, 0, mCursorDuration.toLong())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mCursorTimer?.cancel()
        mCursorTimer = null
        mCursorTimerTask?.cancel()
        mCursorTimerTask = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = getScreenWidth(context)
        }
        // 取得每个格子的宽高
        mEachRectLength = (widthSize - mVerCodeMargin * (mFigures - 1)) / mFigures

        // Example: exact width 1000 px, margin 20, 4 figures gives (1000 − 60) / 4 = 235 per box;
        // with a non-exact height the view is 235 px tall, making square boxes.
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = mEachRectLength
        }

        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onDraw(canvas: Canvas) {
        // Recomputed from the text on every draw, so highlighting follows the current text length.
        mCurrentPosition = text!!.length

        // 取得每个框的宽高
        val rectWidth = mEachRectLength - paddingLeft - paddingRight
        // Horizontal padding shrinks each box, and x positions below step by this reduced width
        // plus the margin.
        val rectHeight = measuredHeight - paddingTop - paddingBottom

        // 绘制背景
        for (i in 0 until mFigures) {
            canvas.save()
            // 起始位置 位移 矩形宽度
            val start = i * rectWidth + mVerCodeMargin * i
            val end = start + rectWidth
            // Only the next empty box, whose index equals the text length, gets the selected fill;
            // once every box is filled none matches.
            if(i == mCurrentPosition) {
                canvas.drawRect(start.toFloat(), 0f, end.toFloat(), rectHeight.toFloat(), mSelectedBackgroundPaint)
            } else {
                canvas.drawRect(start.toFloat(), 0f, end.toFloat(), rectHeight.toFloat(), mNormalBackgroundPaint)
            }

            canvas.restore()
        }

        // 绘制文本
        val textContent = text.toString()
        val count = textContent.length
        for (i in 0 until count) {
            canvas.save()

            // 获取每个框的绘制中心点
            val centerX =
                (i * rectWidth + i * mVerCodeMargin + rectWidth / 2).toFloat()
            // Reuses the EditText's own paint, changing its alignment and color in place.
            val textPaint = paint.apply {
                textAlign = Paint.Align.CENTER
                color = currentTextColor
            }
            textPaint.fontMetrics.run {
                // fontMetrics top is negative and bottom positive: with rectHeight 200, top −40
                // and bottom 10, centerY is 115, so the glyph spans 75 to 125 and is centred at
                // 100.
                val baseline = rectHeight - bottom + top
                val centerY = baseline / 2 - top
                canvas.drawText(textContent[i].toString(), centerX, centerY, textPaint)
            }
            canvas.restore()
        }

        // 绘制直线
        for (i in 0 until mFigures) {
            canvas.save()


            // 绘制底边横线
            val bottomY = rectHeight - mBottomLineHeight / 2
            val start = i * rectWidth + mVerCodeMargin * i
            val end = start + rectWidth
            // 已输入的格子用选中线条
            if (i < mCurrentPosition) {
                canvas.drawLine(start.toFloat(), bottomY, end.toFloat(), bottomY, mBottomSelectedPaint)
            } else {
                canvas.drawLine(start.toFloat(), bottomY, end.toFloat(), bottomY, mBottomNormalPaint)
            }
            canvas.restore()
        }

        // 模拟光标闪烁时绘制光标
        // 判断条件: 判断是否应该显示光标, 光标可见, 下一个输入位置在可输入范围内, 获取焦点
        if (!isCursorShowing && isCursorVisible && mCurrentPosition < mFigures && hasFocus()) {
            canvas.save()
            // 计算竖线 x y 坐标
            val cursorX = mCurrentPosition * (rectWidth + mVerCodeMargin) + rectWidth / 2
            val startY = rectHeight / 5;
            val endY = rectHeight - startY
            canvas.drawLine(cursorX.toFloat(), startY.toFloat(), cursorX.toFloat(), endY.toFloat(), mCursorPaint)
            canvas.restore()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The caret is moved to the end so typing always appends, then the keyboard is requested.
        if (event.action == MotionEvent.ACTION_DOWN) {
            requestFocus()
            // 设置光标的结束位置
            setSelection(text!!.length)
            // 调起软键盘
            showKeyBoard(context)
            // Returning false skips the superclass touch handling, and under Android dispatch this
            // view gets no further events of the gesture.
            return false
        }
        return super.onTouchEvent(event)
    }

    override fun afterTextChanged(s: Editable) {
        mCurrentPosition = text!!.length
        postInvalidate()
        // Reaching exactly mFigures characters reports completion.
        if (text!!.length == mFigures) {
            if (null != onCodeChangedListener) {
                onCodeChangedListener!!.onInputCompleted(text)
            }
        } else {
            if (text!!.length > mFigures) {
                // Removing the extra characters edits the same Editable, so the watcher runs again
                // with exactly mFigures characters and completion fires then.
                text?.delete(mFigures, text!!.length)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        mCurrentPosition = text!!.length
        postInvalidate()
    }

    override fun onTextChanged(s: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        mCurrentPosition = text!!.length
        postInvalidate()
        // Passes every edit on with the raw start and length arguments.
        onCodeChangedListener?.onVerCodeChanged(text, start, lengthBefore, lengthAfter)
    }

    override fun setOnVerificationCodeChangedListener(listener: IVerificationListener.OnVerificationCodeChangedListener) {
        onCodeChangedListener = listener
    }

    /**
     * Each setter stores the value and schedules a redraw through postInvalidate.
     */
    override fun setBottomLineHeight(height: Int) {
        mBottomLineHeight = height.toFloat()
        postInvalidate()
    }

    override fun setBottomSelectedColor(@ColorRes colorRes: Int) {
        mBottomSelectedColor = getColor(colorRes)
        postInvalidate()
    }

    override fun setBottomNormalColor(@ColorRes colorRes: Int) {
        mBottomNormalColor = getColor(colorRes)
        postInvalidate()
    }

    override fun setSelectedBackgroundColor(@ColorRes colorRes: Int) {
        mSelectedBackgroundColor = getColor(colorRes)
        postInvalidate()
    }

    override fun setVerCodeMargin(margin: Int) {
        mVerCodeMargin = margin
        postInvalidate()
    }

    override fun setFigures(figures: Int) {
        mFigures = figures
        postInvalidate()
    }

    override fun setCursorVisible(visible: Boolean) {
        super.setCursorVisible(visible)
    }

    /**
     * Hands the request to MainLooperHelper.runOnMainThread with the value 50; SHOW_FORCED asks
     * the input method to show the keyboard.
     */
    fun showKeyBoard(context: Context) {
        val v: View = this
        MainLooperHelper.getInstance().runOnMainThread(Runnable {
            val  imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED)
        }, 50)
    }

    companion object {
        /**
         * Returns the default display's width in pixels; onMeasure uses it when the parent gives
         * no exact width.
         */
        internal fun getScreenWidth(context: Context): Int {
            val dm = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(dm)
            return dm.widthPixels
        }

        private const val DEFAULT_CURSOR_DURATION = 400
    }

    init {
        // Order matters: attributes feed initPaint, and the timer task must exist before
        // onAttachedToWindow schedules it.
        initAttrs(attr)
        setBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
        initPaint()
        initCursorTimer()
        // Lets a touch give the view focus, which onDraw needs before it draws the cursor.
        isFocusableInTouchMode = true
        // Registers the view as its own watcher so its three text callbacks run on each edit.
        super.addTextChangedListener(this)
    }
}
