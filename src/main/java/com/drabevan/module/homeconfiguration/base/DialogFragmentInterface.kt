/*
 * Shared contract that lets callers show, dismiss and listen to dialog-style fragments without
 * knowing the concrete kind. getWidth and getHeight default to WRAP_CONTENT and supply the default
 * size of the four-argument show.
 */
package com.drabevan.module.homeconfiguration.base

import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface DialogFragmentInterface {

    fun show(activity: FragmentActivity)

    var isCanceledOnTouchOutside: Boolean

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener)

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener)

    fun getWidth(context: Context): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun getHeight(context: Context): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun dismiss()

    /**
     * The size defaults are evaluated against the activity at call time, so an implementation
     * overriding getWidth or getHeight changes them.
     */
    fun show(
        activity: FragmentActivity,
        fragment: Fragment,
        width: Int = getWidth(activity),
        height: Int = getHeight(activity)
    )
}
