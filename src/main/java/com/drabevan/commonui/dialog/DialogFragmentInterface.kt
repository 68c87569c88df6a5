/*
 * Declares the shared contract for the dialog wrappers returned by DialogFragmentFactory. It
 * covers several ways of showing, dismissing, outside-touch cancel control, the standard dialog
 * listeners and access to the underlying Dialog.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface DialogFragmentInterface {
    fun show(fragment: Fragment, targetFragment: Fragment, width: Int, height: Int)
    fun show(activity: FragmentActivity)
    /**
     * The default width and height come from getWidth and getHeight, evaluated with the given
     * activity. These return WRAP_CONTENT unless an implementation overrides them.
     */
    fun show( activity: FragmentActivity, fragment: Fragment, width: Int = getWidth(activity), height: Int = getHeight(activity))
    fun dismiss()
    fun getWidth(context: Context) : Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun getHeight(context: Context) : Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun isCanceledOnTouchOutsided(): Boolean
    fun setCanceledOnTouchOutsided(cancel: Boolean)
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener)
    fun setOnCancelListener(listener: DialogInterface.OnCancelListener)
    fun setOnShowListener(listener: DialogInterface.OnShowListener)
    /**
     * The result is nullable, so callers must handle the case where no Dialog is available.
     */
    fun dialog(): Dialog?
}
