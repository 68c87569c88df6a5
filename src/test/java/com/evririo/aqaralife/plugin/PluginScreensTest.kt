package com.evririo.aqaralife.plugin

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.module.web.ui.WebActivity
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.ui.PluginContainerActivity
import com.evririo.aqaralife.plugin.ui.PluginFragment
import me.yokeyword.fragmentation.SupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Plugin tab's screens against the market stand-in: the tab lists the banners and the recommended and
 * official plugins and opens a plugin's detail; search finds a plugin by name and shows the empty state when
 * nothing matches; the detail page installs the plugin (then listed as installed and opened for a device on
 * its web page) and deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class PluginScreensTest {

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    private fun <T> itemsOf(list: RecyclerView): List<T> = (list.adapter as BaseQuickAdapter<T, *>).data

    private fun page(page: String, pluginId: String = "", did: String = ""): PluginContainerActivity {
        val intent = Intent(app, PluginContainerActivity::class.java)
            .putExtra(PluginContainerActivity.EXTRA_PAGE, page)
            .putExtra(PluginContainerActivity.EXTRA_PLUGIN_ID, pluginId)
            .putExtra(PluginContainerActivity.EXTRA_DID, did)
            .putExtra(PluginContainerActivity.EXTRA_ENABLE_AUTO_OPEN, false)
        return Robolectric.buildActivity(PluginContainerActivity::class.java, intent).setup().get()
    }

    private fun nextStarted(next: () -> Intent?): Intent {
        var started: Intent? = null
        runUntil { started = next(); started != null }
        return started!!
    }

    @Test
    fun tabListsTheMarketAndOpensAPluginsDetail() {
        val tab = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        val frame = FrameLayout(tab).apply { id = View.generateViewId() }
        tab.setContentView(frame)
        tab.loadRootFragment(frame.id, PluginFragment())
        shadowOf(Looper.getMainLooper()).idle()
        val official = tab.findViewById<RecyclerView>(R.id.rv_official_plugins)
        val recommendList = tab.findViewById<RecyclerView>(R.id.rv_recommend_plugins)
        val banners = tab.findViewById<RecyclerView>(R.id.rv_banners)
        runUntil {
            itemsOf<PluginInfoBean>(official).isNotEmpty() && itemsOf<PluginInfoBean>(recommendList).isNotEmpty() &&
                (banners.adapter?.itemCount ?: 0) > 0
        }

        assertEquals(listOf("Curtain Control", "Light Panel"), itemsOf<PluginInfoBean>(official).map { it.pluginName }.sorted())
        val recommended = itemsOf<PluginInfoBean>(recommendList).map { it.pluginName }
        assertEquals(listOf("Energy Report", "Light Panel"), recommended.sorted())
        assertEquals(2, banners.adapter!!.itemCount)

        shadowOf(Looper.getMainLooper()).idle()
        val position = itemsOf<PluginInfoBean>(official).indexOfFirst { it.pluginId == "com.demo.curtain.panel" }
        official.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val detail = nextStarted { shadowOf(tab).nextStartedActivity }
        assertEquals(PluginContainerActivity.PAGE_DETAIL, detail.getStringExtra(PluginContainerActivity.EXTRA_PAGE))
        assertEquals("com.demo.curtain.panel", detail.getStringExtra(PluginContainerActivity.EXTRA_PLUGIN_ID))
    }

    @Test
    fun searchFindsAPluginByNameAndShowsTheEmptyStateWhenNoneMatches() {
        val search = page(PluginContainerActivity.PAGE_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        val results = search.findViewById<RecyclerView>(R.id.rv_search_results)
        val state = search.findViewById<View>(R.id.layout_state_container)

        search.findViewById<EditText>(R.id.et_search).setText("curtain")
        runUntil { results.visibility == View.VISIBLE && itemsOf<PluginInfoBean>(results).isNotEmpty() }
        assertEquals(listOf("com.demo.curtain.panel"), itemsOf<PluginInfoBean>(results).map { it.pluginId })

        search.findViewById<EditText>(R.id.et_search).setText("no such plugin")
        runUntil { state.visibility == View.VISIBLE }
        assertEquals(View.GONE, results.visibility)
    }

    @Test
    fun detailInstallsThePluginWhichIsListedAndOpensForADeviceThenDeletesIt() {
        val detail = page(PluginContainerActivity.PAGE_DETAIL, "com.demo.light.panel")
        runUntil { detail.findViewById<TextView>(R.id.tvPluginName).text.isNotEmpty() }
        assertEquals("Light Panel", detail.findViewById<TextView>(R.id.tvPluginName).text.toString())

        detail.findViewById<View>(R.id.btnPrimarySingleAction).performClick()
        runUntil { detail.findViewById<View>(R.id.layoutActionApply).visibility == View.VISIBLE }

        val installed = page(PluginContainerActivity.PAGE_INSTALLED)
        val rows = installed.findViewById<RecyclerView>(R.id.rvInstalledPlugins)
        runUntil { itemsOf<InstalledPluginEntity>(rows).isNotEmpty() }
        assertEquals(listOf("com.demo.light.panel"), itemsOf<InstalledPluginEntity>(rows).map { it.pluginId })

        // opened for a device: its own web page from the installed files
        val forDevice = page(PluginContainerActivity.PAGE_DETAIL, "com.demo.light.panel", did = "lumi.lamp.1")
        runUntil { forDevice.findViewById<View>(R.id.layoutActionApply).visibility == View.VISIBLE }
        forDevice.findViewById<View>(R.id.btnApply).performClick()
        val web = nextStarted { shadowOf(forDevice).nextStartedActivity }
        assertEquals(WebActivity::class.java.name, web.component?.className)
        val url = web.getStringExtra("url")!!
        assertTrue(url, url.startsWith("file:") && url.contains("index.html") && url.contains("did=lumi.lamp.1"))

        detail.findViewById<View>(R.id.btnDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDialogDelete).performClick()
        runUntil { detail.findViewById<View>(R.id.layoutActionSingle).visibility == View.VISIBLE }
        val after = page(PluginContainerActivity.PAGE_INSTALLED)
        shadowOf(Looper.getMainLooper()).idle()
        runUntil { itemsOf<InstalledPluginEntity>(after.findViewById(R.id.rvInstalledPlugins)).isEmpty() }
        assertTrue(itemsOf<InstalledPluginEntity>(after.findViewById(R.id.rvInstalledPlugins)).isEmpty())
    }
}
