/*
 * Shows a bottom-anchored tip dialog from a fixed layout. Its confirm button passes taps to a
 * listener that callers supply through chained setters. The base dialog class reads the layout,
 * size, gravity and outside-touch settings from the overrides below.
 */
package com.drabevan.module.camera.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.module.camera.R

class TimelineTipDialog : BaseDialogFragment() {

    private var btnClickListener: OnClickListener? = null
    var textContent: String = ""

    fun setTextContent(tvContent: String): TimelineTipDialog {
        this.textContent = tvContent
        return this
    }

    override fun getResLayout() = R.layout.camera_dialog_timeline_tip

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getGravity() = Gravity.BOTTOM
    override fun isCanceledOnTouchOutside() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TimelineAlertDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnConfirm = view.findViewById<Button>(R.id.btn_confirm)
        // With no listener set, the tap does nothing; a listener that is set receives this dialog,
        // so it can dismiss it.
        btnConfirm.setOnClickListener {
            btnClickListener?.onClick(this, "")
        }

    }

    /**
     * Returns this so it chains with setTextContent; the listener is read at tap time, so setting
     * it after the view exists still takes effect.
     */
    fun setBtnClickListener(listener: OnClickListener): TimelineTipDialog {
        this.btnClickListener = listener
        return this
    }

}
