/*
 * Builds a dialog with the BottomConfigingDialogStyle theme that spans the screen width and sits
 * at the bottom edge, inflating dialog_bottom_configing at construction. Its title, sub-content,
 * confirm button and image views are exposed for callers to fill in, and confirm() wires the
 * button's click behavior.
 */
package com.evririo.aqara.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqara.R

class BottomConfigingDialog : Dialog {

    lateinit var  tv_title: TextView
    lateinit var  tv_sub_content: TextView
    lateinit var  btn_confirm: TextView
    lateinit var  iv_device_tip: ImageView

    constructor( context: Context) : super(context, R.style.BottomConfigingDialogStyle) {
        initView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_bottom_configing, null)
        setContentView(view)
        val dialogWindow = window
        // With no window the method returns early, leaving the four view fields unassigned, so
        // reading them would throw.
        val lp: WindowManager.LayoutParams = dialogWindow?.attributes ?: return
        //对话框的大小,设置宽度全屏
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM

        // Assigning the attributes back applies the size and gravity changes.
        window?.attributes = lp
        tv_title = view.findViewById(com.evririo.aqaralife.R.id.tv_title)
        tv_sub_content = view.findViewById(com.evririo.aqaralife.R.id.tv_sub_content)
        btn_confirm = view.findViewById(com.evririo.aqaralife.R.id.btn_confirm)
        iv_device_tip = view.findViewById(com.evririo.aqaralife.R.id.iv_device_tip)

    }

    /**
     * Each call installs a new handler: with no action a click just dismisses, otherwise the
     * action gets this dialog and must dismiss it itself.
     */
    fun confirm(action:  ((Dialog) -> Unit)? = null) {
        btn_confirm.clickWithFilter {
            if (action != null) {
                action(this)
            } else {
                dismiss()
            }
        }
    }
}
