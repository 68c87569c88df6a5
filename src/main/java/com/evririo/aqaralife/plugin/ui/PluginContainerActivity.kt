/*
 * Hosts one plugin page per launch: launch packs a page key and its arguments into an Intent, and
 * initData reads them back, builds the matching fragment and loads it into clPluginContent. The
 * activity's PluginViewModel reports install precheck errors, which are shown as a toast and then
 * cleared. A missing or unknown page key closes the activity without showing a page.
 */
package com.evririo.aqaralife.plugin.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.evririo.aqaralife.R
import com.evririo.aqaralife.plugin.model.PluginViewModel
import com.evririo.aqaralife.scan.ScanQrFragment
import com.evririo.aqaralife.utils.ToastUtil

class PluginContainerActivity : BaseActivity() {

    private val viewModel: PluginViewModel by viewModels()

    override fun initView(bundle: Bundle?): Int = R.layout.activity_plugin_container

    override fun initData(bundle: Bundle?) {
        // Registered before the bundle check so errors still appear after the activity is
        // recreated; clearing the value stops the same message from being shown twice.
        viewModel.installPrecheckError.observe(this) { message ->
            if (!message.isNullOrBlank()) {
                ToastUtil.showToast(message)
                viewModel.clearInstallPrecheckError()
            }
        }

        // With a bundle present the page is not built again, so a recreated activity does not get
        // a second root fragment.
        if (bundle != null) return

        val page = intent.getStringExtra(EXTRA_PAGE) ?: run {
            finish()
            return
        }
        // Absent ids become empty strings and auto open defaults to true; of all the pages, only
        // the detail page uses these three values.
        val pluginId = intent.getStringExtra(EXTRA_PLUGIN_ID).orEmpty()
        val did = intent.getStringExtra(EXTRA_DID).orEmpty()
        val enableAutoOpen = intent.getBooleanExtra(EXTRA_ENABLE_AUTO_OPEN, true)

        val fragment: BaseFragment = when (page) {
            PAGE_OFFICIAL_LIST -> PluginOfficialListFragment.newInstance(PluginOfficialListFragment.PluginListScene.OFFICIAL)
            PAGE_RECOMMEND_LIST -> PluginOfficialListFragment.newInstance(PluginOfficialListFragment.PluginListScene.RECOMMEND)
            PAGE_SEARCH -> PluginSearchFragment()
            PAGE_SCAN -> ScanQrFragment()
            PAGE_INSTALLED -> PluginInstalledFragment()
            PAGE_DETAIL -> PluginDetailFragment.newInstance(pluginId, did, enableAutoOpen)
            else -> {
                finish()
                return
            }
        }
        loadRootFragment(R.id.clPluginContent, fragment)
    }

    companion object {
        const val EXTRA_PAGE = "extra_page"
        const val EXTRA_PLUGIN_ID = "extra_plugin_id"
        const val EXTRA_ERROR_REASON = "extra_error_reason"
        const val EXTRA_DID = "extra_did"
        const val EXTRA_ENABLE_AUTO_OPEN = "extra_enable_auto_open"

        const val PAGE_OFFICIAL_LIST = "official_list"
        const val PAGE_RECOMMEND_LIST = "recommend_list"
        const val PAGE_SEARCH = "search"
        const val PAGE_SCAN = "scan"
        const val PAGE_DETAIL = "detail"
        const val PAGE_INSTALLED = "installed"

        /**
         * Every argument is written, empty defaults included, and the activity is started from the
         * given context.
         */
        fun launch(
            context: Context,
            page: String,
            pluginId: String = "",
            errorReason: String = "",
            did: String = "",
            enableAutoOpen: Boolean = true
        ) {
            val intent = Intent(context, PluginContainerActivity::class.java)
            intent.putExtra(EXTRA_PAGE, page)
            intent.putExtra(EXTRA_PLUGIN_ID, pluginId)
            intent.putExtra(EXTRA_ERROR_REASON, errorReason)
            intent.putExtra(EXTRA_DID, did)
            intent.putExtra(EXTRA_ENABLE_AUTO_OPEN, enableAutoOpen)
            context.startActivity(intent)
        }
    }
}
