/*
 * Prompts the user about opening remote unlock in a dialog that closes neither on an outside touch
 * nor on the back key. Cancel closes the dialog and then calls its listener. Confirm leaves the
 * dialog open and only calls its listener, so that listener must dismiss it if it should close.
 * Both listeners are optional and set through chained setters before showing.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.drabevan.module.camera.R

class AssociateOpenRemoteUnlockGuideDialog : PadDialogFragment() {

    private var cancelListener: OnClickListener? = null
    private var confirmListener: OnClickListener? = null

    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

    override fun getResLayout(): Int {
        return R.layout.camera_associate_open_remote_unlock_dialog
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun onResume() {
        super.onResume()
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.cancel_btn)
            .setOnClickListener {
                // The listener runs after dismissal starts, and allowing state loss lets the click
                // close the dialog even after the host has saved its state.
                dismissAllowingStateLoss()
                cancelListener?.onClick(this)
            }
        requireView().findViewById<Button>(R.id.confirm_btn)
            .setOnClickListener {
                confirmListener?.onClick(this)
            }
    }

    fun setCancelClickListener(listener: OnClickListener): AssociateOpenRemoteUnlockGuideDialog {
        cancelListener = listener
        return this
    }

    fun setConfirmClickListener(listener: OnClickListener): AssociateOpenRemoteUnlockGuideDialog {
        confirmListener = listener
        return this
    }
}
