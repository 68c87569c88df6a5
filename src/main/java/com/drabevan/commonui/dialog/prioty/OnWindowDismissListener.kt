package com.drabevan.commonui.dialog.prioty

/** Told when an [IWindow] has been dismissed. */
interface OnWindowDismissListener {
    fun onWindowDismiss()
}
