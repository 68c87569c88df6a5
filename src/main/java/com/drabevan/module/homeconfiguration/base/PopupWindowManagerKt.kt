/*
 * Extension wrappers let callers write popup.setEnumData(...) and popup.showPopWindow(anchor),
 * forwarding to PopupWindowManager under the Java class name set here.
 */
@file:JvmName("PopupWindowManagerKt")

package com.drabevan.module.homeconfiguration.base

import android.view.View
import android.widget.PopupWindow

import com.chad.library.adapter.base.listener.OnItemClickListener

fun PopupWindow.setEnumData(list: List<PopupWindowManager.PopupEnums>?, listener: OnItemClickListener? = null) {
    PopupWindowManager.setEnumData(this, list, listener)
}
fun PopupWindow.showPopWindow( anchor: View) {
    PopupWindowManager.showPopWindow(this, anchor)
}
