/*
 * Draws a fixed cursor made of a time label, a small arrow path and a horizontal line, all placed
 * from attribute-driven offsets. Setting cursorTimeValue triggers a redraw, and onDrawCursor
 * formats that value with simpleDateFormat2. One Paint is reused for all three parts, with its
 * color and stroke switched between them. The arrow path is built once in init in unscaled units,
 * then scaled by screen density at draw time.
 */
package com.drabevan.module.camera.widget.eventruler.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.drabevan.module.camera.utils.dpToPx
import com.drabevan.module.camera.utils.spToPx
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat2
import com.evririo.aqaralife.R
import kotlin.math.ceil

//指针view
class CursorLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The setter invalidates, so each assignment schedules a redraw with the new time.
     */
    var cursorTimeValue: Long = 0
        set(value) {
            field = value
            invalidate()
        }
    private var paint = Paint()
    /**
     * Reused on every draw to receive the label's text bounds.
     */
    private val rect = Rect()

    private var trianglePath = Path()

    /**
     * Filled once in init; it holds the arrow's bounds in path units, before density scaling.
     */
    private val trianglePathBounds = RectF()

    /**
     * These are read from EventRulerView attributes in init; changing the public ones later does
     * not invalidate.
     */
    var cursorTextColor: Int
    var cursorTextSize: Float
    var cursorLineColor: Int
    var cursorLinePosition: Float
    private var cursorLineWidth: Float
    private var cursorLineOffsetStart: Float
    var cursorTextOffset: Float

    private var bgPadding: Float = 0f

    private var dpScale: Float = 0f

    private var baseLineWidth=0 //标尺基线宽度

    init {
      // Coordinates are in density-independent units; onDrawCursor scales them by dpScale before
      // drawing.
      trianglePath.moveTo(3.46667f, 2.6f)
      trianglePath.lineTo(0.8f, 0.6f)

      trianglePath.cubicTo(0.470382f, 0.352786f, 0.000000f, 0.587977f, 0.000000f, 1.000000f)
      trianglePath.lineTo(0.000000f, 5.000000f)
      trianglePath.cubicTo(0.000000f, 5.412020f, 0.470382f, 5.647210f, 0.800000f, 5.400000f)
      trianglePath.lineTo(3.46667f, 3.400000f)
      trianglePath.cubicTo(3.733330f, 3.200000f, 3.733330f, 2.800000f, 3.46667f, 2.6f)
      trianglePath.close()

      trianglePath.computeBounds(trianglePathBounds, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EventRulerView)
        typedArray.apply {
            //光标文本颜色
            cursorTextColor = getColor(
                R.styleable.EventRulerView_erv_cursorTextColor,
                Color.WHITE
            )
            //光标文本字号
            cursorTextSize = getDimension(
                R.styleable.EventRulerView_erv_cursorTextSize,
                spToPx(context, 14.0F)
            )
            //光标线颜色
            cursorLineColor = getColor(
                R.styleable.EventRulerView_erv_cursorLineColor,
                Color.YELLOW
            )
            //光标线位置
            cursorLinePosition = getDimension(
                R.styleable.EventRulerView_erv_cursorLinePosition,
                dpToPx(context, 70F)
            )
            //光标开始线宽
            cursorLineWidth = getDimension(
                R.styleable.EventRulerView_erv_cursorLineWidth,
                dpToPx(context, 1F)
            )
            //光标线起点设置
            cursorLineOffsetStart = getDimension(
                R.styleable.EventRulerView_erv_cursorLineOffsetStart,
                dpToPx(context, 20F)
            )
            //光标文本从箭头偏移
            cursorTextOffset = getDimension(
                R.styleable.EventRulerView_erv_cursorTextOffset,
                dpToPx(context, 25F)
            )
            // Recycle only after every attribute has been read.
            recycle()
        }

      bgPadding = context.resources.getDimension(R.dimen.dp_6)
      paint.apply {
          isAntiAlias = true
          textSize = cursorTextSize
          typeface = Typeface.MONOSPACE
          style = Paint.Style.FILL
      }
    dpScale=context.resources.displayMetrics.density

    // Pixel length that extends the line past cursorLineOffsetStart.
    baseLineWidth = resources.getDimensionPixelSize(R.dimen.dp_85)
    }

    private fun onDrawCursor(canvas: Canvas) {
        val cursorText = simpleDateFormat2.format(cursorTimeValue)

        paint.getTextBounds(cursorText, 0, cursorText.length, rect)

        paint.textAlign = Paint.Align.CENTER

        paint.color = cursorTextColor
        // Text is center-aligned, so x is its center. With start 200, text width 80 and offset 50,
        // the center sits at 110 and the text ends at 150, 50px before start. Note that
        // rect.width()/2 is integer division.
        canvas.drawText(
            cursorText,
            (cursorLineOffsetStart - rect.width() / 2 - cursorTextOffset).toInt().toFloat(),
            (cursorLinePosition + rect.height() / 2).toInt().toFloat(), paint
        )

        paint.color = cursorLineColor
        paint.strokeWidth = cursorLineWidth

        // Save and restore keep the arrow's translate and scale from affecting the line drawn
        // afterwards.
        canvas.save()
        val paintWidth = ceil(trianglePathBounds.width())
        val paintHeight = ceil(trianglePathBounds.height())
        // The translate is in pixels because it happens before scaling. With density 2 and a
        // ceil'd path width of 4, x is start minus 14, and the 8px-wide arrow ends 6px (3dp)
        // before start; y centers the arrow on cursorLinePosition.
        canvas.translate(cursorLineOffsetStart-paintWidth*dpScale-3*dpScale,cursorLinePosition-paintHeight/2f*dpScale)
        canvas.scale(dpScale,dpScale)
        canvas.drawPath(trianglePath,paint)
        canvas.restore()

        // Set after the arrow is drawn and left on the shared paint for later draws.
        paint.strokeCap = Paint.Cap.ROUND

        canvas.drawLine(
            cursorLineOffsetStart-2*dpScale, //-2去覆盖细箭头的窗口
            cursorLinePosition,
            (cursorLineOffsetStart +baseLineWidth)+2*dpScale, //+2实现居中
            cursorLinePosition,
            paint
        )

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        onDrawCursor(canvas)
    }

    /**
     * getDefaultSize returns the spec size for both AT_MOST and EXACTLY, so wrap_content takes all
     * available space.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

}
