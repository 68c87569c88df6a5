package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.View
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.PadDialogFragment

/**
 * The close-up notice shown once before close-up is first switched on: "got it" hands the dialog to the confirm
 * listener (which opens the close-up settings), back closes it.
 */
class CameraCloseUpNoticeDialog : PadDialogFragment() {

    private var confirmListener: DialogHelper.OnDialogClickListener? = null

    override fun getResLayout(): Int = R.layout.lm_camera_closeup_notice_dialog

    override fun getDimAmount(): Float = 0f

    fun setConfirmClickListener(listener: DialogHelper.OnDialogClickListener): CameraCloseUpNoticeDialog {
        confirmListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tvKnow).setOnClickListener {
            dismiss()
            confirmListener?.onClick(this)
        }
        view.findViewById<View>(R.id.ivBack).setOnClickListener { dismiss() }
    }
}
