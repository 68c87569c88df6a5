/*
 * Shows a tip dialog whose message comes from textContent, with bottom gravity and MATCH_PARENT
 * width and height. The caller sets the text through setTextContentChained before the view exists,
 * and onViewCreated copies it into tv_content. The window asks for the soft keyboard to stay
 * visible. The cancel tap is handed to an optional listener.
 */
package com.drabevan.module.camera.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.R
import kotlinx.android.synthetic.main.dialog_rtsp_password_tip.*

class RtspTipDialog : BaseDialogFragment() {

    // Read only once, in onViewCreated, so a change made after the view exists is not shown until
    // the view is recreated.
    var textContent = ""

    fun setTextContentChained(tvContent: String) =
        this.apply {
            this.textContent = tvContent
        }

    override fun getResLayout(): Int {
        return R.layout.dialog_rtsp_password_tip
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard to be shown whenever this window
        // gets input focus.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_content.text = textContent
        // The dialog does not dismiss itself here: with no listener set the tap does nothing, and
        // any dismissal is left to the listener.
        cancel_view.setOnClickListener {
            cancelClickListener?.onClick(this, "")
        }
    }

    private var cancelClickListener: OnClickListener? = null

    fun setCancelClickListener(
        string: String = "",
        listener: OnClickListener
    ) = this.apply {
        this.cancelClickListener = listener
    }

}
