/*
 * Container activity that shows the settings page fragment, which gets no arguments. launch starts
 * it with a plain explicit intent.
 */
package com.evririo.aqaralife.plugin.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.aqaralife.R

/**
 * web ui 调试设置页
 */
@Route(path = PluginWebConfig.PLUGIN_WEB_SETTING_ACTIVITY)
class PluginWebSettingActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_main

    override fun initData(savedInstanceState: Bundle?) {
        // A restored instance keeps its saved fragment instead of adding another root.
        if (savedInstanceState != null) return
        loadRootFragment(
            R.id.main_content,
            PluginWebSettingPage()
        )
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, PluginWebSettingActivity::class.java))
        }
    }
}
