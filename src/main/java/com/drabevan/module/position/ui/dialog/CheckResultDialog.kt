/*
 * Shows a popup at the bottom of the screen with one line of text giving a check or upload result,
 * and a confirm button that closes it. The constructor inflates the layout and sets the popup
 * options. Callers set the message through setErrorCode or setUploadError, then call show, which
 * places the popup and then dims what lies behind it.
 */
package com.drabevan.module.position.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R

class CheckResultDialog(context: Context) : PopupWindow() {

    private var mContext: Context
    private var mCheckResult: TextView? = null

    init {
        mContext = context
        initView()
    }

    /**
     * Reads the window params of the popup's root view, so it works only once the popup is
     * showing, because before that the root has no WindowManager.LayoutParams to cast. dimValue
     * runs from 0 (no dimming) to 1 (fully dark).
     */
    private fun dimBackground(dimValue: Float) {
        val rootView = contentView.rootView
        val mWm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = rootView.layoutParams as WindowManager.LayoutParams
        layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        layoutParams.dimAmount = dimValue
        mWm.updateViewLayout(rootView, layoutParams)
    }

    private fun initView() {
        //设置弹入弹出动画
        animationStyle = R.style.BottomDialog_Animation
        //通过view设置View
        val view = LayoutInflater.from(mContext).inflate(R.layout.check_result_dialog, null, false)
        mCheckResult = view.findViewById(R.id.check_result)
        view.findViewById<TextView>(R.id.confirm).clickWithFilter{
            // A tap that isDoubleClick flags is ignored, so the popup stays open.
            if (CommonUtils.isDoubleClick(it)){
                return@clickWithFilter
            }
            dismiss()
        }
        //设置宽与高
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        contentView = view
        //设置焦点
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
    }

    fun setErrorCode(errorCode: Int,msg: String){
         mCheckResult?.text =msg
    }
    fun setUploadError(errorCode:Int,msg: String){
         // With errorCode 500 and msg "timeout", the text is the fixed prefix, then 500, then
         // "...", then timeout.
         mCheckResult?.text = "文件上传失败，错误码.."+errorCode +"..."+msg
    }

    fun show() {
        // The context must be an Activity, or this cast throws ClassCastException.
        showAtLocation((mContext as Activity).window.decorView.rootView, Gravity.BOTTOM, 0, 0)
        dimBackground(0.4f)
    }
}
