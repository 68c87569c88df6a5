/*
 * Colors one occurrence of a substring inside a SpannableString with a fixed blue foreground.
 */
package com.drabevan.sdk.device.function.replace.gateway

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

object GatewayReplaceColorTextUtils {

    fun colorTextToBlue(
        spannableString: SpannableString,
        originText: String,
        targetText: String,
        colorSecond: Int
    ) {
        var index = originText.indexOf(targetText)
        val lastIndex = originText.lastIndexOf(targetText)
        // When the target appears more than once, a nonzero colorSecond picks its last occurrence
        // instead of its first: in "A and A", 0 colors the first A and 1 colors the second.
        if (index != lastIndex && colorSecond != 0) {
            index = lastIndex
        }
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#4660FF")),
            index,
            index + targetText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
