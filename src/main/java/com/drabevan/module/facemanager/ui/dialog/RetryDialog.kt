/*
 * Defines a full-width bottom dialog that neither the back key nor an outside touch can cancel. It
 * shows an optional message taken from its arguments. Confirm and cancel taps go to nullable
 * listeners that the caller sets after construction. Neither button closes the dialog by itself,
 * so the listeners must dismiss it.
 */
package com.drabevan.module.facemanager.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.facemanager.R

open class RetryDialog : BaseDialogFragment() {

    /**
     * These are plain fields rather than arguments, so they exist only on this instance and must
     * be set before the user taps.
     */
    var confirmClickListener: View.OnClickListener? = null
    var cancelClickListener: View.OnClickListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun getResLayout(): Int = R.layout.face_register_retry

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun isCancelable(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The message text is replaced only when a "content" argument exists; otherwise the
        // layout's own text stays.
        arguments?.getString("content")?.let {
            view.findViewById<TextView>(R.id.content).text = it
        }
        // A null listener turns the tap into a no-op, and the dialog stays open.
        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            confirmClickListener?.onClick(it)
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            cancelClickListener?.onClick(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object{
        fun newInstance(
            content: String? = null,
            iconRes: Int? = null,
        ): RetryDialog {
            val dialog = RetryDialog()
            val bundle = Bundle()
            // Null parameters leave their keys out, so the bundle can be empty but is always
            // attached.
            if (content != null) bundle.putString("content", content)
            if (iconRes != null) bundle.putInt("iconRes", iconRes)
            dialog.arguments = bundle
            return dialog
        }
    }
}
