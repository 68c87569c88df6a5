/*
 * Builds a rounded, semi-transparent overlay in code that holds a countdown label and a
 * pill-shaped cancel button, and starts it hidden at alpha 0 and GONE. The owner calls show with
 * the starting seconds, calls updateCountdown on each tick, and calls hide, which fades out, sets
 * GONE and then runs its callback. Only one fade animator is kept, and each show or hide cancels
 * the one before it. cleanup stops the animation and drops the cancel listener.
 */
package com.drabevan.module.camera.autopause

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.drabevan.module.camera.R

/**
 * 自动暂停倒计时浮层
 * 
 * 功能：
 * - 显示倒计时文字（"${seconds}秒后将暂停播放"）
 * - 显示取消按钮，点击通过 onCancelClickListener 回调
 * - 半透明黑色背景（#99000000）
 * - 支持淡入淡出动画（300ms, DecelerateInterpolator）
 */
class AutoPauseCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    // UI 组件
    private val countdownTextView: TextView
    private val cancelButton: TextView
    
    // 动画
    private var fadeAnimator: ValueAnimator? = null
    
    // 取消按钮点击回调
    private var onCancelClickListener: (() -> Unit)? = null
    
    /**
     * FrameLayout stacks its children, so the label sits at the start and the button is pinned to
     * the end, both centred vertically in the same space.
     */
    init {
        // 设置背景
        background = createBackgroundDrawable()
        
        // 设置内边距
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.margin_24)
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.margin_16)
        // This padding insets both children from the rounded background edge.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        
        // 创建倒计时文字
        countdownTextView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_14))
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }
        
        // 创建取消按钮
        cancelButton = TextView(context).apply {
            text = "取消"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.margin_16))
            setTextColor(Color.parseColor("#0C061C"))
            gravity = Gravity.CENTER
            val buttonHorizontalPadding = resources.getDimensionPixelSize(R.dimen.margin_24)
            val buttonVerticalPadding = resources.getDimensionPixelSize(R.dimen.margin_20)
            setPadding(
                buttonHorizontalPadding, buttonVerticalPadding,
                buttonHorizontalPadding, buttonVerticalPadding
            )
            background = createButtonBackground()
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
            // The field is read at click time, so a later setOnCancelClickListener or cleanup
            // takes effect without rebuilding the button.
            setOnClickListener {
                onCancelClickListener?.invoke()
            }
        }
        
        // 添加子视图
        addView(countdownTextView)
        addView(cancelButton)
        
        // 设置初始可见性
        alpha = 0f
        // Starting fully transparent means the first show fades in from 0, and GONE keeps the
        // hidden overlay out of layout.
        visibility = View.GONE
    }
    
    /**
     * 创建背景 Drawable
     */
    private fun createBackgroundDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(Color.parseColor("#99000000"))
            cornerRadius = resources.getDimension(R.dimen.view_radius_12)
        }
    }
    
    /**
     * 创建按钮背景 Drawable
     */
    private fun createButtonBackground(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(Color.parseColor("#CCFFFFFF"))
            cornerRadius = resources.getDimension(R.dimen.margin_32)
        }
    }
    
    /**
     * 显示倒计时浮层
     * @param initialCountdown 初始倒计时秒数
     */
    fun show(initialCountdown: Int) {
        // The text is set before the view turns visible, so the first visible frame already shows
        // the new number.
        updateCountdown(initialCountdown)
        visibility = View.VISIBLE
        fadeAnimator?.cancel()
        // Starting from the current alpha rather than 0 lets show interrupt a fade-out without a
        // jump; from alpha 0.4 it runs 0.4 to 1 over the full 300 ms.
        fadeAnimator = ValueAnimator.ofFloat(alpha, 1f).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                alpha = animator.animatedValue as Float
            }
            start()
        }
    }
    
    /**
     * 隐藏倒计时浮层
     * @param onComplete 动画完成后的回调
     */
    fun hide(onComplete: (() -> Unit)? = null) {
        // Cancelling stops the earlier animator's updates, so a hide interrupted by show never
        // reaches its GONE step or its onComplete.
        fadeAnimator?.cancel()
        var finished = false
        fadeAnimator = ValueAnimator.ofFloat(alpha, 0f).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                alpha = animator.animatedValue as Float
                // The flag keeps GONE and onComplete from running twice; the last frame of an
                // uncancelled run lands exactly on 0f, and if alpha was already 0 this fires on
                // the first frame.
                if (!finished && (animator.animatedValue as Float) == 0f) {
                    finished = true
                    visibility = View.GONE
                    onComplete?.invoke()
                }
            }
            start()
        }
    }
    
    /**
     * 更新倒计时数值
     * @param seconds 倒计时秒数
     */
    fun updateCountdown(seconds: Int) {
        countdownTextView.text = "${seconds}秒后将暂停播放"
    }
    
    /**
     * 设置取消按钮点击监听器
     * @param listener 取消按钮点击回调
     */
    fun setOnCancelClickListener(listener: (() -> Unit)?) {
        // Each call replaces the previous listener, and passing null makes the button do nothing.
        onCancelClickListener = listener
    }
    
    /**
     * 获取取消按钮点击监听器
     * @return 取消按钮点击回调
     */
    fun getOnCancelClickListener(): (() -> Unit)? {
        return onCancelClickListener
    }
    
    /**
     * 清理资源
     */
    fun cleanup() {
        // Cancelling leaves alpha wherever the fade stopped and does not change visibility.
        fadeAnimator?.cancel()
        fadeAnimator = null
        onCancelClickListener = null
    }
}
