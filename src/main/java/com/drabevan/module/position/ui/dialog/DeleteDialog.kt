/*
 * Shows a confirm-or-cancel popup at the bottom of the screen for a delete action. The constructor
 * inflates the layout, makes cancel close the popup and keeps the confirm view.
 * setOnConfirmListener gives confirm its action. show places the popup at the bottom of the
 * Activity window and then dims what lies behind it.
 */
package com.drabevan.module.position.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R

class DeleteDialog(context: Context) : PopupWindow() {

    private var mContext: Context
    private var mConfirmView: TextView? = null

    init {
        mContext = context
        initView()
    }

    /**
     * Must run after showAtLocation, because the popup's root view carries
     * WindowManager.LayoutParams only once it is attached.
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
        val view = LayoutInflater.from(mContext).inflate(R.layout.delete_dialog, null, false)
        // Kept so setOnConfirmListener can attach a handler later. Until that is called, confirm
        // has no click action.
        mConfirmView = view.findViewById(R.id.confirm)
        view.findViewById<TextView>(R.id.cancel).clickWithFilter{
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
    fun setOnConfirmListener(listener: View.OnClickListener){
        mConfirmView?.clickWithFilter {
            // The caller's action runs first, then the popup closes.
            listener.onClick(it)
            dismiss()
        }
    }

    fun show() {
        // Needs an Activity context, because any other Context fails this cast.
        showAtLocation((mContext as Activity).window.decorView.rootView, Gravity.BOTTOM, 0, 0)
        dimBackground(0.4f)
    }
}
