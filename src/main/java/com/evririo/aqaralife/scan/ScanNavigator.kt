/*
 * Turns a parsed ScanRoute into a screen change from the scanning fragment. It returns whether it
 * acted, so the caller can keep scanning when nothing happened. Only two scene/action pairs lead
 * anywhere. Plugin detail replaces the current fragment with the plugin page. Web open leaves the
 * current screen and starts a web activity through ARouter.
 */
package com.evririo.aqaralife.scan

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.evririo.aqaralife.plugin.ui.PluginDetailFragment

object ScanNavigator {

    /**
     * A missing or blank plugin id yields false without navigating, so the caller treats the scan
     * as unusable.
     */
    private fun navigateToPluginDetail(fragment: BaseFragment, route: ScanRoute): Boolean {
        val pluginId = route.params[ScanRouteParser.PARAM_PLUGIN_ID].orEmpty()
        if (pluginId.isBlank()) {
            return false
        }
        fragment.startWithPop(PluginDetailFragment.newInstance(pluginId))
        return true
    }

    private fun navigateToWebPage(fragment: BaseFragment, route: ScanRoute): Boolean {
        val url = route.params[ScanRouteParser.PARAM_URL].orEmpty()
        if (url.isBlank()) {
            return false
        }
        // Backs out of the current screen before opening the web page. With no attached activity,
        // only this back step is skipped.
        fragment.activity?.onBackPressed()
        ARouter.getInstance()
            .build("/lm_module_web/webActivity")
            .withString("url", url)
            .withBoolean("enableJsCallHandler", true)
            .withBoolean("hideTitleBar", false)
            .withBoolean("enableUrlValidation", true)
            .withBoolean("disableZoomControls", true)
            .withSerializable(
                "jsInterfaceKeys",
                arrayOf("CommunityBehavior")
            )
            .navigation()
        return true
    }


    fun navigate(fragment: BaseFragment, route: ScanRoute): Boolean = when {
        route.scene == ScanRouteParser.SCENE_PLUGIN && route.action == ScanRouteParser.ACTION_DETAIL -> {
            navigateToPluginDetail(fragment, route)
        }

        route.scene == ScanRouteParser.SCENE_WEB && route.action == ScanRouteParser.ACTION_OPEN -> {
            navigateToWebPage(fragment, route)
        }

        else -> false
    }
}
