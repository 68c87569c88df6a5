/*
 * Lets the user pick a color by dragging a marker over an image view, in one of two modes. In
 * sampling mode the image drawable (or the background) is drawn once into a cached bitmap, and the
 * marker's pixel is read from it. setPickerColor works the other way: it searches that bitmap off
 * the main thread for the closest pixel. In HS mode the view builds its own gradient bitmap on a
 * background thread, with hue along x and saturation along y at one brightness, and converts
 * between positions and hue/saturation with arithmetic. Touches clamp the marker inside padding of
 * half its size, update currentColor and notify the listeners on release; onDraw then draws the
 * image, clipped to a rounded rect in HS mode, with the marker on top.
 */
package com.drabevan.commonui.colorpicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.drabevan.commonui.colorpalette.RGBColorPaletteUtils
import com.evririo.aqaralife.R
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * 颜色拾取器控件
 * 支持图片颜色采样模式和HS(色相-饱和度)渐变模式
 * HS模式下色相和饱和度分别代替x和y轴坐标
 */
class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "ColorPickerView"
        private const val DEFAULT_COLOR = Color.WHITE
        /**
         * Largest weighted RGB distance (see calculateColorDifference) at which
         * findPositionByColor still counts its closest pixel as a match and shows the marker;
         * black against white scores about 765.
         */
        private const val COLOR_NOT_FOUND_THRESHOLD = 100.0
        // 用于判断颜色的亮度偏差，用于清空位置的判断
        private const val BRIGHTNESS_TOLERANCE = 0.3f
    }

    /**
     * Receives currentColor when a touch ends, whether by up or cancel, in both modes.
     */
    private var colorChangedListener: ((Int) -> Unit)? = null

    /**
     * Rasterized copy of the drawable, used for sampling and searching. It is reused until
     * invalidateDrawableBitmap clears it or the drawable's hashCode changes.
     */
    private var drawableBitmapCache: Bitmap? = null
    private var lastDrawableHash = 0

    // 当前色相和饱和度（hs模式使用）
    var currentHS: Pair<Float, Float> = Pair(0f, 1f) // (色相, 饱和度)
        private set

    /**
     * Fill paint for the color swatch inside the marker, reused on every draw.
     */
    private val pickerPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    /**
     * Marker bounds, recomputed in drawPicker around touchX/touchY and kept as a field so onDraw
     * allocates nothing.
     */
    private val pickerRectF = RectF()

    /**
     * pickerRectF shrunk by pickerBorder on each side; this is the area filled with currentColor.
     */
    private val colorRectF = RectF()



    /**
     * 是否有变化
     */
    private var isMoving = false

    /**
     * Distance in pixels a finger may drift from the down point and still count as holding still
     * for the long press.
     */
    private val touchSlop by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * 当前颜色
     */
    var currentColor = Color.TRANSPARENT
        private set

    /**
     * Marker graphic; while it is null the marker is never drawn, even when a color was found.
     */
    private var pickerDrawable: Drawable? = null

    /**
     * Read from attributes: the swatch corner radius (half of it is used), the border inset, and
     * the marker's width and height. The width and height also set the gamut padding and the
     * clamping bounds for touches.
     */
    private var pickerRadius = 0f
    private var pickerBorder = 0f
    private var pickerWidth = 0f
    private var pickerHeight = 0f

    /**
     * Marker center in view pixels, set from a touch, a search or a hue/saturation pair, then
     * clamped by limitTouchPosition; it is -1 before any of these.
     */
    private var touchX = -1f
    private var touchY = -1f
    /**
     * Down position, used by handleTouchMove to tell a held press from a drag.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Decides whether the marker is drawn. Touches and successful searches set it; clearPicker or
     * a brightness mismatch clears it.
     */
    private var isColorFoundOnCanvas = false
    /**
     * Posted on each down and reposted while the finger stays within touchSlop; a drag or the end
     * of the touch removes it.
     */
    private val longPressRunnable = Runnable {
        performLongClick()
    }

    // hs模式相关配置
    private var hsGamutMode = false
    /**
     * Value (0..1) used for every gamut pixel and for every color computed from a hue/saturation
     * pair.
     */
    private var gamutBrightness = 1f
    /**
     * Edge length in pixels of the square gamut bitmap; the ImageView scales it into the content
     * area.
     */
    private var gamutBitmapSize = 256
    private var gamutCornerRadius = 0f
    /**
     * Generated gradient, also set as the image drawable; null means it still has to be generated.
     */
    private var hsGamutBitmap: Bitmap? = null
    /**
     * Rounded rect around the gamut content area. onDraw rebuilds it only when isClipPathDirty was
     * set by a size or radius change.
     */
    private val gamutClipPath = Path()
    private var isClipPathDirty = true
    /**
     * Pending gamut generation, disposed before another starts so an older result cannot replace a
     * newer one.
     */
    private var gamutDisposable: Disposable? = null

    // HS变化回调
    private var hsChangedListener: ((hue: Float, saturation: Float, color: Int) -> Unit)? = null

    /**
     * Attributes are read first because enableHSGamutMode takes its default brightness and bitmap
     * size from them and its padding from the marker size.
     */
    init {
        initAttributes(attrs)

        if (hsGamutMode) {
            enableHSGamutMode()
        }
    }

    // 计算两个颜色的差值（距离越大，颜色差别越大）
    internal fun calculateColorDifference(color1: Long, color2: Long): Double {
        // Only the low 24 bits count: each channel is shifted down and masked, so alpha and the
        // sign extension of an ARGB Int turned into a Long are ignored.
        val r1 = (color1 shr 16) and 0xFF
        val g1 = (color1 shr 8) and 0xFF
        val b1 = color1 and 0xFF

        val r2 = (color2 shr 16) and 0xFF
        val g2 = (color2 shr 8) and 0xFF
        val b2 = color2 and 0xFF

        // Integer mean of the two reds; it shifts weight between red and blue below.
        val rMean = (r1 + r2) / 2

        val rDiff = r1 - r2
        val gDiff = g1 - g2
        val bDiff = b1 - b2

        // 加权欧几里得距离
        val deltaE = sqrt(
            ((((512 + rMean) * rDiff * rDiff) shr 8) +         // 权重法
                    4 * gDiff * gDiff +
                    (((767 - rMean) * bDiff * bDiff) shr 8)).toDouble()
        )
        // Red is weighted (512 + rMean)/256, green 4 and blue (767 - rMean)/256, so red counts
        // more between bright reds and blue more between dark ones. Black vs white: rMean 127,
        // 639*65025 shr 8 = 162308, 4*65025 = 260100, 640*65025 shr 8 = 162562, and sqrt(584970) ≈
        // 764.8.
        return deltaE
    }

    /**
     * Half the marker size on each side. It serves as view padding, as the clamping margin for the
     * marker center and as the offset of the gamut content area, so a marker centered on an edge
     * stays fully visible.
     */
    private fun getGamutPaddingHorizontal() = pickerWidth / 2
    private fun getGamutPaddingVertical() = pickerHeight / 2


    /**
     * 检查当前颜色与目标模式的色差（HS模式下）
     */
    private fun checkHSColorDiff(currentColor: Int): Boolean {
        // Only the third (value) component is compared. For example, a gamut brightness of 1.0
        // against a color with value 0.6 differs by 0.4 > 0.3, so the marker is hidden rather than
        // placed on a gamut that cannot show that color.
        val (_, _, currentBrightness) = RGBColorPaletteUtils.colorToHsv(currentColor)
        // 如果当前亮度与目标亮度差异过大，则清空
        if (abs(currentBrightness - gamutBrightness) > BRIGHTNESS_TOLERANCE) {
            isColorFoundOnCanvas = false
            invalidate()
            return false
        }
        return true
    }

    /**
     * Column x maps linearly to hue 0..360 and row y to saturation 0..1, so the top row is the
     * gray of that brightness. With size 256, x = 128 gives hue 128/255*360 ≈ 180.7. It runs off
     * the main thread and makes one setPixel call per pixel.
     */
    private fun createHSGamutBitmap(size: Int, brightness: Float): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        for (y in 0 until size) {
            val saturation = y / (size - 1).toFloat()
            for (x in 0 until size) {
                val hue = x / (size - 1).toFloat() * 360f
                val color = safeHsvToColor(hue, saturation, brightness)
                bitmap.setPixel(x, y, color)
            }
        }
        return bitmap
    }

    /**
     * Centers a pickerWidth × pickerHeight rect on the marker position and draws the marker
     * drawable there. It then fills that rect, inset by pickerBorder, with currentColor, using
     * half of pickerRadius as the corner radius.
     */
    private fun drawPicker(canvas: Canvas) {
        val paddingH = getGamutPaddingHorizontal()
        val paddingV = getGamutPaddingVertical()

        pickerRectF.set(
            touchX - paddingH,
            touchY - paddingV,
            touchX + paddingH,
            touchY + paddingV
        )

        pickerDrawable?.let { drawable ->
            drawable.setBounds(
                pickerRectF.left.toInt(),
                pickerRectF.top.toInt(),
                pickerRectF.right.toInt(),
                pickerRectF.bottom.toInt()
            )
            drawable.draw(canvas)
        }

        pickerPaint.style = Paint.Style.FILL
        pickerPaint.color = currentColor
        colorRectF.set(pickerRectF)
        colorRectF.inset(pickerBorder, pickerBorder)
        canvas.drawRoundRect(colorRectF, pickerRadius / 2, pickerRadius / 2, pickerPaint)
    }

    private fun generateHSGamutBitmap() {
        // 渐变片区，上下左右都预留1/2的选择器大小，防止选拾选择器显示不完全
        val paddingH = getGamutPaddingHorizontal().toInt()
        val paddingV = getGamutPaddingVertical().toInt()
        // Padding keeps the ImageView's image inside the same content area that hsToView, viewToHS
        // and the clip path use.
        setPadding(paddingH, paddingV, paddingH, paddingV)
        gamutDisposable?.dispose()
        // Built on the io scheduler and delivered on the main thread; AutoDispose ends the
        // subscription with the view's attach scope.
        gamutDisposable = Single.fromCallable {
            createHSGamutBitmap(gamutBitmapSize, gamutBrightness)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
            .subscribe({ bitmap ->
                hsGamutBitmap = bitmap
                // setImageDrawable also drops the sampling cache. The marker is then placed again
                // from currentHS, unless its brightness is too far from the gamut's, in which case
                // checkHSColorDiff hides it.
                setImageDrawable(BitmapDrawable(resources, bitmap))
                if (checkHSColorDiff(currentColor)) {
                    findPositionByHS(currentHS.first, currentHS.second)
                }
            }, {
                // Errors are only logged and hsGamutBitmap stays unchanged.
                it.printStackTrace()
            })
    }

    /**
     * Returns the image drawable, or else the background, rasterized at its intrinsic size. The
     * cached bitmap is reused while the drawable's hashCode matches the stored one. Without a
     * drawable, or with no positive intrinsic width and height, the result is null, which callers
     * treat as no color.
     */
    private fun getBitmapFromDrawable(): Bitmap? {
        val drawable = drawable ?: background
        drawable ?: return null
        val currentHash = drawable.hashCode()
        drawableBitmapCache?.let { cached ->
            if (currentHash == lastDrawableHash) {
                return cached
            }
        }
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        Canvas(bitmap).also {
            // Bounds match the bitmap so the drawable fills it, whatever its bounds in the layout
            // are.
            drawable.setBounds(0, 0, it.width, it.height)
            drawable.draw(it)
        }
        drawableBitmapCache = bitmap
        lastDrawableHash = currentHash
        return bitmap
    }

    /**
     * Maps a view point to a bitmap pixel by scaling over the padded content area. For example,
     * with width 300, no padding and a bitmap 600 wide, x = 150 reads column 300; points past the
     * edges clamp to the first or last pixel. Without a bitmap the result is transparent, which
     * keeps the marker hidden in onDraw.
     */
    private fun getColorFromBitmap(x: Float, y: Float): Int {
        return getBitmapFromDrawable()?.let { bitmap ->
            val paddingLeft = paddingLeft.toFloat()
            val paddingTop = paddingTop.toFloat()
            val contentWidth = width - paddingLeft - paddingRight
            val contentHeight = height - paddingTop - paddingBottom

            val bitmapX = ((x - paddingLeft) / contentWidth * bitmap.width)
                .toInt()
                .coerceIn(0, bitmap.width - 1)

            val bitmapY = ((y - paddingTop) / contentHeight * bitmap.height)
                .toInt()
                .coerceIn(0, bitmap.height - 1)

            bitmap.getPixel(bitmapX, bitmapY)
        } ?: Color.TRANSPARENT
    }

    private fun handleTouchDown(event: MotionEvent) {
        // Stops a scrolling parent from taking over the drag; handleTouchUp releases it again.
        parent.requestDisallowInterceptTouchEvent(true)
        removeCallbacks(longPressRunnable)
        // The long press fires after the system timeout unless a move or the end of the touch
        // removes it.
        postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
        isMoving = false
        downX = event.x
        downY = event.y
        // The marker jumps to the down point at once.
        updateTouchPosition(event.x, event.y)
        invalidate()
    }

    private fun handleTouchMove(event: MotionEvent) {
        // While no drag has started and the finger stays near the view and within touchSlop of the
        // down point, the long press is reposted with only the time left. For example, a 500 ms
        // timeout after 200 ms held gives 300 ms.
        if (!isMoving && isPointInView(event.x, event.y, touchSlop.toFloat()) &&
            abs(event.x - downX) <= touchSlop && abs(event.y - downY) <= touchSlop
        ) {
            removeCallbacks(longPressRunnable)
            postDelayed(
                longPressRunnable,
                (ViewConfiguration.getLongPressTimeout() - (event.eventTime - event.downTime)).coerceAtLeast(0L)
            )
        } else {
            // Past the slop, isMoving stays true until the next down. Every later move then
            // updates the marker, and the long press stays cancelled.
            isMoving = true
            removeCallbacks(longPressRunnable)
            updateTouchPosition(event.x, event.y)
            invalidate()
        }
    }

    /**
     * Runs for both up and cancel, so a cancelled drag still reports the color at the finger's
     * last position.
     */
    private fun handleTouchUp() {
        parent.requestDisallowInterceptTouchEvent(false)
        removeCallbacks(longPressRunnable)
        colorChangedListener?.invoke(currentColor)
        if (hsGamutMode) {
            hsChangedListener?.invoke(currentHS.first, currentHS.second, currentColor)
        }
    }


    // 将HS值转换为view坐标
    private fun hsToView(hue: Float, saturation: Float): Pair<Float, Float> {
        // Inverse of viewToHS: hue 0..360 spans the content width and saturation 0..1 the content
        // height, both offset by the half-marker padding. For example, width 300 and pickerWidth
        // 40 give padding 20 and content 260, so hue 180 gives x = 20 + 0.5*260 = 150.
        val paddingH = getGamutPaddingHorizontal()
        val paddingV = getGamutPaddingVertical()
        val contentWidth = width - 2 * paddingH
        val contentHeight = height - 2 * paddingV

        val x = paddingH + (hue / 360f) * contentWidth
        val y = paddingV + saturation * contentHeight
        return Pair(x, y)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Attributes are read by index from R.styleable.ColorPickerView, and the typed array is
        // recycled at the end.
        context.obtainStyledAttributes(attrs, R.styleable.ColorPickerView, 0, 0).apply {
            pickerRadius = getDimension(3, 0f)
            pickerBorder = getDimension(0, 0f)
            pickerWidth = getDimension(5, 0f)
            pickerHeight = getDimension(2, 0f)
            // Falls back to the commonui_color_picker_marker drawable when the attribute is
            // absent.
            getResourceId(4, R.drawable.commonui_color_picker_marker)
                .takeIf { it != -1 }
                ?.let { pickerDrawable = AppCompatResources.getDrawable(context, it) }

            hsGamutMode = getBoolean(8, false)
            // Brightness is clamped to 0..1 here and in every setter.
            gamutBrightness = getFloat(7, 1f).coerceIn(0f, 1f)
            gamutBitmapSize = getInteger(6, 256)
            gamutCornerRadius = getDimension(1, 0f)
            recycle()
        }
    }


    /**
     * Keeps the marker center at least half a marker from each edge. Kotlin's coerceIn throws when
     * the lower bound exceeds the upper, so this needs the view to be at least as large as the
     * marker.
     */
    private fun limitTouchPosition(x: Float, y: Float) {
        val paddingH = getGamutPaddingHorizontal()
        val paddingV = getGamutPaddingVertical()
        touchX = x.coerceIn(paddingH, width - paddingH)
        touchY = y.coerceIn(paddingV, height - paddingV)
    }

    /**
     * Forces full opacity and keeps red, green and blue; for example, 0x00FF0000 becomes
     * 0xFFFF0000.
     */
    private fun parseColor(color: Int) =
        Color.argb(255, color shr 16 and 0xFF, color shr 8 and 0xFF, color and 0xFF)

    /**
     * Counts points up to slop pixels outside the view as inside.
     */
    private fun isPointInView(x: Float, y: Float, slop: Float) =
        x >= -slop && y >= -slop && x < width.toFloat() + slop && y < height.toFloat() + slop

    /**
     * Recycling frees the pixels at once, so nothing may draw this bitmap afterwards.
     */
    private fun recycleGamutBitmap() {
        hsGamutBitmap?.recycle()
        hsGamutBitmap = null
    }

    // 确保HSV转换安全
    private fun safeHsvToColor(hue: Float, saturation: Float, brightness: Float): Int {
        // Any exception, and any result with alpha 0, become opaque white, so callers never get
        // the transparent color that onDraw treats as no color.
        return try {
            val color = RGBColorPaletteUtils.hsvToColor(hue, saturation, brightness)
            // 如果转换出错且返回透明色，使用默认白色
            if (Color.alpha(color) == 0) Color.WHITE else color
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    /**
     * 更新裁剪路径
     */
    private fun updateGamutClipPath() {
        // Rounded rect over the content area inside the half-marker padding, with
        // gamutCornerRadius on both axes.
        val paddingH = getGamutPaddingHorizontal()
        val paddingV = getGamutPaddingVertical()
        gamutClipPath.reset()
        gamutClipPath.addRoundRect(
            paddingH,
            paddingV,
            width - paddingH,
            height - paddingV,
            gamutCornerRadius,
            gamutCornerRadius,
            Path.Direction.CW
        )
    }

    /**
     * 根据触摸位置更新颜色
     * HS模式下直接计算颜色，避免复杂的反算
     */
    private fun updateTouchPosition(x: Float, y: Float) {
        // The position is clamped first, so the color always matches where the marker is drawn,
        // not the raw finger point.
        limitTouchPosition(x, y)

        if (hsGamutMode) {
            // HS模式：直接计算颜色，避免反算
            val (hue, saturation) = viewToHS(touchX, touchY)
            currentHS = Pair(hue, saturation)
            currentColor = safeHsvToColor(hue, saturation, gamutBrightness)
        } else {
            // 采样模式：从位图获取
            currentColor = getColorFromBitmap(touchX, touchY)
        }
        // Set even when sampling returned transparent; onDraw still skips the marker in that case.
        isColorFoundOnCanvas = true
    }

    // 将view坐标转换为HS值
    private fun viewToHS(x: Float, y: Float): Pair<Float, Float> {
        // Converts the marker center back to hue and saturation. The ratios are clamped to 0..1,
        // so hue stays within 0..360 even for points in the padding.
        val paddingH = getGamutPaddingHorizontal()
        val paddingV = getGamutPaddingVertical()
        val contentWidth = width - 2 * paddingH
        val contentHeight = height - 2 * paddingV

        val hue = ((x - paddingH) / contentWidth).coerceIn(0f, 1f) * 360f
        val saturation = ((y - paddingV) / contentHeight).coerceIn(0f, 1f)
        return Pair(hue, saturation)
    }


    /**
     * 清楚拾取器上的指示（复位界面）
     */
    fun clearPicker() {
        // 清除当前颜色
        currentColor = Color.TRANSPARENT

        // 清除画布上的标记
        isColorFoundOnCanvas = false

        // 重新绘制界面
        invalidate()
    }

    /**
     * 禁用HS渐变模式
     */
    fun disableHSGamutMode() {
        // The padding set for the gamut stays in place, and the clip path is no longer applied
        // because onDraw checks hsGamutMode.
        hsGamutMode = false
        recycleGamutBitmap()
        setImageDrawable(null)
    }

    // ==================== 公共API ====================

    /**
     * 启用HS渐变模式
     */
    fun enableHSGamutMode(
        brightness: Float = gamutBrightness,
        bitmapSize: Int = this.gamutBitmapSize
    ) {
        // The default arguments keep the current values, so a call with none only switches the
        // mode on and regenerates the gamut.
        hsGamutMode = true
        gamutBrightness = brightness.coerceIn(0f, 1f)
        gamutBitmapSize = bitmapSize
        generateHSGamutBitmap()

    }

    fun findPositionByColor(
        targetColor: Int,
        step: Int = 3,
        threshold: Double = 3.0,
        onFound: ((x: Float, y: Float, color: Int) -> Unit)? = null
    ) {

        // Returns early while the view has no size, since the result is mapped through width and
        // height.
        if (width <= 0 && height <= 0) {
            return
        }
        // The bitmap and the content size are captured on the main thread before the search
        // starts.
        getBitmapFromDrawable()?.let { bitmap ->
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            val paddingLeft = paddingLeft.toFloat()
            val paddingTop = paddingTop.toFloat()
            val contentWidth = width - paddingLeft - paddingRight
            val contentHeight = height - paddingTop - paddingBottom
            // Alpha is dropped from the target, since calculateColorDifference compares RGB only.
            val targetColorLong = (targetColor and 0xFFFFFF).toLong()
            Single.fromCallable {
                // 后台计算
                var bestPoint = Point(0, 0)
                var bestDiff = Double.MAX_VALUE
                var bestColor = Color.TRANSPARENT
                // Checks every step-th column and, within it, every step-th row, keeping the
                // closest pixel; with step 3, a 300×300 bitmap checks 100×100 pixels. The first
                // pixel at or under threshold ends both loops, so among exact matches the one in
                // the leftmost sampled column wins.
                for (x in 0 until bitmapWidth step step) {
                    for (y in 0 until bitmapHeight step step) {
                        val pixel = bitmap.getPixel(x, y)
                        val diff = calculateColorDifference(
                            targetColorLong,
                            pixel.toLong() and 0xFFFFFF
                        )
                        if (diff < bestDiff) {
                            bestDiff = diff
                            bestPoint.set(x, y)
                            bestColor = pixel
                            // 足够接近则提前返回
                            if (diff <= threshold) {
                                break
                            }
                        }
                    }
                    if (bestDiff <= threshold) {
                        break
                    }
                }

                // 返回复合结果
                Triple(bestPoint, bestColor, bestDiff)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe({ (point, color, diff) ->
                    // UI更新线程
                    isColorFoundOnCanvas = diff < COLOR_NOT_FOUND_THRESHOLD
                    // Maps the bitmap point back through the content area, the inverse of
                    // getColorFromBitmap. For example, with a bitmap 600 wide and content 300,
                    // pixel 300 gives x = 150 plus the left padding.
                    if (isColorFoundOnCanvas) {
                        val bitmapX =
                            point.x.toFloat() / bitmapWidth * contentWidth + paddingLeft
                        val bitmapY =
                            point.y.toFloat() / bitmapHeight * contentHeight + paddingTop

                        touchX = bitmapX
                        touchY = bitmapY
                        // onFound receives the unclamped position, while the marker is drawn at
                        // the clamped one.
                        limitTouchPosition(touchX, touchY)
                        currentColor = color

                        // 回调给外部
                        onFound?.invoke(bitmapX, bitmapY, currentColor)
                    }

                    // Runs whether or not a match was found, so a miss redraws without the marker.
                    requestLayout()
                    invalidate()
                }, {
                    it.printStackTrace()
                })
        }
    }

    // ==================== HS模式专用API ====================

    /**
     * HS模式：直接设置色相和饱和度
     */
    fun findPositionByHS(hue: Float, saturation: Float) {
        if (width <= 0 && height <= 0) {
            return
        }

        // Hue and saturation are clamped to 0..360 and 0..1 before the color is recomputed at
        // gamutBrightness, so the color can differ in value from one passed to setPickerColor.
        currentHS = Pair(hue.coerceIn(0f, 360f), saturation.coerceIn(0f, 1f))
        currentColor = safeHsvToColor(currentHS.first, currentHS.second, gamutBrightness)

        // 查找对应的位置
        val (x, y) = hsToView(currentHS.first, currentHS.second)
        touchX = x
        touchY = y

        // 确保位置在边界内
        limitTouchPosition(touchX, touchY)
        isColorFoundOnCanvas = currentColor != Color.TRANSPARENT
        invalidate()
    }

    /**
     * 是否为hs模式
     */
    fun isHSGamutMode(): Boolean = hsGamutMode

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Regenerates only when the bitmap was recycled on detach and the view already has a size;
        // otherwise onSizeChanged does it.
        if (hsGamutMode && hsGamutBitmap == null && width > 0 && height > 0) {
            generateHSGamutBitmap()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Keeps a pending long press from firing on a detached view.
        removeCallbacks(longPressRunnable)
        if (hsGamutMode) {
            // The gamut image is removed before its bitmap is recycled, so the ImageView no longer
            // refers to it.
            setImageDrawable(null)
        }
        recycleGamutBitmap()
    }

    override fun onDraw(canvas: Canvas) {
        // In HS mode the image is clipped to the rounded gamut rect. The save/restore in
        // try/finally ensures the marker, drawn afterwards, is not clipped.
        if (hsGamutMode && gamutCornerRadius >= 0) {
            if (isClipPathDirty) {
                updateGamutClipPath()
                isClipPathDirty = false
            }

            val saveCount = canvas.save()
            canvas.clipPath(gamutClipPath)
            try {
                super.onDraw(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        } else {
            super.onDraw(canvas)
        }

        // The marker needs a drawable, a non-transparent color and the found flag; if any one is
        // missing, it is hidden.
        if (pickerDrawable != null && currentColor != Color.TRANSPARENT && isColorFoundOnCanvas) {
            drawPicker(canvas)
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The clip path depends on the size, so it is rebuilt on the next draw. The gamut bitmap
        // does not depend on the view size and is generated only when missing.
        isClipPathDirty = true
        // 只在必要时重新生成
        if (hsGamutMode && hsGamutBitmap == null && w > 0 && h > 0) {
            generateHSGamutBitmap()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returns true even when disabled, so a disabled view still consumes touches instead of
        // passing them to the parent.
        if (!isEnabled || event == null) return true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> handleTouchDown(event)
            MotionEvent.ACTION_MOVE -> handleTouchMove(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleTouchUp()
        }
        return true
    }

    /**
     * 调整HS模式的亮度
     */
    fun setGamutBrightness(brightness: Float, regenerateBitmap: Boolean = true) {
        // With regenerateBitmap false, the shown gamut keeps its old brightness while later
        // touches compute colors with the new one.
        gamutBrightness = brightness.coerceIn(0f, 1f)
        if (hsGamutMode && regenerateBitmap) {
            generateHSGamutBitmap()
        }
    }

    /**
     * 设置HS渐变圆角
     */
    fun setGamutCornerRadius(radius: Float) {
        // Only a real change marks the path dirty, and the redraw happens only in HS mode, where
        // the clip is used.
        if (gamutCornerRadius != radius) {
            gamutCornerRadius = radius
            isClipPathDirty = true
            if (hsGamutMode) {
                invalidate()
            }
        }
    }

    // 设置HS变化监听器

    /**
     * 颜色拾取结果监听器
     */
    fun setHSChangedListener(listener: (hue: Float, saturation: Float, color: Int) -> Unit) {
        hsChangedListener = listener
    }

    // ==================== 图片管理 ====================

    // 重写setImageDrawable，清除缓存

    /**
     * 设置图片时更新缓存
     */
    override fun setImageDrawable(drawable: Drawable?) {
        // Any new image, the generated gamut included, drops the cached sampling bitmap.
        super.setImageDrawable(drawable)
        invalidateDrawableBitmap()
    }

    // ==================== 颜色设置 ====================

    /**
     * 设置当前拾册颜色
     */
    fun setPickerColor(color: Int) {
        // The color is compared and stored with full alpha, so colors that differ only in alpha
        // count as equal.
        val parsedColor = parseColor(color)
        if (currentColor == parsedColor) return

        val previousColor = currentColor
        currentColor = parsedColor

        // currentColor already holds the new value in either branch, even when no position is
        // found.
        if (hsGamutMode) {
            // HS模式：直接使用HSV转换
            val (h, s, _) = RGBColorPaletteUtils.colorToHsv(color)
            currentHS = Pair(h, s)
            // 直接用传入的颜色设置picker，不生成新色
            if (checkHSColorDiff(currentColor)) {
                findPositionByHS(h, s)
            }
        } else {
            // 采样模式：在位图中查找
            if (parsedColor != Color.TRANSPARENT &&
                calculateColorDifference(
                    previousColor.toLong(),
                    parsedColor.toLong()
                ) <= 50
            ) {
                return
            }
            // The search is asynchronous; the marker moves only if the closest pixel is within
            // COLOR_NOT_FOUND_THRESHOLD.
            findPositionByColor(currentColor)
        }
    }

    // ==================== 监听器设置 ====================

    /**
     * 颜色拾取结果监听器
     */
    fun setPickerColorListener(listener: (Int) -> Unit) {
        colorChangedListener = listener
    }

    /**
     * HS模式：设置当前HS值
     */
    fun setPickerHS(hue: Float, saturation: Float) {
        // Ignored outside HS mode; findPositionByHS then computes the same color again and moves
        // the marker.
        if (!hsGamutMode) return

        currentHS = Pair(hue.coerceIn(0f, 360f), saturation.coerceIn(0f, 1f))
        // 确保颜色与位置同步
        // 重新生成颜色并且更新位置
        currentColor = safeHsvToColor(currentHS.first, currentHS.second, gamutBrightness)
        findPositionByHS(currentHS.first, currentHS.second)
    }

    /**
     * 当图片发生变化时调用
     */
    fun invalidateDrawableBitmap() {
        // Recycles the cached bitmap at once and resets the hash, so the next sampling or search
        // rasterizes the drawable again.
        drawableBitmapCache?.recycle()
        drawableBitmapCache = null
        lastDrawableHash = 0
    }
}
