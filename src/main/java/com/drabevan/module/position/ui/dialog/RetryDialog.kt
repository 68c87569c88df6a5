/*
 * Two-button retry prompt shown at the bottom of the screen at full width. The user cannot dismiss
 * it by back press or by tapping outside. The message text comes from the fragment arguments built
 * by newInstance. The caller supplies the retry and cancel actions through the two listener
 * fields.
 */
package com.drabevan.module.position.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.position.R

open class RetryDialog : BaseDialogFragment(){

    companion object {
        /**
         * Each argument is stored only when it is non-null. The bundle is attached even when it is
         * empty.
         */
        fun newInstance(content: String? = null, iconRes: Int? = null) : RetryDialog {
            val dialog = RetryDialog()
            val bundle = Bundle()
            content?.let {
                bundle.putString("content",content)
            }
            iconRes?.let {
                bundle.putInt("iconRes",it)
            }
            dialog.arguments = bundle
            return dialog
        }

    }
    override fun getResLayout(): Int = R.layout.dialog_retry

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun isCancelable(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Both listeners start as null, and a tap on an unset one does nothing. Neither click
     * dismisses the dialog, so the listeners have to close it themselves, because the user cannot
     * cancel it.
     */
    var cancelClickListener: View.OnClickListener? = null
    var confirmClickListener: View.OnClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // When there is no "content" argument, the title keeps the text set in the layout.
        bundle?.getString("content")?.let {
            requireView().findViewById<TextView>(R.id.tvUploadTitle).text = it
        }
        requireView().findViewById<TextView>(R.id.tvRetry).setOnClickListener {
            confirmClickListener?.onClick(it)
        }
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            cancelClickListener?.onClick(it)
        }
    }
}
