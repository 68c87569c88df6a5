/*
 * Hosts the debug page fragment and hands it the launching intent's extras as arguments, which
 * carry the debug mode under EXTRA_DEBUG_MODE. launch is the entry point that sets that extra.
 */
package com.evririo.aqaralife.plugin.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.aqaralife.R

/**
 * web ui 调试
 */
@Route(path = PluginWebConfig.PLUGIN_WEB_DEBUG_ACTIVITY)
class PluginWebDebugActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_main

    override fun initData(savedInstanceState: Bundle?) {
        // After recreation the fragment is restored from saved state, so loading again would stack
        // a second copy.
        if (savedInstanceState != null) return
        loadRootFragment(
            R.id.main_content,
            PluginWebDebugPage().apply {
                // The fragment reads the debug mode from these arguments.
                arguments = intent.extras
            }
        )
    }

    companion object {
        fun launch(context: Context, debugMode: String) {
            val intent = Intent(context, PluginWebDebugActivity::class.java).apply {
                putExtra(PluginWebConfig.EXTRA_DEBUG_MODE, debugMode)
            }
            context.startActivity(intent)
        }
    }
}
