/*
 * Shows a bottom sheet with camera, album and cancel entries. A tap on camera or album closes the
 * sheet and passes the tapped view to the caller's listener, which can tell the two apart by view
 * id. Cancel only closes the sheet. Click handlers are attached in onCreate, once the layout from
 * getImplLayoutId exists. Instances come from getInstance, which sets up an XPopup builder tied to
 * the fragment's lifecycle.
 */
package com.drabevan.module.facemanager.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.drabevan.external.utils.CommonUtils
import com.drabevan.module.facemanager.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class PicSelectDialog constructor(context: Context, listener: View.OnClickListener) :
    BottomPopupView(context) {

    /**
     * Lazy lookups resolve on first access, which happens in initView after the layout is
     * inflated; touching them earlier would search an empty view.
     */
    val mTakePhotoView by lazy { findViewById<TextView>(R.id.tv_camera) }
    val mSelectAlbum by lazy { findViewById<TextView>(R.id.tv_album) }
    val mCancel by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private var mContext: Context = context
    private var mListener: View.OnClickListener = listener

    private fun initView() {
        mTakePhotoView.setOnClickListener {
            // Returns before dismissing or notifying whenever CommonUtils.isDoubleClick reports
            // true for this view.
            if (CommonUtils.isDoubleClick(it)) return@setOnClickListener
            // The sheet is dismissed first, then the listener receives the same view whose id
            // identifies the choice.
            dismiss()
            mListener.onClick(it)
        }

        mSelectAlbum.setOnClickListener {
            if (CommonUtils.isDoubleClick(it)) return@setOnClickListener
            dismiss()
            mListener.onClick(it)
        }

        mCancel.setOnClickListener {
            if (CommonUtils.isDoubleClick(it)) return@setOnClickListener
            // Cancel never reaches mListener, so the caller is not told about it.
            dismiss()
        }
        this.isFocusable = true
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_view
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    companion object {
        @JvmStatic
        fun getInstance(
            fragment: Fragment,
            context: Context,
            listener: View.OnClickListener
        ): PicSelectDialog {
            // The builder takes its context from the fragment, and requireContext throws if the
            // fragment is not attached, while the view itself uses the passed context.
            val builder: XPopup.Builder = XPopup.Builder(fragment.requireContext())
                .enableDrag(false)
                .moveUpToKeyboard(false)
                .customHostLifecycle(fragment.lifecycle)
            // asCustom returns the popup it was given, so the cast gives back the PicSelectDialog
            // built here.
            return builder.asCustom(
                PicSelectDialog(
                    context,
                    listener
                )
            ) as PicSelectDialog
        }
    }
}
