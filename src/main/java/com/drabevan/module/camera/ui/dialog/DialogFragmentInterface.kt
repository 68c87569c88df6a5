/*
 * Declares what callers use from either dialog: showing from an activity, hosting a fragment at a
 * size, dismissing, a dismiss listener and outside-touch cancel.
 */
package com.drabevan.module.camera.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface DialogFragmentInterface {

    fun show(fragmentActivity: FragmentActivity)

    /**
     * The default sizes call getWidth and getHeight on the receiver, so an implementation that
     * overrides them changes the default size; otherwise both are WRAP_CONTENT.
     */
    fun show(activity: FragmentActivity, fragment: Fragment, width: Int = getWidth(activity), height: Int = getHeight(activity))

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener)

    var isCanceledOnTouchOutside: Boolean
    fun dismiss()

    fun getWidth(context: Context): Int {
        return FrameLayout.LayoutParams.WRAP_CONTENT
    }

    fun getHeight(context: Context): Int {
        return FrameLayout.LayoutParams.WRAP_CONTENT
    }
}
