/*
 * Click handler that opens the cloud home web page. It reads the BaseH5UrlV2 extension from the
 * SDK config, appends /cloud/home and routes there with the fragment's context.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

import android.widget.FrameLayout
import com.drabevan.external.LumiCoreManager
import com.drabevan.module.homeconfiguration.HomeLaunchRouter

internal class HomePanelFragmentOpenCloudHome(
    private val fragment: HomePanelFragment
) : (FrameLayout) -> Unit {

    override fun invoke(it: FrameLayout) {
        val baseH5UrlV2 =
            LumiCoreManager.getInstance().lumiCoreSDKConfig?.extensions?.get("BaseH5UrlV2")
        // requireContext throws IllegalStateException when the fragment is not attached.
        HomeLaunchRouter
            .getInstance()
            .gotoWebPage(
                fragment.requireContext(),
                "$baseH5UrlV2/cloud/home",
                "",
                true
            )
    }
}
