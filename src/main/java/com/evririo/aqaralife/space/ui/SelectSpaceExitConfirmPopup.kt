/*
 * A centered XPopup dialog that shows the select-space exit confirmation texts and calls onConfirm
 * when the user confirms. Instances come only from newInstance, because the constructor is
 * private. newInstance turns off dismissal by back press and by outside touch, so the dialog
 * closes only through its two buttons. The views come from the shared confirm_popup_common layout.
 * They are looked up lazily and filled in onCreate, after the layout exists.
 */
package com.evririo.aqaralife.space.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.utils.RouterHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.min

class SelectSpaceExitConfirmPopup private constructor(
    context: Context,
    private val onConfirm: () -> Unit
) : CenterPopupView(context) {

    /**
     * The nullable cast means a view missing from the layout is skipped silently, with no crash.
     */
    private val tvTitle: TextView? by lazy { findViewById<View>(R.id.tv_title) as? TextView }
    private val tvContent: TextView? by lazy { findViewById<View>(R.id.tv_content) as? TextView }
    private val tvCancel: TextView? by lazy { findViewById<View>(R.id.tv_cancel) as? TextView }
    private val tvConfirm: TextView? by lazy { findViewById<View>(R.id.tv_confirm) as? TextView }

    companion object {
        fun newInstance(context: Context, onConfirm: () -> Unit): SelectSpaceExitConfirmPopup {
            return XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .asCustom(SelectSpaceExitConfirmPopup(context, onConfirm)) as SelectSpaceExitConfirmPopup
        }
    }

    override fun getImplLayoutId(): Int = R.layout.confirm_popup_common

    /**
     * On a tablet the width is 30% of the app width. On a phone it is the smaller of the design
     * dimension and 80% of the app width. For example, with an app width of 1080 px, the phone
     * limit is 864 px, so a design width of 1000 px is reduced to 864 px.
     */
    override fun getMaxWidth(): Int {
        val tabletWidth = (XPopupUtils.getAppWidth(getContext()) * 0.3f).toInt()
        val phoneWidth = (XPopupUtils.getAppWidth(getContext()) * 0.8f).toInt()
        val designWidth = resources.getDimensionPixelSize(R.dimen.dp377)
        return if (RouterHelper.isTablet()) tabletWidth else min(designWidth, phoneWidth)
    }

    override fun onCreate() {
        super.onCreate()
        tvTitle?.setText(R.string.select_space_exit_confirm_title)
        tvContent?.setText(R.string.select_space_exit_confirm_content)
        tvCancel?.setText(R.string.dialog_cancel)
        tvConfirm?.setText(R.string.select_space_exit_confirm)

        tvCancel?.clickWithFilter { dismiss() }
        tvConfirm?.clickWithFilter {
            // The dialog is dismissed before the callback runs, so onConfirm can start navigation
            // without the dialog still showing.
            dismiss()
            onConfirm()
        }
    }
}
