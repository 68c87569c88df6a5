/*
 * A non-cancellable-by-outside-touch dialog showing an image, a message and a confirm button.
 * Callers set the image, strings and listener before it is shown. The two strings are saved and
 * put back in onViewCreated, and confirming calls the listener and then dismisses.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.evririo.aqaralife.R
import kotlinx.android.synthetic.main.lm_camera_alert_dialog_low_battery.*

/**
 * 摄像机低电量提示弹窗
 */
class LowBatteryAlertDialogFragment : BaseDialogFragment() {


    // Not saved, so a recreated dialog shows the default image.
    var alertImageResId: Int = R.drawable.lm_camera_low_battery_dialog
    // Must be set before the view is created, unless restored from saved state; reading an unset
    // lateinit property throws.
    lateinit var confirmStr: String
    lateinit var content: String
    // Not saved, so it is null after recreation.
    var confirmListener: OnClickListener? = null

    override fun getResLayout(): Int {
        return R.layout.lm_camera_alert_dialog_low_battery
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::confirmStr.isInitialized) outState.putString("confirmStr", confirmStr)
        if (::content.isInitialized) outState.putString("content", content)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.getString("confirmStr")?.let { confirmStr = it }
        savedInstanceState?.getString("content")?.let { content = it }
        image.setImageResource(alertImageResId)
        buttonConfirm.setOnClickListener {
            // The listener runs before dismiss.
            confirmListener?.onClick(this@LowBatteryAlertDialogFragment)
            dismiss()
        }
        buttonConfirm.text = confirmStr
        contentTextView.text = content
    }

    fun interface OnClickListener {
        fun onClick(fragment: DialogFragment)
    }
}
