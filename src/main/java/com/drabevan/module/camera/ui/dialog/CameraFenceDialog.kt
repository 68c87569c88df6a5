package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.PadDialogFragment

/**
 * Asks before the fence (detection area) is drawn: confirm hands the dialog to the listener, cancel closes it. With
 * [isBoolCache] the area notice is shown too (an area is already saved).
 */
class CameraFenceDialog(private val isBoolCache: Boolean = false) : PadDialogFragment() {

    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

    private var confirmListener: OnClickListener? = null

    override fun getResLayout(): Int = R.layout.lm_camera_fence_dialog

    override fun getDimAmount(): Float = 0f

    fun setConfirmClickListener(listener: OnClickListener): CameraFenceDialog {
        confirmListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tvAreaNotice).visibility = if (isBoolCache) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener { confirmListener?.onClick(this) }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
    }
}
