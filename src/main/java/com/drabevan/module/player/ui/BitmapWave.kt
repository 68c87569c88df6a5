package com.drabevan.module.player.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * The loading picture of a camera's video view: its image is drawn from the bottom up to the current
 * progress (0..1). With a custom progress the owner drives it: startProgress runs the progress from
 * where it is to a target over a duration, telling the listener at each step that changes it; stopProgress ends the
 * run and starts over from 0. Without one the picture is drawn whole.
 */
class BitmapWave @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun interface ProgressListener {
        fun onProgress(progress: Float)
    }

    var currentProgress = 0f
        private set
    private var customProgress = false
    private var listener: ProgressListener? = null
    private var animator: ValueAnimator? = null

    fun setCustomProgress(custom: Boolean) {
        customProgress = custom
        invalidate()
    }

    fun setProgressListener(listener: ProgressListener?) {
        this.listener = listener
    }

    fun startProgress(target: Float, duration: Long) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(currentProgress, target).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                // A run's first step (start() gives it at once) is where the progress already stands: only
                // a change is told, so a listener that starts the next run from there does not start it again.
                val value = it.animatedValue as Float
                if (value == currentProgress) return@addUpdateListener
                currentProgress = value
                invalidate()
                listener?.onProgress(currentProgress)
            }
            start()
        }
    }

    fun stopProgress() {
        animator?.cancel()
        animator = null
        currentProgress = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (!customProgress) {
            super.onDraw(canvas)
            return
        }
        val save = canvas.save()
        canvas.clipRect(0f, height * (1 - currentProgress), width.toFloat(), height.toFloat())
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
