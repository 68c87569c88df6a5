/*
 * A click starts a 500 ms animator whose fraction sets the radius drawn in onDraw. At the end the
 * fraction goes back to 0, so the circle is gone before the end listener runs.
 */
package com.drabevan.module.homeconfiguration.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.hypot

/**
 * A text button that, when tapped, spreads a ripple from its centre over the whole view: the start
 * listener runs as the ripple starts and the end listener once it has covered the view.
 */
class RippleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var fraction = 0f
    private var onStart: (() -> Unit)? = null
    private var onEnd: (() -> Unit)? = null

    /**
     * The colour lives in the paint itself, so a new value shows at the next redraw.
     */
    var rippleColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
        }

    init {
        // Because the ripple runs from this click listener, calling setOnClickListener later
        // replaces it.
        setOnClickListener { ripple() }
    }

    fun setRippleListener(onStart: () -> Unit, onEnd: () -> Unit) {
        this.onStart = onStart
        this.onEnd = onEnd
    }

    private fun ripple() {
        onStart?.invoke()
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    fraction = 0f
                    invalidate()
                    onEnd?.invoke()
                }
            })
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        if (fraction > 0f) {
            // At fraction 1 the radius is half the diagonal and reaches the corners; a 200x100
            // view gives hypot(100, 50) ≈ 111.8 px.
            canvas.drawCircle(width / 2f, height / 2f, fraction * hypot(width / 2f, height / 2f), paint)
        }
        // The text is drawn after the circle, so it stays on top of the ripple.
        super.onDraw(canvas)
    }
}
