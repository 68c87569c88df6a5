/*
 * Shows a waiting dialog with optional text. If given a positive countdown, it closes itself after
 * that many milliseconds and appends the remaining whole seconds to the text on each tick. Builder
 * collects the settings, build() passes the Builder to the constructor, and init copies its values
 * into fields. onViewCreated starts the timer and onDestroy cancels it.
 */
package com.drabevan.commonui.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.drabevan.commonui.R

class WaitingDialogFragment(private val builder: WaitingDialogFragment.Builder) : BaseDialogFragment() {

    // 存活时间 -1 为不超时销毁
    private var mCountDown: Long = -1
    private var mContent: String = ""
    private var mWidthResId: Int = R.dimen.dp_218
    private var mCancelable: Boolean = true

    private var countDownTimer: CountDownTimer? = null

    init {
        mContent = builder.content
        mCountDown = builder.countDown
        mWidthResId = builder.widthResId
        mCancelable = builder.cancelable
    }

    override fun getResLayout(): Int = R.layout.layout_dialog_waiting

    /**
     * The width comes from a dimension resource, dp_218 by default, and is converted to pixels and
     * truncated to Int.
     */
    override fun getWidth(): Int = resources.getDimension(mWidthResId).toInt()

    /**
     * Cancelable only controls whether a touch outside the dialog closes it.
     */
    override fun isCanceledOnTouchOutside() = mCancelable

    private fun initTimer(callback: (leftSecond: Long) -> Unit) {
        // Any value up to 0 means no timer, not just -1.
        if (mCountDown <= 0) return
        // Ticks every 1000 ms. For example, countDown 5000 gives whole seconds through integer
        // division, 4999 / 1000 = 4, so a content of "Wait " shows about "Wait 4s" and then counts
        // down.
        countDownTimer = object : CountDownTimer(builder.countDown, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                callback(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                // Allowing state loss lets the dialog close even if the timer ends after the host
                // has saved its state.
                dismissAllowingStateLoss()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Cancelling stops later ticks, which call requireView(), from running once the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvContent: TextView = requireView().findViewById(R.id.tv_content)
        // With empty content the text view is hidden, so the countdown text is not visible either.
        tvContent.visibility = if (TextUtils.isEmpty(builder.content)) View.GONE else View.VISIBLE
        initTimer {
            requireView().findViewById<TextView>(R.id.tv_content).text = mContent + it + "s"
        }
    }

    /**
     * Mutable defaults are read once, in the fragment's init block; changing the Builder after
     * build() does not affect that fragment.
     */
    class Builder {
        // 存活时间 -1 为不超时销毁
        var countDown: Long = -1
        var content: String = ""
        var widthResId: Int = R.dimen.dp_218
        var cancelable:Boolean = true

        fun countDown(countDown: Long): WaitingDialogFragment.Builder {
            this.countDown = countDown
            return this
        }

        fun width(widthResId: Int): WaitingDialogFragment.Builder {
            this.widthResId = widthResId
            return this
        }

        fun content(content:String): WaitingDialogFragment.Builder {
            this.content = content
            return this
        }

        fun cancelable(cancelable:Boolean): WaitingDialogFragment.Builder {
            this.cancelable = cancelable
            return this
        }

        fun build() = WaitingDialogFragment(this)
    }
}
