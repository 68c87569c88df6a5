/*
 * Shows a centered logout confirmation dialog built through the XPopup builder. Back presses and
 * outside touches do not close it, so only its two buttons do. Cancel just dismisses the dialog,
 * while confirm dismisses it and then runs the onConfirm callback.
 */
package com.evririo.aqaralife.main.tab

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

class ProfileLogoutConfirmPopup private constructor(
    context: Context,
    private val onConfirm: () -> Unit,
) : CenterPopupView(context) {
    /**
     * If a view is missing or is not a TextView, as? yields null, and the ?. calls in onCreate
     * skip it.
     */
    private val tvTitle by lazy { findViewById<View>(R.id.tv_title) as? TextView }
    private val tvCancel by lazy { findViewById<View>(R.id.tv_cancel) as? TextView }
    private val tvConfirm by lazy { findViewById<View>(R.id.tv_confirm) as? TextView }

    override fun getImplLayoutId(): Int = R.layout.popup_profile_logout_confirm

    override fun getMaxWidth(): Int {
        // Tablets get 30% of XPopupUtils.getAppWidth; phones get the smaller of x500 and 80% of it. If z
        // gives 1000, a tablet gets 300 and a phone gets min(x500, 800).
        val real = (XPopupUtils.getAppWidth(context) * 0.3f).toInt()
        val phone = (XPopupUtils.getAppWidth(context) * 0.8f).toInt()
        return if (RouterHelper.isTablet()) real else min(resources.getDimensionPixelSize(R.dimen.x500), phone)
    }

    override fun onCreate() {
        super.onCreate()
        tvTitle?.setText(R.string.logout_confirm_title)
        tvCancel?.setText(R.string.X0021)
        tvConfirm?.setText(R.string.Y0063)

        tvCancel?.clickWithFilter {
            dismiss()
        }
        tvConfirm?.clickWithFilter {
            // The dialog is dismissed before the callback runs.
            dismiss()
            onConfirm()
        }
    }

    companion object {
        /**
         * The constructor is private, so instances come from here. asCustom returns the same
         * popup, which is cast back to this type.
         */
        fun newInstance(context: Context, onConfirm: () -> Unit): ProfileLogoutConfirmPopup {
            return XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .asCustom(ProfileLogoutConfirmPopup(context, onConfirm)) as ProfileLogoutConfirmPopup
        }
    }
}
