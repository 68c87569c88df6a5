package com.drabevan.commonui.colorpalette

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt

/**
 * A view for displaying and selecting colors from a color palette.
 * This view can render a color gamut bitmap and allows users to pick a color by tapping.
 * It supports both a standard drawing color space and a custom color space.
 */
@Keep
class RGBColorPaletteView : View {
    companion object {
        /** The standard color gamut array, typically representing sRGB. */
        val DEFAULT_GAMUT_STANDARD_ARRAY = floatArrayOf(
            0.640f, 0.330f, // Red primary
            0.300f, 0.600f, // Green primary
            0.150f, 0.060f, // Blue primary
            0.3127f, 0.3290f // White point (D65)
        )

        /** An alternative color gamut array. */
        val GAMUT_IOS_ARRAY = floatArrayOf(
            0.675f, 0.32f,   // Red primary
            0.36f, 0.44f,    // Green primary
            0.2225f, 0.227f, // Blue primary
            0.3445f, 0.338f  // White point
        )
    }

    // --- Gamut Properties ---
    /** The gamut array for the custom color space (e.g., for HSV visualization). */
    var customGamut = DEFAULT_GAMUT_STANDARD_ARRAY
        private set
    /** The gamut array for the drawing color space (e.g., sRGB). */
    var drawGamut = DEFAULT_GAMUT_STANDARD_ARRAY
        private set

    // --- Bitmap Properties ---
    /** Bitmap rendered in the custom color space, used for color picking logic. */
    var customGamutBitmap: Bitmap? = null
        private set
    /** Bitmap rendered in value-normalized custom space, used for positioning the indicator. */
    private var customGamutSearchBitmap: Bitmap? = null
    /** Bitmap rendered in the standard draw color space, used for display. */
    var drawGamutBitmap: Bitmap? = null
        private set

    // --- View Configuration ---
    private var onColorPaletteViewListener: OnColorPaletteViewListener? = null
    private var showIndicatorWhenPickColorOrTouchMove: Boolean = false
    private val gamutPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gamutMatrix = Matrix()
    /**
     * At 720 columns each hue step is 0.5 degrees. Both sizes feed bitmap generation and the
     * measured aspect ratio.
     */
    private var gamutBitmapWidth = 720
    private var gamutBitmapHeight = 351
    private var gamutBitmapRect = RectF()

    // --- Indicator Properties ---
    private var indicatorPosition = PointF()
    private var indicatorWidth = dpToPx(32).toFloat()
    private var indicatorHeight = dpToPx(32).toFloat()
    private var indicatorInnerDrawColor = Color.WHITE
    /**
     * Raw pixels rather than dp, unlike the other sizes.
     */
    private var indicatorInnerStrokeWidth = 16.0f
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = indicatorInnerStrokeWidth
        color = Color.WHITE
    }
    private val indicatorInnerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    // --- Hex Text Properties ---
    private val hexTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = dpToPx(12).toFloat()
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }
    private val hexBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(40, 0, 0, 0)
        style = Paint.Style.FILL
    }

    // --- Picker State ---
    private var selectedDrawColor = Color.WHITE
    private var selectedCustomColor = Color.WHITE

    // --- Color Conversion ---
    private val colorSpaceConverter: RGBColorPaletteSpaceConverter = RGBColorPaletteSpaceConverter()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Creates a new bitmap from the source bitmap, with all pixel values normalized to HSV's
     * `value` (brightness) component set to 1.0. This is used for color search.
     */
    private fun createValueNormalizedBitmap(bitmap: Bitmap): Bitmap {
        // Copies into a mutable ARGB_8888 bitmap, so the source is never modified.
        val valueBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val hsv = FloatArray(3)
        for (y in 0 until valueBitmap.height) {
            for (x in 0 until valueBitmap.width) {
                val color = valueBitmap.getPixel(x, y)
                Color.colorToHSV(color, hsv)
                // Hue, saturation and alpha are kept, and only brightness is forced to maximum.
                // Each pixel is read and written one at a time, so a 720x351 bitmap takes 252,720
                // get/set pairs.
                hsv[2] = 1.0f // Set brightness to max
                valueBitmap.setPixel(x, y, Color.HSVToColor(Color.alpha(color), hsv))
            }
        }
        return valueBitmap
    }

    /**
     * Truncates instead of rounding, so 12dp at density 2.625 becomes 31px rather than 32.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    private fun drawBackgroundBitmap(canvas: Canvas) {
        val bitmap = drawGamutBitmap ?: return
        // Fit-centre scaling. A 1080x540 view with the 720x351 bitmap gives scale min(1.5,
        // 1.538)=1.5, an image of 1080x526.5, and top=6.75.
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val scaledWidth = bitmap.width * scale
        val scaledHeight = bitmap.height * scale
        val left = (width - scaledWidth) / 2f
        val top = (height - scaledHeight) / 2f
        // Touch mapping and indicator clamping read this rect, so both stay empty until the first
        // draw.
        gamutBitmapRect.set(left, top, left + scaledWidth, top + scaledHeight)
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        gamutMatrix.setRectToRect(
            RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
            gamutBitmapRect,
            Matrix.ScaleToFit.FILL
        )
        shader.setLocalMatrix(gamutMatrix)
        gamutPaint.setShader(shader)
        canvas.drawRoundRect(gamutBitmapRect, 20f, 20f, gamutPaint)
        // Detaches the shader so the paint does not keep the previous bitmap between draws.
        gamutPaint.setShader(null)
    }

    private fun drawHexTextBox(canvas: Canvas) {
        // Prevent the text box from being drawn over the indicator.
        val isPositionInRightHalf = run {
            val x = indicatorPosition.x.coerceIn(gamutBitmapRect.left, gamutBitmapRect.right)
            val y = indicatorPosition.y.coerceIn(gamutBitmapRect.top, gamutBitmapRect.bottom)
            val rightHalfRect = RectF((width / 2).toFloat(), 0f, width.toFloat(), (height / 2).toFloat())
            rightHalfRect.contains(x, y)
        }

        val hPadding = dpToPx(8).toFloat()
        val vPadding = dpToPx(4).toFloat()
        val radius = dpToPx(100).toFloat()
        val margin = dpToPx(8).toFloat()

        val text = RGBColorPaletteUtils.colorToHexString(selectedCustomColor)

        val bounds = Rect()
        hexTextPaint.getTextBounds(text, 0, text.length, bounds)
        val rectWidth = bounds.width() + hPadding * 2
        val rectHeight = bounds.height() + vPadding * 2

        val left = if (isPositionInRightHalf) margin else width - rectWidth - margin
        val top = margin

        val hexRect = RectF(left, top, left + rectWidth, top + rectHeight)
        canvas.drawRoundRect(hexRect, radius, radius, hexBackgroundPaint)

        val textX = hexRect.centerX()
        // Shifts the baseline so the glyph bounds are centred. With bounds top -30 and bottom 0,
        // the baseline is centreY+15.
        val textY = hexRect.centerY() - (bounds.top + bounds.bottom) / 2
        canvas.drawText(text, textX, textY, hexTextPaint)
    }

    private fun drawIndicator(canvas: Canvas) {
        val clampedX = indicatorPosition.x.coerceIn(gamutBitmapRect.left, gamutBitmapRect.right)
        val clampedY = indicatorPosition.y.coerceIn(gamutBitmapRect.top, gamutBitmapRect.bottom)
        val radius = dpToPx(10).toFloat()
        val halfWidth = indicatorWidth / 2f
        val halfHeight = indicatorHeight / 2f
        val outerRect = RectF(
            clampedX - halfWidth, clampedY - halfHeight,
            clampedX + halfWidth, clampedY + halfHeight
        )
        canvas.drawRoundRect(outerRect, radius, radius, indicatorPaint)
        indicatorInnerPaint.color = indicatorInnerDrawColor
        // The stroke is centred on outerRect, so it reaches half its width inward. Insetting by
        // the same half width makes the fill meet the stroke's inner edge, and the reduced radius
        // keeps the corners concentric.
        canvas.drawRoundRect(
            outerRect.left + indicatorInnerStrokeWidth / 2f,
            outerRect.top + indicatorInnerStrokeWidth / 2f,
            outerRect.right - indicatorInnerStrokeWidth / 2f,
            outerRect.bottom - indicatorInnerStrokeWidth / 2f,
            radius - indicatorInnerStrokeWidth / 2f,
            radius - indicatorInnerStrokeWidth / 2f,
            indicatorInnerPaint
        )
    }

    /**
     * Finds the look-up point in the custom gamut bitmap that corresponds to a given RGB color.
     *
     * @param rgb The target RGB color as an integer array.
     * @return A [PointF] in the view's coordinate system, or null if not found.
     */
    private fun findPointForColor(rgb: IntArray): PointF? {
        val searchBitmap = customGamutSearchBitmap ?: return null
        var bestPoint: PointF? = null
        // The worst squared distance is 3*255*255 = 195075, so Int cannot overflow. The strict <
        // keeps the first pixel in row-major order among equal distances.
        var minDistance = Int.MAX_VALUE

        for (y in 0 until searchBitmap.height) {
            for (x in 0 until searchBitmap.width) {
                val pixel = searchBitmap.getPixel(x, y)
                val pixelRgb = intArrayOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel))
                // Calculate squared Euclidean distance to avoid costly sqrt().
                val distance = (pixelRgb[0] - rgb[0]) * (pixelRgb[0] - rgb[0]) +
                        (pixelRgb[1] - rgb[1]) * (pixelRgb[1] - rgb[1]) +
                        (pixelRgb[2] - rgb[2]) * (pixelRgb[2] - rgb[2])

                if (distance < minDistance) {
                    minDistance = distance
                    bestPoint = PointF(x.toFloat(), y.toFloat())
                    // If distance is 0, it's a perfect match.
                    if (distance == 0) {
                        return imagePointToViewPoint(bestPoint)
                    }
                }
            }
        }
        // Null only when the search bitmap has zero pixels.
        return bestPoint?.let { imagePointToViewPoint(it) }
    }

    private fun generateGamutBitmap() {
        // The custom gamut is generated last, so the converter is left holding the custom
        // primaries.
        drawGamutBitmap = generateHSVUnwrappedBitmap(drawGamut, gamutBitmapWidth, gamutBitmapHeight, false)
        customGamutBitmap = generateHSVUnwrappedBitmap(customGamut, gamutBitmapWidth, gamutBitmapHeight, false)

        // Create a value-normalized version of the custom bitmap for color search.
        customGamutSearchBitmap = customGamutBitmap?.let { createValueNormalizedBitmap(it) }
    }

    /**
     * Generates a bitmap representing an unwrapped HSV color space.
     * The x-axis represents Hue (0-360), the y-axis represents Saturation.
     */
    private fun generateHSVUnwrappedBitmap(gamut: FloatArray, width: Int, height: Int, isInvertedBrightness: Boolean): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val customPrimaries = RGBColorPalettePrimaries(
            RGBColorPaletteChroma(gamut[0].toDouble(), gamut[1].toDouble()),
            RGBColorPaletteChroma(gamut[2].toDouble(), gamut[3].toDouble()),
            RGBColorPaletteChroma(gamut[4].toDouble(), gamut[5].toDouble()),
            RGBColorPaletteChroma(gamut[6].toDouble(), gamut[7].toDouble())
        )
        // This changes the shared converter, so it keeps whichever primaries were set last. The
        // gamut array must hold at least 8 floats: x,y pairs for red, green, blue and white.
        colorSpaceConverter.setCustomPrimaries(customPrimaries)

        for (y in 0 until height) {
            // Row y becomes the saturation argument (brightness is fixed at 1), running 0 on the
            // first row to 1 on the last, so row 0 is white. The divisor needs height of at least
            // 2; a height of 1 gives 0/0 and NaN colours.
            var value = y.toFloat() / (height - 1)
            if (isInvertedBrightness) {
                value = 1.0f - value
            }
            for (x in 0 until width) {
                // Hue never reaches 360, so the last column does not repeat the first. With width
                // 720 each column is 0.5 degrees and the last is 359.5.
                val hue = x * 360f / width
                // Map HSV -> custom RGB -> sRGB.
                val rgbCustom = hsvToCustomRGB(hue, value, 1.0f)
                val rgbSrgbNorm = colorSpaceConverter.customToSRGB(rgbCustom)
                // Out-of-range sRGB values are clamped before scaling, and toInt truncates, so
                // only exactly 1.0 becomes 255.
                val r = (rgbSrgbNorm[0].coerceIn(0f, 1f) * 255).toInt()
                val g = (rgbSrgbNorm[1].coerceIn(0f, 1f) * 255).toInt()
                val b = (rgbSrgbNorm[2].coerceIn(0f, 1f) * 255).toInt()
                bitmap.setPixel(x, y, Color.argb(255, r, g, b))
            }
        }
        return bitmap
    }

    /**
     * Generates a bitmap for a standard HSV color wheel using a custom gamut for conversion.
     */
    private fun generateHSVWheelBitmap(gamut: FloatArray, size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val wheelCenter = PointF(size / 2f, size / 2f)
        val radius = size / 2f
        val customPrimaries = RGBColorPalettePrimaries(
            RGBColorPaletteChroma(gamut[0].toDouble(), gamut[1].toDouble()),
            RGBColorPaletteChroma(gamut[2].toDouble(), gamut[3].toDouble()),
            RGBColorPaletteChroma(gamut[4].toDouble(), gamut[5].toDouble()),
            RGBColorPaletteChroma(gamut[6].toDouble(), gamut[7].toDouble())
        )
        colorSpaceConverter.setCustomPrimaries(customPrimaries)

        for (y in 0 until size) {
            for (x in 0 until size) {
                val dx = x + 0.5f - wheelCenter.x
                val dy = y + 0.5f - wheelCenter.y
                val distance = sqrt(dx * dx + dy * dy)
                if (distance > radius) continue // Skip pixels outside the circle.

                val saturation = (distance / radius).coerceIn(0f, 1f)
                // Get hue from angle, converting from [-PI, PI] to [0, 360].
                var hue = atan2(dy, dx) * 180f / Math.PI.toFloat()
                if (hue < 0) hue += 360f

                // Convert HSV to custom RGB, then to standard sRGB for display.
                val rgbCustom = hsvToCustomRGB(hue, saturation, 1.0f)
                val rgbSrgbNorm = colorSpaceConverter.customToSRGB(rgbCustom)
                val r = (rgbSrgbNorm[0].coerceIn(0f, 1f) * 255).toInt()
                val g = (rgbSrgbNorm[1].coerceIn(0f, 1f) * 255).toInt()
                val b = (rgbSrgbNorm[2].coerceIn(0f, 1f) * 255).toInt()
                bitmap.setPixel(x, y, Color.argb(255, r, g, b))
            }
        }
        return bitmap
    }

    private fun getRGBFromColor(color: Int): IntArray {
        return intArrayOf(Color.red(color), Color.green(color), Color.blue(color))
    }

    /**
     * Converts a color from HSV space to a customized RGB space.
     * This is a standard HSV -> RGB conversion, where the output RGB values are
     * interpreted in the context of the custom gamut.
     */
    private fun hsvToCustomRGB(h: Float, s: Float, v: Float): FloatArray {
        // A saturation of zero or less skips the hue sectors and returns grey at brightness v.
        if (s <= 0) return floatArrayOf(v, v, v) // Grayscale
        // Wraps any hue into [0, 360), so -30 becomes 330 and 370 becomes 10.
        val hh = (h % 360.0 + 360.0) % 360.0
        val value = v.toDouble()
        val chroma = s * value
        // Worked example for h=90, s=1, v=1: chroma=1, secondary=1-|1.5-1|=0.5, and the 60..120
        // branch gives (0.5, 1, 0).
        val secondary = (1.0 - abs(hh / 60.0 % 2.0 - 1.0)) * chroma
        val offset = value - chroma
        val (r, g, b) = when {
            hh < 60.0 -> Triple(chroma, secondary, 0.0)
            hh < 120.0 -> Triple(secondary, chroma, 0.0)
            hh < 180.0 -> Triple(0.0, chroma, secondary)
            hh < 240.0 -> Triple(0.0, secondary, chroma)
            hh < 300.0 -> Triple(secondary, 0.0, chroma)
            else -> Triple(chroma, 0.0, secondary)
        }
        return floatArrayOf((r + offset).toFloat(), (g + offset).toFloat(), (b + offset).toFloat())
    }

    /**
     * Converts a point from the unwrapped HSV bitmap's coordinate system to the view's coordinate system.
     */
    private fun imagePointToViewPoint(point: PointF): PointF {
        // Returns the origin while nothing has been drawn yet. The scale uses the custom bitmap's
        // size, falling back to 1 when it is absent.
        if (gamutBitmapRect.isEmpty) return PointF()
        val scaleX = gamutBitmapRect.width() / (customGamutBitmap?.width ?: 1)
        val scaleY = gamutBitmapRect.height() / (customGamutBitmap?.height ?: 1)
        return PointF(
            gamutBitmapRect.left + point.x * scaleX,
            gamutBitmapRect.top + point.y * scaleY
        )
    }

    private fun pickColorAt(x: Float, y: Float) {
        val drawBitmap = drawGamutBitmap ?: return
        val customBitmap = customGamutBitmap ?: return
        val imagePoint = viewPointToImagePoint(x, y, drawBitmap) ?: return

        // Touches outside the drawn image map to the nearest edge pixel, but the indicator keeps
        // the raw touch point and is clamped only when drawn.
        val bitmapX = imagePoint.x.toInt().coerceIn(0, drawBitmap.width - 1)
        val bitmapY = imagePoint.y.toInt().coerceIn(0, drawBitmap.height - 1)
        val drawColor = drawBitmap.getPixel(bitmapX, bitmapY)
        // The same coordinates index the custom bitmap, so it must be at least as large as the
        // draw bitmap or getPixel throws.
        val customColor = customBitmap.getPixel(bitmapX, bitmapY)
        indicatorPosition = PointF(x, y)
        indicatorInnerDrawColor = drawColor
        selectedDrawColor = drawColor
        selectedCustomColor = customColor
        showIndicatorWhenPickColorOrTouchMove = true
        invalidate()
    }

    private fun viewPointToImagePoint(x: Float, y: Float, bitmap: Bitmap): PointF? {
        if (gamutBitmapRect.isEmpty) return null
        // This is the inverse of imagePointToViewPoint. It returns null before the first draw,
        // which makes pickColorAt do nothing.
        val scaleX = bitmap.width / gamutBitmapRect.width()
        val scaleY = bitmap.height / gamutBitmapRect.height()
        return PointF(
            (x - gamutBitmapRect.left) * scaleX,
            (y - gamutBitmapRect.top) * scaleY
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackgroundBitmap(canvas)
        if (showIndicatorWhenPickColorOrTouchMove) {
            drawIndicator(canvas)
            drawHexTextBox(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Preserve the aspect ratio of the gamut bitmap
        val aspectRatio = gamutBitmapWidth.toFloat() / gamutBitmapHeight

        val calculatedWidth: Int
        val calculatedHeight: Int

        // Exact sizes are honoured as given. Otherwise the free side is derived from the fixed one
        // through aspectRatio, and an AT_MOST limit caps it.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            calculatedWidth = widthSize
            calculatedHeight = heightSize
        } else if (widthMode == MeasureSpec.EXACTLY) {
            calculatedWidth = widthSize
            val fittedHeight = (widthSize / aspectRatio).toInt()
            calculatedHeight = if (heightMode == MeasureSpec.AT_MOST) min(fittedHeight, heightSize) else fittedHeight
        } else if (heightMode == MeasureSpec.EXACTLY) {
            calculatedHeight = heightSize
            val fittedWidth = (heightSize * aspectRatio).toInt()
            calculatedWidth = if (widthMode == MeasureSpec.AT_MOST) min(fittedWidth, widthSize) else fittedWidth
        } else {
            // With no exact size, the view starts from 311dp of width and the matching height,
            // each capped by any AT_MOST limit.
            val defaultWidth = dpToPx(311)
            val defaultHeight = (defaultWidth / aspectRatio).toInt()
            calculatedWidth = if (widthMode == MeasureSpec.AT_MOST) min(defaultWidth, widthSize) else defaultWidth
            calculatedHeight = if (heightMode == MeasureSpec.AT_MOST) min(defaultHeight, heightSize) else defaultHeight
        }

        setMeasuredDimension(calculatedWidth, calculatedHeight)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)

        showIndicatorWhenPickColorOrTouchMove = true
        when (event.action) {
            // Returning true on ACTION_DOWN is what keeps MOVE and UP events coming to this view.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                pickColorAt(event.x, event.y)
                // If pickColorAt returned early, the listener receives the previously selected
                // colours.
                onColorPaletteViewListener?.onColorChanged(selectedDrawColor, selectedCustomColor)
                return true
            }

            MotionEvent.ACTION_UP -> {
                pickColorAt(event.x, event.y)
                onColorPaletteViewListener?.onColorSelected(selectedDrawColor, selectedCustomColor)
                return true
            }
        }
        // Other actions, such as ACTION_CANCEL, go to the superclass, but the indicator flag has
        // already been set above.
        return super.onTouchEvent(event)
    }

    /**
     * Updates the gamut arrays and triggers bitmap regeneration if necessary.
     */
    fun setGamutArray(drawGamut: FloatArray, customGamut: FloatArray) {
        var requiresRegeneration = false
        // Compares values, not identity. An equal array passed as a new object does not trigger
        // regeneration, and the caller's array is stored by reference.
        if (!drawGamut.contentEquals(this.drawGamut)) {
            this.drawGamut = drawGamut
            requiresRegeneration = true
        }
        if (!customGamut.contentEquals(this.customGamut)) {
            this.customGamut = customGamut
            requiresRegeneration = true
        }
        // Always regenerate if bitmaps are null, even if gamuts are the same.
        if (requiresRegeneration || drawGamutBitmap == null || customGamutBitmap == null) {
            generateGamutBitmap()
        }
        invalidate()
    }

    /**
     * Provides pre-generated bitmaps for the views
     */
    fun setGamutBitmap(
        drawGamut: FloatArray, drawGamutBitmap: Bitmap,
        customGamut: FloatArray, customGamutBitmap: Bitmap
    ) {
        this.drawGamut = drawGamut
        this.drawGamutBitmap = drawGamutBitmap
        this.customGamut = customGamut
        this.customGamutBitmap = customGamutBitmap
        // The provided bitmaps are used as given. Only the search bitmap is derived here, with one
        // full pixel pass per call.
        this.customGamutSearchBitmap = createValueNormalizedBitmap(customGamutBitmap)
        invalidate()
    }

    fun setOnColorPaletteViewListener(listener: OnColorPaletteViewListener) {
        this.onColorPaletteViewListener = listener
    }

    /**
     * Automatically finds and selects a color in the custom gamut that is closest
     * to the provided target color.
     *
     * @param targetColor The color to find a match for, in standard ARGB format.
     */
    fun setSelectedCustomGamutColor(targetColor: Int) {
        // The search and the pick both depend on gamutBitmapRect, which only onDraw fills. While
        // it is empty, the point found is the origin and pickColorAt returns without changing
        // anything.
        post {
            val rgb = getRGBFromColor(targetColor)
            val point = findPointForColor(rgb)

            // If a matching color point was found, simulate a tap at that location
            // to trigger the selection logic.
            if (point != null) {
                // The listener is not notified here; only touch events call it.
                this.pickColorAt(point.x, point.y)
            }
        }
    }

    /**
     * A listener interface for receiving color palette events.
     */
    interface OnColorPaletteViewListener {
        /** Called when the user's finger touches down or moves across the view. */
        fun onColorChanged(color: Int, customColor: Int)

        /** Called once when the user lifts their finger, confirming the selection. */
        fun onColorSelected(color: Int, customColor: Int)
    }
}
