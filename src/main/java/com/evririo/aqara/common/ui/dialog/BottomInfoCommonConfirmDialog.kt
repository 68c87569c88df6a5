/*
 * Builds a bottom-anchored, full-width dialog with a title, main text, image, sub text and two
 * buttons, inflated from a layout resource and themed like BottomConfigingDialog. Each setter
 * hides its view when given null or an empty string, and otherwise shows and fills it. Sections
 * never set keep the layout's own visibility. The button setters attach the given listener but add
 * no dismissal, so closing the dialog is left to the listener or the caller.
 */
package com.evririo.aqara.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.evririo.aqara.R
import com.evririo.aqara.application.base.AppContext
import com.evririo.aqara.device.utils.PictureUtils

class BottomInfoCommonConfirmDialog: Dialog {
    lateinit var  tv_title: TextView
    lateinit var  tv_main_info: TextView
    lateinit var  iv_below_title: ImageView
    lateinit var  tv_sub_info: TextView
    lateinit var  btn_cancel: TextView
    lateinit var  btn_confirm: TextView

    constructor( context: Context) : super(context, R.style.BottomConfigingDialogStyle) {
        initView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(2131624074, null)
        setContentView(view)
        val dialogWindow = window
        // If the window is null the method returns here and the six view fields stay unassigned,
        // so any setter would throw.
        val lp: WindowManager.LayoutParams = dialogWindow?.attributes ?: return
        //对话框的大小,设置宽度全屏
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM

        window?.attributes = lp
        tv_title = view.findViewById(com.evririo.aqaralife.R.id.tv_title)
        tv_main_info = view.findViewById(com.evririo.aqaralife.R.id.tv_main_info)
        iv_below_title = view.findViewById(com.evririo.aqaralife.R.id.iv_below_title)
        tv_sub_info = view.findViewById(com.evririo.aqaralife.R.id.tv_sub_info)
        btn_cancel = view.findViewById(com.evririo.aqaralife.R.id.btn_cancel)
        btn_confirm = view.findViewById(com.evririo.aqaralife.R.id.btn_confirm)

    }






    /**
     * 设置三个部分的文本.
     */
    fun setTitle(title: String?) {
        // An empty title takes the view out of the layout with GONE rather than leaving a blank
        // gap.
        if (title.isNullOrEmpty()) {
            tv_title.visibility = View.GONE
        } else {
            tv_title.visibility = View.VISIBLE
            tv_title.text = title
        }
    }

    fun setMainInfo(info: String?) {
        if (info.isNullOrEmpty()) {
            tv_main_info.visibility = View.GONE
        } else {
            tv_main_info.visibility = View.VISIBLE
            tv_main_info.text = info
        }
    }

    fun setIvBelowTitle(ivUrl: String?) {
        if (ivUrl.isNullOrEmpty()) {
            iv_below_title.visibility = View.GONE
        } else {
            iv_below_title.visibility = View.VISIBLE
            // The image is loaded through PictureUtils from ivUrl, with a drawable resource from
            // the application context passed alongside.
            PictureUtils.loadImage(iv_below_title, ivUrl, AppContext.getContext().getDrawable(2131231032))
        }
    }

    fun setSubInfo(info: String?) {
        if (info.isNullOrEmpty()) {
            tv_sub_info.visibility = View.GONE
        } else {
            tv_sub_info.visibility = View.VISIBLE
            tv_sub_info.text = info
        }
    }


    fun setLeftBtn(name: String?, listener: View.OnClickListener?) {
        // An empty name only hides the button; a listener set by an earlier call stays attached.
        if (name.isNullOrEmpty()) {
            btn_cancel.visibility = View.GONE
        } else {
            btn_cancel.visibility = View.VISIBLE
            btn_cancel.text = name
            // A null listener clears any earlier click handler.
            btn_cancel.setOnClickListener(listener)
        }
    }

    fun setRightBtn(name: String?, listener: View.OnClickListener?) {
        if (name.isNullOrEmpty()) {
            btn_confirm.visibility = View.GONE
        } else {
            btn_confirm.visibility = View.VISIBLE
            btn_confirm.text = name
            btn_confirm.setOnClickListener(listener)
        }
    }

}
