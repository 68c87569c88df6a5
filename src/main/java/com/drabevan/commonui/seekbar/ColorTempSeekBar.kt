/*
 * Paints the seek bar track as a rounded horizontal gradient of colour-temperature colours over
 * the current mired range, with the warmest colour (maxMired) on the left and the coolest
 * (minMired) on the right, and then lets the base class draw the thumb on top. trackRect is worked
 * out from the size and padding, and trackShader is built from it. The shader is rebuilt when the
 * size changes and when setMiredRange changes the range, and drawTrack rebuilds it if it is still
 * null.
 */
package com.drabevan.commonui.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.evririo.aqaralife.R
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

class ColorTempSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSeekBar(context, attrs, defStyleAttr), MiredRangeAware {

    companion object {
        private const val DEFAULT_MIN_MIRED = 83  // 12000K
        private const val DEFAULT_MAX_MIRED = 555 // 1800K
        private const val GRADIENT_SAMPLE_COUNT = 20
    }

    /**
     * Held with minMired <= maxMired once setMiredRange has run; a larger mired is a lower kelvin.
     */
    private var minMired = DEFAULT_MIN_MIRED
    private var maxMired = DEFAULT_MAX_MIRED

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.argb(26, 255, 255, 255)
        strokeWidth = dp(1f)
    }

    /**
     * Null while the track has no width; the next drawTrack call rebuilds it.
     */
    private var trackShader: android.graphics.Shader? = null
    private val trackRect = RectF()

    init {
        init()
    }

    private fun init() {
        // The transparent progress drawable hides the default track so only drawTrack's gradient
        // shows, and splitTrack false keeps the track from being cut around the thumb.
        progressDrawable = ColorDrawable(Color.TRANSPARENT)
        splitTrack = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rebuildGradient()
    }

    override fun onDraw(canvas: Canvas) {
        updateTrackRect()
        drawTrack(canvas)
        // Called after drawTrack so the thumb lands on top of the gradient.
        super.onDraw(canvas)
    }

    override fun setMiredRange(minMired: Int, maxMired: Int) {
        // Arguments given in either order are swapped into place, and an unchanged range returns
        // early without rebuilding or redrawing.
        val minVal = minOf(minMired, maxMired)
        val maxVal = maxOf(minMired, maxMired)
        if (this.minMired == minVal && this.maxMired == maxVal) return
        this.minMired = minVal
        this.maxMired = maxVal
        rebuildGradient()
        invalidate()
    }

    private fun drawTrack(canvas: Canvas) {
        if (trackRect.width() <= 0f || trackRect.height() <= 0f) return

        if (trackShader == null) {
            rebuildGradient()
        }

        trackPaint.shader = trackShader
        // Capping the radius at half the height gives rounded ends that never exceed the track.
        val radius = minOf(
            trackRect.height() / 2f,
            resources.getDimension(R.dimen.mp_seek_bar_size)
        )
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint)
        // A 1dp white stroke at alpha 26 of 255 outlines the track.
        canvas.drawRoundRect(trackRect, radius, radius, borderPaint)
    }

    private fun rebuildGradient() {
        updateTrackRect()
        if (trackRect.width() <= 0f) {
            trackShader = null
            return
        }
        val colors = IntArray(GRADIENT_SAMPLE_COUNT + 1)
        val positions = FloatArray(GRADIENT_SAMPLE_COUNT + 1)
        val miredRange = maxMired - minMired

        // Builds 21 evenly spaced stops that are linear in mired, not in kelvin; with the default
        // range, i = 10 gives mired 555 - 0.5 * 472 = 319, which is about 3135K.
        for (i in 0..GRADIENT_SAMPLE_COUNT) {
            val ratio = i.toFloat() / GRADIENT_SAMPLE_COUNT
            val mired = maxMired - ratio * miredRange
            val kelvin = 1_000_000f / mired
            colors[i] = kelvinToColor(kelvin)
            positions[i] = ratio
        }

        trackShader = LinearGradient(
            trackRect.left, trackRect.centerY(),
            trackRect.right, trackRect.centerY(),
            colors, positions, Shader.TileMode.CLAMP
        )
    }

    private fun updateTrackRect() {
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        if (contentWidth <= 0 || contentHeight <= 0) {
            trackRect.setEmpty()
            return
        }
        trackRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )
    }

    private fun dp(value: Float): Float {
        return value * resources.displayMetrics.density
    }

    private fun kelvinToColor(kelvinValue: Float): Int {
        // Works in hundreds of kelvin; at 66 or below red is full, and above 66 blue is full. For
        // example, 3135K gives 31.35, so green rounds to 182, blue to 119 and the colour is (255,
        // 182, 119).
        val kelvin = kelvinValue / 100f
        val r: Int
        val g: Int
        val b: Int

        if (kelvin <= 66f) {
            r = 255
            g = clampColor(99.4708f * ln(kelvin) - 161.11957f)
            // Below 1900K blue is 0, which also keeps ln away from values of kelvin - 10 that are
            // zero or negative.
            b = if (kelvin <= 19f) 0 else clampColor(138.51773f * ln(kelvin - 10f) - 305.0448f)
        } else {
            r = clampColor(329.69873f * (kelvin - 60f).pow(-0.13320476f))
            g = clampColor(288.12216f * (kelvin - 60f).pow(-0.075514846f))
            b = 255
        }

        return Color.rgb(r, g, b)
    }

    private fun clampColor(value: Float): Int {
        return value.roundToInt().coerceIn(0, 255)
    }
}
