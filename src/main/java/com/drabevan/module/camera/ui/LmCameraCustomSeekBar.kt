package com.drabevan.module.camera.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar over a min..max range (the mode sliders of the live view): the listener hears each
 * progress in that range, whether the user moved it, and whether the drag has ended.
 */
class LmCameraCustomSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {

    private var minProgress = 0
    private var maxProgress = 100
    private var listener: ((progress: Int, fromUser: Boolean, done: Boolean) -> Unit)? = null

    init {
        max = maxProgress - minProgress
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener?.invoke(progress + minProgress, fromUser, false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.invoke(seekBar.progress + minProgress, true, true)
            }
        })
    }

    fun setMinProgress(min: Int) {
        minProgress = min
        max = maxProgress - minProgress
    }

    fun setMaxProgress(max: Int) {
        maxProgress = max
        this.max = maxProgress - minProgress
    }

    fun getCurrentProgress(): Int = progress + minProgress

    /** Moves the thumb to a value of the min..max range with a short animation. */
    fun setProgressAndAnim(value: Int) {
        val target = (value.coerceIn(minProgress, maxProgress) - minProgress)
        ObjectAnimator.ofInt(this, "progress", progress, target).setDuration(200).start()
    }

    fun setProgressChangedListener(listener: ((progress: Int, fromUser: Boolean, done: Boolean) -> Unit)?) {
        this.listener = listener
    }
}
