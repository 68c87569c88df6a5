package com.drabevan.module.camera.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * One step of the focus-length guide of the live view: a popup of the given layout, filled by the
 * caller's binder, shown under an anchor; the dismissal callback runs once it is closed (the next
 * step is shown from there).
 */
class FocusLengthGuidePopupWindow(
    context: Context,
    layoutId: Int,
    binder: (contentView: View, popupWindow: PopupWindow) -> Unit
) : PopupWindow(
    LayoutInflater.from(context).inflate(layoutId, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {
    init {
        isOutsideTouchable = false
        binder(contentView, this)
    }

    fun showAsDropDown(anchor: View?, onDismiss: () -> Unit) {
        setOnDismissListener { onDismiss() }
        if (anchor != null) showAsDropDown(anchor) else onDismiss()
    }
}
