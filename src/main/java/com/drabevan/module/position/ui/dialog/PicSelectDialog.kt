/*
 * A bottom popup that offers two picture sources, taking a photo or choosing from the album, plus
 * a cancel button. Both source buttons close the popup and then pass the tapped view to the
 * caller's listener, which can tell the choice apart by the view's id. Cancel only closes the
 * popup. Build it with getInstance, which ties the popup to a fragment's lifecycle.
 */
package com.drabevan.module.position.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.drabevan.external.utils.CommonUtils
import com.drabevan.module.position.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * mListener receives clicks from the two source buttons only, never from cancel.
 */
class PicSelectDialog constructor(context: Context,
                                  private val mListener:View.OnClickListener)
    : BottomPopupView(context) {

    private val mContext:Context = context
    /**
     * These views are resolved lazily, so they are read only after onCreate has inflated the
     * layout from getImplLayoutId.
     */
    val mTakePhotoView by lazy { findViewById<TextView>(R.id.tvTakePhoto) }
    val mSelectAlbum by lazy { findViewById<TextView>(R.id.tvSelectAlbum) }
    val mCancel by lazy { findViewById<TextView>(R.id.btnCancel) }

    override fun getImplLayoutId(): Int {
       return R.layout.dialog_pic_select
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView(){
        // A repeated tap that CommonUtils reports as a double click is dropped, so the listener is
        // not run twice. Dismissing first closes the popup before the caller acts.
        mTakePhotoView.setOnClickListener {
            if (CommonUtils.isDoubleClick(it)) {
                return@setOnClickListener
            }
            dismiss()
            mListener.onClick(it)
        }
        mSelectAlbum.setOnClickListener {
            if (CommonUtils.isDoubleClick(it)) {
                return@setOnClickListener
            }
            dismiss()
            mListener.onClick(it)
        }

        // Cancel closes the popup without telling mListener, so the caller gets no callback for
        // it.
        mCancel.setOnClickListener {
            if (CommonUtils.isDoubleClick(it)) {
                return@setOnClickListener
            }
            dismiss()
        }

        isFocusable = true
    }

    companion object{
        @JvmStatic
        fun getInstance(fragment: Fragment,context: Context,listener:View.OnClickListener): PicSelectDialog {
            return  XPopup.Builder(fragment.requireContext()).apply {
                enableDrag(false)
                moveUpToKeyboard(false)
                customHostLifecycle(fragment.lifecycle)
            }.asCustom(PicSelectDialog(context,listener)) as PicSelectDialog
        }
    }
}
