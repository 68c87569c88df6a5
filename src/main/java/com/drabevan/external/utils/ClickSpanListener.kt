/*
 * Maps each touch on a TextView to a character offset, finds the ClickableSpan at that offset,
 * shows a MoreClickSpan as pressed on ACTION_DOWN, and clears that state and runs the span's
 * onClick on ACTION_UP. mMoreClickSpan keeps the span pressed on DOWN so that a later UP or
 * CANCEL, even one outside any span, can clear its mIsPress flag and redraw the view. The listener
 * returns true only when a span lies under the touch, so all other touches go on to the view's
 * normal handling.
 */
package com.drabevan.external.utils

import android.text.Layout
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class ClickSpanListener : View.OnTouchListener {
    private var mMoreClickSpan: MoreClickSpan? = null

    companion object {
        fun newInstance(): ClickSpanListener = ClickSpanListener()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val tv = v as TextView
        // The view's movement method is cleared on every event, so taps on spans are handled only
        // by this listener.
        tv.movementMethod = null
        val text = tv.text
        // getSpans below is queried on this Spannable form of the current text.
        val stext = Spannable.Factory.getInstance().newSpannable(text)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                var x = event.x.toInt()
                var y = event.y.toInt()
                // Converts the view-relative touch point to layout coordinates by removing padding
                // and adding scroll: x=50 with left padding 16 and scrollX 0 gives 34.
                x -= tv.totalPaddingLeft
                y -= tv.totalPaddingTop
                x += tv.scrollX
                y += tv.scrollY
                val layout: Layout = tv.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                // Equal start and end return the spans that cover that offset; only the first one
                // found is pressed or clicked.
                val links = stext.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        if (links[0] is MoreClickSpan) {
                            mMoreClickSpan = links[0] as MoreClickSpan
                            mMoreClickSpan!!.mIsPress = true
                            v.postInvalidate()
                        }
                    } else {
                        // On UP, the span pressed on DOWN is released before the span under the
                        // finger is clicked.
                        if (mMoreClickSpan != null) {
                            mMoreClickSpan!!.mIsPress = false
                            v.postInvalidate()
                        }
                        links[0].onClick(tv)
                    }
                    return true
                }
                // An UP outside any span still releases a span pressed earlier.
                if (event.action == MotionEvent.ACTION_UP && mMoreClickSpan != null) {
                    mMoreClickSpan!!.mIsPress = false
                    v.postInvalidate()
                }
            }
            MotionEvent.ACTION_CANCEL -> if (mMoreClickSpan != null) {
                mMoreClickSpan!!.mIsPress = false
                v.postInvalidate()
            }
        }
        return false
    }
}
