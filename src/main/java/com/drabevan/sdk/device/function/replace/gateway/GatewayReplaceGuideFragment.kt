/*
 * Shows the first, full-screen page of the gateway replacement flow. The title bar's left view
 * pops this page or finishes, and the confirm button opens GatewayReplaceSelectFragment.
 */
package com.drabevan.sdk.device.function.replace.gateway

import com.drabevan.sdk.device.function.R
import android.os.Bundle
import android.view.View
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import kotlinx.android.synthetic.main.df_fragment_replace_gateway_guide.*

class GatewayReplaceGuideFragment : DeviceFunctionBaseFragment() {

    override fun getResLayoutId(): Int = R.layout.df_fragment_replace_gateway_guide

    override fun getTitleBar(): View? = topbar

    override fun isDarkMode(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        topbar.leftView.setOnClickListener { popOrFinish() }

        tvBtnGotIt.setOnClickListener {
            val gatewayReplaceSelectFragment = GatewayReplaceSelectFragment()
            // The same arguments Bundle is handed on, so whatever the caller supplied reaches the
            // selection page unchanged.
            gatewayReplaceSelectFragment.arguments = arguments
            start(gatewayReplaceSelectFragment)
        }
    }
}
