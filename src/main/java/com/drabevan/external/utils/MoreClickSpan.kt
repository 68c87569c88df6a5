/*
 * A click span that paints its text in the pressed or normal colour, chosen by the mutable press
 * flag, with no underline.
 */
package com.drabevan.external.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

open class MoreClickSpan(val mPressColor: Int, val mNormalColor: Int) :
    ClickableSpan() {
    var mIsPress = false

    override fun onClick(widget: View) {

    }

    override fun updateDrawState(ds: TextPaint) {
        // The flag is read only when the span is redrawn, so callers must trigger a redraw after
        // changing it.
        ds.color = if (mIsPress) {
            mPressColor
        } else {
            mNormalColor
        }
        ds.isUnderlineText = false
    }
}
