/*
 * Sets an EditText's cursor drawable by writing a private TextView field through reflection. Any
 * failure is printed and leaves the cursor unchanged.
 */
package com.drabevan.module.position.utils

import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes

fun EditText.setCursorDrawableColor(
    @DrawableRes drawableRes: Int,
) {
    try {
        val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
        f.isAccessible = true
        f[this] = drawableRes
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
