/*
 * Shows a full-screen dimmed overlay with a title, a hint, a "continue" button and a "not again
 * today" checkbox, all built in code when the view is created. The view starts invisible and fully
 * transparent. show() and hide() fade its alpha through one shared animator, and each cancels any
 * fade still running first. Pressing the button reads the checkbox, passes that value to the
 * callback, then fades the overlay out. cleanup() stops the fade and drops the callback and the
 * checkbox reference.
 */
package com.drabevan.module.camera.autopause

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.drabevan.module.camera.R

class AutoPauseOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * onOutsideClicked has an empty default body, so an implementer only has to supply
     * onContinuePlaying.
     */
    interface Callback {
        fun onContinuePlaying(disableToday: Boolean)
        fun onOutsideClicked() {}
    }

    /**
     * Every call goes through a safe call, so events fired before this is set, or after cleanup(),
     * are dropped.
     */
    var callback: Callback? = null
    private var disableTodayCheckBox: CheckBox? = null
    /**
     * Holds the fade now in progress so the next show() or hide() can cancel it and only one
     * animator writes alpha at a time.
     */
    private var fadeAnimator: ValueAnimator? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.parseColor("#99000000"))
        // Being clickable makes the overlay consume touches instead of passing them to the views
        // underneath. Taps not taken by the button or checkbox, including taps on the title and
        // hint text, reach onOutsideClicked.
        isClickable = true
        isFocusable = true
        setOnClickListener { callback?.onOutsideClicked() }

        addView(createTitleView())
        addView(createHintView())
        addView(createContinueButton())
        // Kept in a field because handleContinuePlaying reads its checked state when the button is
        // pressed.
        disableTodayCheckBox = createCheckBox()
        addView(disableTodayCheckBox)

        // The overlay starts hidden; show() must be called to make it visible and fade it in from
        // 0.
        alpha = 0f
        visibility = GONE
    }

    /**
     * 创建标题
     */
    private fun createTitleView(): TextView {
        return TextView(context).apply {
            text = "已暂停播放"
            // getDimension already returns pixels, so the size is applied in PX units to avoid
            // scaling it a second time as sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_body))
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            // Passing the current typeface keeps the font family and only adds bold.
            setTypeface(typeface, Typeface.BOLD)

            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = context.resources.getDimensionPixelSize(R.dimen.space_12)
            }
        }
    }

    /**
     * 创建提示文字
     */
    private fun createHintView(): TextView {
        return TextView(context).apply {
            text = "为节约电量，连续查看实时画面3分钟时自动暂停"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_meta))
            // The hex literal is a Long because it exceeds the Int range; toInt() turns it into
            // the ARGB int that setTextColor expects.
            setTextColor(0xCCFFFFFF.toInt())
            gravity = Gravity.CENTER

            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = context.resources.getDimensionPixelSize(R.dimen.space_16)
            }
        }
    }

    /**
     * 创建"继续播放"按钮
     */
    private fun createContinueButton(): TextView {
        return TextView(context).apply {
            text = "继续播放"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_h3))
            setTextColor(Color.parseColor("#0C061C"))
            gravity = Gravity.CENTER
            background = createButtonBackground()

            val hPadding = context.resources.getDimensionPixelSize(R.dimen.space_16)
            val vPadding = context.resources.getDimensionPixelSize(R.dimen.space_10)
            setPadding(hPadding, vPadding, hPadding, vPadding)

            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )

            // The button is the only child with its own click handler; it reports the checkbox
            // state and then hides the overlay.
            setOnClickListener { handleContinuePlaying() }
        }
    }

    /**
     * 创建"今日不再自动暂停"选框
     */
    private fun createCheckBox(): CheckBox {
        return CheckBox(context).apply {
            text = "今日不再自动暂停"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_hint))
            setTextColor(0xCCFFFFFF.toInt())

            // 使用自定义的 StateListDrawable
            buttonDrawable = createCheckDrawable()

            // 文字与 checkbox 之间的间距
            val leftPadding = context.resources.getDimensionPixelSize(R.dimen.space_12)
            // The extra gap is added to the existing left padding instead of replacing it.
            setPadding(leftPadding + paddingLeft, paddingTop, paddingRight, paddingBottom)

            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = context.resources.getDimensionPixelSize(R.dimen.space_16)
            }
        }
    }

    /**
     * 创建自定义 CheckDrawable（ StateListDrawable）
     */
    private fun createCheckDrawable(): StateListDrawable {
        val checkedDrawable = ContextCompat.getDrawable(context, R.drawable.lm_vector_ic_checkbox_selected)
        val uncheckedDrawable = ContextCompat.getDrawable(context, R.drawable.lm_vector_ic_checkbox_unselected)

        return StateListDrawable().apply {
            // A StateListDrawable uses the first entry that matches, and the empty state set
            // matches everything. The checked entry must therefore be added first, or the
            // unchecked icon would always be shown.
            addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
            addState(intArrayOf(), uncheckedDrawable)
        }
    }

    /**
     * 创建按钮背景（半透明白色背景，圆角）
     */
    private fun createButtonBackground(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(0xCCFFFFFF.toInt())
            cornerRadius = resources.getDimension(R.dimen.corner_radius_circle)
        }
    }

    /**
     * 处理继续播放点击事件
     */
    private fun handleContinuePlaying() {
        // Falls back to false once cleanup() has cleared the checkbox reference.
        val disableToday = disableTodayCheckBox?.isChecked ?: false
        callback?.onContinuePlaying(disableToday)
        // The callback runs while the overlay is still fully shown; hide is called without
        // onHidden, so nothing runs after the fade ends.
        hide()
    }

    fun show() {
        // Visibility is set before the fade starts so the view is drawn while its alpha rises.
        visibility = View.VISIBLE

        fadeAnimator?.cancel()
        // Starting from the current alpha means a show() during a hide continues from the partial
        // opacity. For example, at alpha 0.4 it fades from 0.4 up to 1 over 300 ms instead of
        // jumping.
        fadeAnimator = ValueAnimator.ofFloat(alpha, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { alpha = it.animatedValue as Float }
        }
        fadeAnimator?.start()
    }

    fun hide(onHidden: (() -> Unit)? = null) {
        fadeAnimator?.cancel()
        fadeAnimator = ValueAnimator.ofFloat(alpha, 0f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                alpha = it.animatedValue as Float
                // The view only becomes GONE, and onHidden only runs, when the fade reaches its
                // end at 0f. A hide() interrupted by show() never calls onHidden.
                if (it.animatedFraction == 1f) {
                    visibility = View.GONE
                    onHidden?.invoke()
                }
            }
        }
        fadeAnimator?.start()
    }

    /**
     * After this call the button still hides the overlay but notifies no one. alpha and visibility
     * stay wherever the cancelled fade left them.
     */
    fun cleanup() {
        fadeAnimator?.cancel()
        fadeAnimator = null
        callback = null
        disableTodayCheckBox = null
    }
}
