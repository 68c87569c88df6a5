/*
 * Shows a dialog with no dim and no cancel, holding a remote guide image and a confirm button. The
 * image loads after the view is laid out. A tap on confirm calls the listener from
 * setConfirmClickListener before dismissing.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.drabevan.external.manager.load
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.PadDialogFragment

class ReceiverBindingDialog : PadDialogFragment() {
    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

    private var confirmListener: OnClickListener? = null
    var imageView: ImageView? = null

    private var btnConfirm: Button? = null

    val url = "https://cdn.vendor.example/cdn/app/mainland/static/image/app_g400_guide_popup.png"

    override fun getResLayout(): Int {
        return R.layout.dialog_receiver_binding
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun onResume() {
        try {
            super.onResume()
            // Cancelable is cleared on every resume, so back presses do not close the dialog. The
            // catch repeats this when the super call throws.
            dialog?.setCancelable(false)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                dialog?.setCancelable(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageView = view.findViewById(R.id.backgroundImageView)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        // FIT_CENTER with adjusted bounds lets the view follow the image's aspect ratio instead of
        // cropping it.
        imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView?.adjustViewBounds = true
        // Posting defers the load until the view is attached, and load failures are only logged.
        imageView?.post {
            try {
                imageView?.load(url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        btnConfirm?.setOnClickListener {
            confirmListener?.onClick(this)
            dismiss()
        }

        isCanceledOnTouchOutside()
    }



    fun setConfirmClickListener(onClickListener: OnClickListener): ReceiverBindingDialog {
        this.confirmListener = onClickListener
        return this
    }
}
