/*
 * Shows a centered, wrap-width warning with content text and confirm and cancel buttons. Chained
 * setters store the texts and listeners, and onViewCreated copies them into the views, so values
 * set before the dialog is shown appear when its view is built. Both buttons send their clicks to
 * this fragment's onClick. There, a button with no listener simply dismisses the dialog, and a
 * button with a listener leaves dismissal to that listener.
 */
package com.drabevan.module.camera.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.camera.R

class DoorbellWarningDialogFragment : BaseDialogFragment(), View.OnClickListener {
    private val resLayout = R.layout.camera_doorbell_warning_dialog_fragment

    private val width = ViewGroup.LayoutParams.WRAP_CONTENT
    private val gravity = Gravity.CENTER
    private var contentText: String? = null
    private var cancelText: String? = null
    private var confirmText: String? = null

    override fun getResLayout() = resLayout
    override fun getWidth() = width
    override fun getGravity() = gravity

    fun interface OnClickListener {
        fun onClick(fragment: DoorbellWarningDialogFragment?)
    }

    private var confirmListener: OnClickListener? = null
    private var cancelListener: OnClickListener? = null

    /**
     * The listener call returns Unit, never null, so run only executes when the listener itself is
     * null; for example, with no confirmListener a confirm tap just dismisses.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.camera_doorbell_warning_dialog_confirm) {
            confirmListener?.onClick(this) ?: run {
                dismiss()
            }
        }
        if (view.id == R.id.camera_doorbell_warning_dialog_cancel) {
            cancelListener?.onClick(this) ?: run {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arg = arguments
        // The content is always applied, even when null, which leaves the text empty. The button
        // labels below change only when non-null and keep the layout's defaults otherwise.
        view.findViewById<TextView>(R.id.camera_doorbell_warning_dialog_content).setText(contentText)
        view.findViewById<Button>(R.id.camera_doorbell_warning_dialog_confirm).setOnClickListener(this)
        view.findViewById<Button>(R.id.camera_doorbell_warning_dialog_cancel).setOnClickListener(this)
        if (null != confirmText) {
            view.findViewById<Button>(R.id.camera_doorbell_warning_dialog_confirm).text = confirmText
        }
        if (null != cancelText) {
            view.findViewById<Button>(R.id.camera_doorbell_warning_dialog_cancel).text = cancelText
        }
    }

    fun setConfirmButtonText(confirm: String?): DoorbellWarningDialogFragment {
        confirmText = confirm
        return this
    }

    fun setCancelButtonText(cancel: String?): DoorbellWarningDialogFragment {
        cancelText = cancel
        return this
    }

    fun setConfirmListener(listener: OnClickListener?): DoorbellWarningDialogFragment {
        confirmListener = listener
        return this
    }

    fun setCancelListener(listener: OnClickListener?): DoorbellWarningDialogFragment {
        cancelListener = listener
        return this
    }

    /**
     * onViewCreated applies this stored value if the view is built later.
     */
    fun setContentText(content: String?): DoorbellWarningDialogFragment {
        contentText = content
        // The view may not be created yet
        view?.findViewById<TextView>(R.id.camera_doorbell_warning_dialog_content)?.text = contentText
        return this
    }
}
