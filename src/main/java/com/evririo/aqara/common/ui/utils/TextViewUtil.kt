/*
 * Fixes a multi-line TextView's wrapping so that each line stays whole. After the first layout
 * pass, the wrapped text is rewritten with a hard newline at every soft break. The view's width
 * can optionally shrink to the widest line plus padding. The helper registers a listener that
 * removes itself after it runs once.
 */
package com.evririo.aqara.common.ui.utils

import android.graphics.Paint
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

object TextViewUtil {


    /**
     * 限制每一行的内容为一个整体
     * TextView的宽需要自定义
     * 注意TextView的有关setText方法需要在之前调用完成
     */
    fun enableResizeByDiffLine(textView: TextView, reLayout: Boolean) {
        // Each call adds a new listener, and each listener unregisters after its first layout.
        textView.viewTreeObserver.addOnGlobalLayoutListener(MyTextViewObserver(textView, reLayout))
    }

    class MyTextViewObserver(textView: TextView, reLayout: Boolean) :
        ViewTreeObserver.OnGlobalLayoutListener {
        private val textView: TextView
        private val reLayout: Boolean
        /**
         * Splits the text along the current layout's lines, rewrites it with hard breaks, then
         * unregisters.
         */
        override fun onGlobalLayout() {
            val layout = textView.layout
            if (layout != null) {
                val lineCount = layout.lineCount
                // A single line needs no hard breaks, but the listener still unregisters below.
                if (lineCount > 1) {
                    val builder = StringBuilder()
                    var maxLineWidth = -1f
                    for (i in 0 until lineCount) {
                        val lineStart = layout.getLineStart(i)
                        val lineEnd = layout.getLineEnd(i)
                        // A line's end includes any newline already in the text, so a newline is
                        // added only where the line wrapped.
                        val contentText = textView.text.subSequence(lineStart, lineEnd)
                        // Measured with a new Paint that carries only the view's text size.
                        maxLineWidth = maxLineWidth.coerceAtLeast(
                            measureText(contentText.toString(), textView.textSize)
                        )
                        builder.append(contentText)
                        // No break follows the last line, so three lines get at most two added
                        // newlines.
                        if (i != lineCount - 1) {
                            if (!contentText.toString().endsWith("\n")) {
                                builder.append('\n')
                            }
                        }
                    }
                    // Setting the text triggers another layout, but the listener is removed below,
                    // so this callback does not run again.
                    textView.text = builder
                    if (maxLineWidth != -1f && reLayout) {
                        val layoutParams: ViewGroup.LayoutParams = textView.layoutParams
                        // Example: a widest line of 120.4 px with 8 + 8 padding gives 121 + 16 =
                        // 137 px.
                        layoutParams.width = (maxLineWidth + 1).toInt() +
                            textView.totalPaddingLeft + textView.totalPaddingRight
                        textView.layoutParams = layoutParams
                    }
                }
            }
            val viewTreeObserver: ViewTreeObserver = textView.viewTreeObserver
            // Removing a listener from an observer that is no longer alive throws, so liveness is
            // checked first.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }

        init {
            this.textView = textView
            this.reLayout = reLayout
        }
    }

    /**
     * Creates a new Paint on each call and returns the text width in pixels at the given size.
     */
    fun measureText(text: String, textSize: Float): Float {
        val paint = Paint()
        paint.textSize = textSize
        return paint.measureText(text)
    }
}
