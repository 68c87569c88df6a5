package com.drabevan.module.homeconfiguration.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A button that shows a download: its state ([STATE_NORMAL], [STATE_DOWNLOADING], [STATE_PAUSE],
 * [STATE_FINISH], [STATE_USING]), its text, and while downloading the part done as a filled bar
 * behind the text with the percentage after it.
 */
class DownloadProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    companion object {
        const val STATE_NORMAL = 0
        const val STATE_DOWNLOADING = 1
        const val STATE_PAUSE = 2
        const val STATE_FINISH = 3
        const val STATE_USING = 4
    }

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4D4660FF") }

    var state: Int = STATE_NORMAL
        set(value) {
            field = value
            invalidate()
        }

    var currentText: CharSequence?
        get() = text
        set(value) {
            text = value
        }

    /** Percent done, 0..100. */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /** Shows [text] followed by the percentage of [progress]. */
    fun setProgressText(text: String, progress: Float) {
        this.progress = progress
        this.text = "$text${progress.toInt()}%"
    }

    override fun onDraw(canvas: Canvas) {
        if (state == STATE_DOWNLOADING || state == STATE_PAUSE) {
            canvas.drawRect(0f, 0f, width * progress.coerceIn(0f, 100f) / 100f, height.toFloat(), barPaint)
        }
        super.onDraw(canvas)
    }
}
