package com.drabevan.commonui.search

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Shows and hides the soft keyboard of a text field. */
object InputUtil {
    fun hideSoftInput(editText: EditText) {
        editText.clearFocus()
        inputMethodManager(editText.context)?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun showSoftInput(editText: EditText) {
        editText.requestFocus()
        inputMethodManager(editText.context)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** A touch that starts outside the field hides its keyboard; true when it did. */
    fun outsideTouchHideInput(editText: EditText, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) return false
        val bounds = Rect()
        editText.getGlobalVisibleRect(bounds)
        if (bounds.contains(event.rawX.toInt(), event.rawY.toInt())) return false
        hideSoftInput(editText)
        return true
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
