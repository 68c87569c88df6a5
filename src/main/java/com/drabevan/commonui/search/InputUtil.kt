/*
 * Extension functions on EditText that forward keyboard show and hide and outside-touch handling
 * to InputUtil.
 */
package com.drabevan.commonui.search

import android.view.MotionEvent
import android.widget.EditText

fun EditText.hideSoftInput() {
    InputUtil.hideSoftInput(this)
}

fun EditText.outsideTouchHideInput(event: MotionEvent): Boolean {
    return InputUtil.outsideTouchHideInput(this, event)
}

fun EditText.showSoftInput() {
    InputUtil.showSoftInput(this)
}
