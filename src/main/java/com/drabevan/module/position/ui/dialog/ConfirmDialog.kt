/*
 * Builds a fragment dialog with a message, an optional icon, and confirm and cancel buttons whose
 * labels and click handlers the caller supplies. newInstance puts the message and icon into the
 * arguments bundle. The chained setters keep labels and listeners in fields, and onViewCreated
 * copies both onto the inflated views. getGravity returns curGravity, and getWidth sizes the
 * dialog from it.
 */
package com.drabevan.module.position.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.isTablet
import com.drabevan.module.position.R

open class ConfirmDialog : BaseDialogFragment() {

    companion object {
        /**
         * Null arguments are left out of the bundle, so onViewCreated later reads an empty message
         * and an icon of 0.
         */
        fun newInstance(
            content: String?,
            iconRes: Int?
        ): ConfirmDialog {
            val fragment = ConfirmDialog()
            val args = Bundle()
            content?.let{
                args.putString("content",it)
            }
            iconRes?.let{
                args.putInt("iconRes",it)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var confirmString: String? = null
    private var cancelString: String? = null
    var confirmClickListener: View.OnClickListener? = null

    /**
     * Returns the same dialog so calls can be chained. An omitted label becomes the empty string.
     */
    fun setConfirmClickListener(string: String="", listener: View.OnClickListener): ConfirmDialog {
        this.confirmString = string
        this.confirmClickListener = listener
        return this
    }
    fun setCancelClickListener(string: String="", listener: View.OnClickListener): ConfirmDialog {
        this.cancelString = string
        this.cancelClickListener = listener
        return this
    }

    var cancelClickListener: View.OnClickListener? = null

    override fun getResLayout(): Int = R.layout.position_confirm_dialog
    override fun getGravity(): Int = curGravity

    var curGravity: Int = Gravity.CENTER

    /**
     * Tablets always get 30% of the screen width. On other devices a centred dialog gets 90%, so a
     * 1080 px screen gives 972, and any other gravity spans the full width.
     */
    override fun getWidth(): Int = if (isTablet()) {
            (getScreenWidth() * 0.3).toInt()
        }else
        when (curGravity) {
            Gravity.CENTER -> {
                (getScreenWidth() * 0.9).toInt()
            }
            else -> {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            requireView().findViewById<TextView>(R.id.tv_content).text = it.getString("content")
            // getInt returns 0 when no icon was passed, so the check below keeps the layout's own
            // background.
            val iconRes = it.getInt("iconRes")
            if (iconRes > 0) {
                requireView().findViewById<ImageView>(R.id.icon).setBackgroundResource(iconRes)
            }
        }
        // A label stays null when its setter was never called, which leaves the button text empty.
        requireView().findViewById<TextView>(R.id.tv_cancel).text = cancelString
        requireView().findViewById<TextView>(R.id.tv_confirm).text = confirmString

        // Clicks only reach the listener. Nothing here dismisses the dialog, so the listener must
        // do that if the dialog should close.
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            confirmClickListener?.onClick(it)
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener{
            cancelClickListener?.onClick(it)
        }
    }

    override fun isCancelable(): Boolean = false

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
