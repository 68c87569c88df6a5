/*
 * Shows a centered XPopup confirmation before the region server is switched. newInstance sets up
 * the builder so that the back key and taps outside do not close the popup, then wraps a new
 * instance. When the popup is created, onCreate fills the title, content and button texts from
 * string resources and wires the clicks. Learn more runs its callback and leaves the popup open,
 * cancel only dismisses, and confirm dismisses and then runs its callback.
 */
package com.evririo.aqaralife.location

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.utils.RouterHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 切换区域服务器前的二次确认弹窗。
 */
class RegionChangeServerConfirmPopup private constructor(
    context: Context,
    private val onConfirm: () -> Unit,
    private val onLearnMore: () -> Unit
) : CenterPopupView(context) {

    /**
     * Each view is looked up lazily and cast with as?, so a missing id or a view that is not a
     * TextView yields null, and every later use of it is skipped through ?.
     */
    private val tvTitle by lazy { findViewById<View>(R.id.tv_title) as? TextView }
    private val tvContent by lazy { findViewById<View>(R.id.tv_content) as? TextView }
    private val tvLearnMore by lazy { findViewById<View>(R.id.tv_learn_more) as? TextView }
    private val tvCancel by lazy { findViewById<View>(R.id.tv_cancel) as? TextView }
    private val tvConfirm by lazy { findViewById<View>(R.id.tv_confirm) as? TextView }

    override fun getImplLayoutId(): Int = R.layout.region_server_confirm_dialog

    /**
     * Tablets get 30% of the XPopupUtils.getAppWidth value and phones 80%, truncated by toInt. For example,
     * 1000 gives 300 or 800.
     */
    override fun getMaxWidth(): Int {
        val screenWidth = if (RouterHelper.isTablet()) {
            XPopupUtils.getAppWidth(context) * 0.3f
        } else {
            XPopupUtils.getAppWidth(context) * 0.8f
        }
        return screenWidth.toInt()
    }

    override fun onCreate() {
        super.onCreate()
        tvTitle?.setText(R.string.region_server_confirm_title)
        tvContent?.setText(R.string.region_server_confirm_content)
        tvLearnMore?.setText(R.string.about_learn_more_camel)
        // ORs the underline flag into the existing paint flags, so flags already set by the layout
        // are kept.
        tvLearnMore?.paintFlags = (tvLearnMore?.paintFlags ?: 0) or Paint.UNDERLINE_TEXT_FLAG
        tvCancel?.setText(R.string.cancel)
        tvConfirm?.setText(R.string.confirm)

        tvLearnMore?.clickWithFilter {
            onLearnMore.invoke()
        }
        tvCancel?.clickWithFilter {
            dismiss()
        }
        tvConfirm?.clickWithFilter {
            dismiss()
            onConfirm.invoke()
        }
    }

    companion object {
        fun newInstance(
            context: Context,
            onConfirm: () -> Unit,
            onLearnMore: () -> Unit
        ): RegionChangeServerConfirmPopup {
            // The cast assumes asCustom returns the same popup instance passed to it. The back
            // key, outside touches and automatic soft-input opening are all turned off.
            return XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .asCustom(RegionChangeServerConfirmPopup(context, onConfirm, onLearnMore)) as RegionChangeServerConfirmPopup
        }
    }
}
