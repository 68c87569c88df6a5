/*
 * Shows a guide dialog that the back key does not close, with cancel and confirm buttons
 * configured by chaining the two setters before display. Cancel dismisses the dialog itself and
 * then notifies its listener. Confirm only notifies, so the confirm listener receives the dialog
 * and decides whether to close it.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.drabevan.module.camera.R

class AssociateDeviceGuideDialog : PadDialogFragment() {

    private var cancelListener: OnClickListener? = null
    private var confirmListener: OnClickListener? = null

    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

    override fun getResLayout(): Int {
        return R.layout.camera_associate_device_guide_dialog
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
        // Turning off cancelable once the dialog exists keeps the back key from closing it,
        // leaving closing to the buttons.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.cancel_btn)
            .setOnClickListener {
                // Dismissing before the callback means the listener receives a dialog that is
                // already closing.
                dismissAllowingStateLoss()
                cancelListener?.onClick(this)
            }
        requireView().findViewById<Button>(R.id.confirm_btn)
            .setOnClickListener {
                confirmListener?.onClick(this)
            }
    }

    fun setCancelClickListener(listener: OnClickListener): AssociateDeviceGuideDialog {
        cancelListener = listener
        return this
    }

    fun setConfirmClickListener(listener: OnClickListener): AssociateDeviceGuideDialog {
        confirmListener = listener
        return this
    }
}
