/*
 * Extension shortcuts that let a PopupWindow set its rows and show itself, passing itself on to
 * PopupWindowManager.
 */
package com.drabevan.commonui.popupwindow

import android.view.View
import android.widget.PopupWindow

import com.chad.library.adapter.base.listener.OnItemClickListener

fun PopupWindow.setEnumData( list:MutableList<PopupWindowManager.PopupEnums>?, listener: OnItemClickListener? = null) = PopupWindowManager.setEnumData(this,list, listener)

fun PopupWindow.showPopWindow(anchor:View) = PopupWindowManager.showPopWindow(this, anchor)
