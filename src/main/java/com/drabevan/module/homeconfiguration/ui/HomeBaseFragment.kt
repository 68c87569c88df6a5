/*
 * Base fragment for home screens that restyles BaseFragment's loading, empty, error and
 * network-error states with this module's layouts and panel images. The isShowSuccessData flag is
 * set once content or the empty state has been shown. After that it suppresses later loading and
 * error screens, so a failed refresh does not cover what is already displayed. onViewCreated
 * installs the layouts first, and the error paths rely on the views those layouts provide.
 */
package com.drabevan.module.homeconfiguration.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load

abstract class HomeBaseFragment : BaseFragment() {

    /**
     * Set by showSuccess and showEmpty and never reset in this class. Once it is true,
     * showLoading, showApiError and showNetError return without touching the view.
     */
    var isShowSuccessData = false
    override fun isDarkMode(): Boolean = false
    open fun isDarkUiState(): Boolean = false

    open fun back() {
        activity?.onBackPressed()
    }

    override fun initImmersionBar() {
        // On HD devices the navigation bar is transparent, and both bar icon and status font
        // darkness follow isDarkMode, which is false unless overridden.
        if (isHD()) {
            ImmersionBar.with(this, true)
                .navigationBarEnable(true)
                .transparentNavigationBar()
                .navigationBarDarkIcon(isDarkMode())
                .statusBarDarkFont(isDarkMode()).init()
        } else {
            super.initImmersionBar()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mUiState is null for fragments without a state layout, and every state method below
        // checks for that null.
        if (mUiState == null) {
            return
        }
        mUiState?.apply {
            this.setLoading(com.drabevan.module.homeconfiguration.R.layout.common_loading_view)
            this.setEmpty(com.drabevan.module.homeconfiguration.R.layout.common_empty_view)
            // Error views read this resource id later, so it must be set before any error state is
            // shown.
            this.mErrorResId = com.drabevan.module.homeconfiguration.R.layout.common_error_view
            this.mTextColor = this@HomeBaseFragment.resources.getColor(com.drabevan.module.homeconfiguration.R.color.arm_uistate_text_color)
        }
    }

    override fun showEmpty() {
        super.showEmpty()
        // An empty result counts as a finished load, so later errors will not replace the empty
        // screen.
        isShowSuccessData = true
        mUiState?.findViewById<ImageView>(com.drabevan.module.homeconfiguration.R.id.empty_iconIv)?.apply {
            // Loads a named panel image by URL and falls back to a local drawable if it fails.
            this.load(
                HomeImageUrlManager.panelImageUrl(
                    "no_kanban"
                ),error = com.drabevan.module.homeconfiguration.R.drawable.common_ic_no_data)
        }
    }

    override fun showSuccess(message: String?) {
        super.showSuccess(message)
        isShowSuccessData = true
    }

    override fun showApiError(message: String?) {
        // Skipped once data or the empty state has been shown.
        if (isShowSuccessData) {
            return
        }
        super.showApiError(message)
        if (mUiState == null) {
            return
        }
        mUiState?.findViewById<TextView>(com.drabevan.module.homeconfiguration.R.id.error_textTv)?.apply {
            this.setTextColor(this@HomeBaseFragment.resources.getColor(com.drabevan.module.homeconfiguration.R.color.arm_uistate_retry_text_color))
        }
        mUiState?.findViewById<ImageView>(com.drabevan.module.homeconfiguration.R.id.error_iconIv)?.apply {
            this.load(
                HomeImageUrlManager.panelImageUrl(
                    "abnor"
                ),error = com.drabevan.module.homeconfiguration.R.drawable.common_ic_no_data_error)
        }
        // A null or blank message keeps the layout's default error text.
        mUiState?.apply {
            message?.let {
                if (message.isNotBlank()) {
                    this.setErrorText(message)
                }
            }
            // Retry calls onRetry, which each subclass supplies to reload its data.
            this.setRetryListener {
                onRetry()
            }
            this.showError()
        }
    }

    override fun showLoading(message: String?) {
        if (isShowSuccessData) {
            return
        }
        super.showLoading(message)
    }

    override fun showNetError(message: String?) {
        if (isShowSuccessData) {
            return
        }

        // Only the exact network-error string shows the network screen. Any other message, null
        // included, goes to showApiError. For example, "timeout" gets API-error styling.
        if (message != getString(com.drabevan.module.homeconfiguration.R.string.Content_network_error)) {
            showApiError(message)
            return
        }
        super.showNetError(message)
        if (mUiState == null) {
            return
        }
        mUiState?.findViewById<TextView>(com.drabevan.module.homeconfiguration.R.id.error_textTv)?.apply {
            this.setTextColor(this@HomeBaseFragment.resources.getColor(com.drabevan.module.homeconfiguration.R.color.arm_uistate_retry_text_color))
        }
        // Same restyling as showApiError but with the no-network image, and no retry listener is
        // set here.
        mUiState?.findViewById<ImageView>(com.drabevan.module.homeconfiguration.R.id.error_iconIv)?.apply {
            this.load(
                HomeImageUrlManager.panelImageUrl(
                    "no_internet"
                ),error = com.drabevan.module.homeconfiguration.R.drawable.common_ic_no_network)
        }
    }
}
