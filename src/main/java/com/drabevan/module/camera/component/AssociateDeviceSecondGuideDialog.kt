/*
 * Shows a second guide dialog that the back key does not close, whose single cancel button closes
 * it and then reports the click. The listener is optional and set by chaining
 * setCancelClickListener before showing; with none set, cancel just closes the dialog.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.drabevan.module.camera.R

class AssociateDeviceSecondGuideDialog : PadDialogFragment() {

    private var cancelListener: OnClickListener? = null

    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

    override fun getResLayout(): Int {
        return R.layout.camera_associate_device_second_guide_dialog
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
        // Setting this in onResume, after the dialog has been created, stops the back key from
        // closing it.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.cancel_btn)
            .setOnClickListener {
                dismissAllowingStateLoss()
                cancelListener?.onClick(this)
            }
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    fun setCancelClickListener(listener: OnClickListener): AssociateDeviceSecondGuideDialog {
        cancelListener = listener
        return this
    }
}
