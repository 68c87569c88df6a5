/*
 * Replaces an EditText's cursor drawable by writing the resource id into TextView's private
 * mCursorDrawableRes field through reflection. Any exception is caught and only printed.
 */
package com.drabevan.module.facemanager.utils

import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes

fun EditText.setCursorDrawableColor(@DrawableRes colorRes: Int) {
    try {
        // 获取mCursorDrawableRes字段
        val cursorResField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
        cursorResField.isAccessible = true
        // 设置自定义光标资源
        cursorResField.set(this, colorRes)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
