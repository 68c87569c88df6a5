/*
 * Page-level widget that sets up mUiState's loading, error and empty views for full pages.
 * isDarkUiState picks the text colour and the progress tint. Once showSuccess has run, loading and
 * error states are ignored, so content already shown stays on screen.
 */
package com.drabevan.module.homeconfiguration.base

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app

abstract class BasePageWidget : BaseWidget {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Uses the page-specific loading layout; text colour, size, button background and images
        // are set here so each later state shares them.
        mUiState?.setLoading(R.layout.widget_ui_state_page_loading_view)
        if (isDarkUiState()) {
            mUiState?.setMTextColor(Color.parseColor("#990C061C"))
        } else {
            mUiState?.setMTextColor(Color.parseColor("#FFFFFFFF"))
        }
        mUiState?.setMTextSize(resources.getDimension(R.dimen.n_level_13).toInt())
        mUiState?.setMButtonBackground(ContextCompat.getDrawable(app, R.drawable.bg_connect_progress_33))
        mUiState?.setErrorImage(R.drawable.icon_load_failed)
        mUiState?.setEmptyImage(R.mipmap.panel_empty_placeholder_icon)
    }

    /**
     * Set by showSuccess. While it is true, showApiError, showLoading and showNetError return at
     * once, but showEmpty still runs.
     */
    var isShowSuccessData = false
    override fun showApiError(msg: String?) {
        if (isShowSuccessData) return
        mUiState?.setErrorImage(R.drawable.icon_network_disconnect)
        if (!msg.isNullOrBlank()) {
            mUiState?.setErrorText(msg)
        }
        mUiState?.setRetryListener {
            onRetry()
        }
        mUiState?.showError()
    }

    override fun showEmpty() {
        super.showEmpty()
        // After the base empty state is shown, its ll_empty view is resized to an n_level_27
        // square; the safe calls skip this if the view is missing.
        val emptyView = mUiState?.findViewById<View>(R.id.ll_empty)
        val params = emptyView?.layoutParams
        params?.width = resources.getDimension(R.dimen.n_level_27).toInt()
        params?.height = resources.getDimension(R.dimen.n_level_27).toInt()
        emptyView?.layoutParams = params
    }

    override fun showLoading(msg: String?) {
        if (isShowSuccessData) return
        super.showLoading(msg)
        if (isDarkUiState()) {
            mUiState?.findViewById<ImageView>(R.id.lib_lumi_commonui_progress)?.imageTintList = ContextCompat.getColorStateList(app, R.color.app_common_white)
        }
    }

    override fun showNetError(msg: String?) {
        if (isShowSuccessData) return
        // Only an exact match with the network-error string uses the base net-error view; any
        // other message, including null, goes to showApiError. The broken-view resize below runs
        // in both cases and skips silently if that view is not found.
        if (msg == app.getString(R.string.tips_network_error)) {
            super.showNetError(msg)
        } else {
            showApiError(msg)
        }
        val brokenView = mUiState?.findViewById<View>(R.id.lib_lumi_commonui_broken)
        val params = brokenView?.layoutParams
        params?.width = resources.getDimension(R.dimen.n_level_27).toInt()
        params?.height = resources.getDimension(R.dimen.n_level_27).toInt()
        brokenView?.layoutParams = params
    }

    override fun showSuccess(msg: String?) {
        super.showSuccess(msg)
        isShowSuccessData = true
    }

    open fun isDarkUiState(): Boolean {
        return false
    }


}
