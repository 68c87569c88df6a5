/*
 * Drives the Plugin tab from log-in through the cloud server that the companion starts once for
 * all tests. The companion adds two official plugins with about 3 MB of data each, so a held
 * download can be caught while it is still under way. market() logs in and waits until the
 * official, recommended and banner lists are filled. openDetail() taps a card and waits for the
 * not-installed state, and installedIds() opens the installed list. The install tests take a
 * download hold before tapping Get and release it only after pausing or cancelling, so those taps
 * land mid-download.
 */
package com.evririo.aqaralife.plugin

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.PluginHandlers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.external.utils.TIME
import com.evririo.aqara.common.ui.titlebar.TitleBar
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.MainActivity
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.ui.PluginContainerActivity
import com.evririo.aqaralife.plugin.ui.PluginPreviewFragment
import com.evririo.aqaralife.plugin.ui.PluginSearchFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The Plugin tab from the app's start (log-in, Main opens on it): the market's banners, recommended and
 * official plugins; a plugin's detail and its preview; search from the official list, with its empty
 * state; install from the detail page with a pause on the way, the installed list, uninstall; a
 * download cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class PluginTabTest {

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            // The tests read the server's plugin catalogue, so it is filled here, once, before any
            // test runs.
            server = CloudSetup.start()
            // official device plugins, one with preview pictures; the tests hold their downloads to catch them on the way
            for (id in listOf("com.demo.big.a", "com.demo.big.b")) {
                val meta = JsonObject().apply {
                    addProperty("name", "Big $id"); addProperty("sumary", "big"); addProperty("pluginFrom", "official")
                    addProperty("category", "device_control")
                    // Each plugin gets exactly one screenshot, which is why the preview list later
                    // waits for one child.
                    add("screenshots", JsonArray().apply { add(server.baseUrl() + "marketplace/shots/$id.png") })
                }
                // Random(1) is seeded, so data.bin has the same 3,000,000 bytes on every run.
                PluginHandlers.addPlugin(server, id, meta, mapOf("index.html" to "<html>$id</html>".toByteArray(), "data.bin" to ByteArray(3_000_000).also { java.util.Random(1).nextBytes(it) }))
            }
        }
    }

    /**
     * An unchecked cast: the caller picks T, and a wrong T fails only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> itemsOf(list: RecyclerView): List<T> = (list.adapter as BaseQuickAdapter<T, *>).data

    /** Main on the Plugin tab with the market loaded. */
    private fun market(): MainActivity {
        AppSession.logIn(server)
        val main = MainTabs.open(R.id.tab_plugin)
        // All three lists are awaited. Banners are counted through the plain adapter, which may
        // not be set yet, hence the fallback to 0.
        runUntil {
            itemsOf<PluginInfoBean>(main.findViewById(R.id.rv_official_plugins)).isNotEmpty() &&
                itemsOf<PluginInfoBean>(main.findViewById(R.id.rv_recommend_plugins)).isNotEmpty() &&
                (main.findViewById<RecyclerView>(R.id.rv_banners).adapter?.itemCount ?: 0) > 0
        }
        return main
    }

    /** Taps the official card of [pluginId] and opens the detail page it starts. */
    private fun MainActivity.openDetail(pluginId: String): PluginContainerActivity {
        val official = findViewById<RecyclerView>(R.id.rv_official_plugins)
        // Waits until every item has a bound child, so findViewHolderForAdapterPosition finds the
        // card. If the id is missing, indexOfFirst gives -1 and the !! fails.
        runUntil { official.childCount == itemsOf<PluginInfoBean>(official).size }
        official.findViewHolderForAdapterPosition(itemsOf<PluginInfoBean>(official).indexOfFirst { it.pluginId == pluginId })!!.itemView.performClick()
        val detail = MainTabs.follow(PluginContainerActivity::class.java)
        assertEquals(pluginId, detail.intent.getStringExtra(PluginContainerActivity.EXTRA_PLUGIN_ID))
        // Returns once the name has loaded and the page shows the not-installed state, with only
        // the single action row visible.
        runUntil { detail.findViewById<TextView>(R.id.tvPluginName).text.isNotEmpty() && detail.shownOnly(R.id.layoutActionSingle) }
        return detail
    }

    /** Whether, of the detail page's three action rows, only [id] is shown. */
    private fun PluginContainerActivity.shownOnly(id: Int) =
        listOf(R.id.layoutActionSingle, R.id.layoutActionProgress, R.id.layoutActionApply).all { (findViewById<View>(it).visibility == View.VISIBLE) == (it == id) }

    /** Opens the installed list from the tab's entry and waits until it shows [expected]; returns what it shows. */
    private fun MainActivity.installedIds(expected: List<String>): List<String> {
        // Needed because one test calls installedIds twice, after install and after uninstall.
        Thread.sleep(TIME) // the entry takes no second tap within its filter's window
        findViewById<View>(R.id.iv_installed_entry).performClick()
        val page = MainTabs.follow(PluginContainerActivity::class.java)
        assertEquals(PluginContainerActivity.PAGE_INSTALLED, page.intent.getStringExtra(PluginContainerActivity.EXTRA_PAGE))
        val rows = page.findViewById<RecyclerView>(R.id.rvInstalledPlugins)
        // The comparison includes order, so it waits for exactly the expected ids in that order.
        runUntil { itemsOf<InstalledPluginEntity>(rows).map { it.pluginId } == expected }
        return itemsOf<InstalledPluginEntity>(rows).map { it.pluginId }
    }

    @Test
    fun theTabShowsTheMarketAndAPluginsDetailAndPreview() {
        val main = market()
        val official = itemsOf<PluginInfoBean>(main.findViewById(R.id.rv_official_plugins)).map { it.pluginName }
        // Energy Report is expected only among the recommended plugins, not the official ones. The
        // recommended names are sorted so their order does not matter.
        assertTrue(official.toString(), official.containsAll(listOf("Curtain Control", "Light Panel")) && "Energy Report" !in official)
        assertEquals(listOf("Energy Report", "Light Panel"), itemsOf<PluginInfoBean>(main.findViewById(R.id.rv_recommend_plugins)).map { it.pluginName }.sorted())
        assertEquals(2, main.findViewById<RecyclerView>(R.id.rv_banners).adapter!!.itemCount)

        val detail = main.openDetail("com.demo.big.a")
        assertEquals("Big com.demo.big.a", detail.findViewById<TextView>(R.id.tvPluginName).text.toString())
        val previews = detail.findViewById<RecyclerView>(R.id.rvPreviewImages)
        // Exactly one preview, the single screenshot added for com.demo.big.a.
        runUntil { previews.childCount == 1 }
        previews.getChildAt(0).performClick()
        // Tapping a preview shows PluginPreviewFragment; the wait lasts until it is resumed, so
        // its pager is laid out.
        runUntil { detail.supportFragmentManager.fragments.any { it is PluginPreviewFragment && it.isResumed } }
        assertTrue(detail.findViewById<View>(R.id.view_pager_preview).isShown)
    }

    @Test
    fun theOfficialListShowsItsFirstPageAndSearchFindsAPluginByNameOrShowsTheEmptyState() {
        val main = market()
        main.findViewById<View>(R.id.tv_view_all_official).performClick()
        val list = MainTabs.follow(PluginContainerActivity::class.java)
        assertEquals(PluginContainerActivity.PAGE_OFFICIAL_LIST, list.intent.getStringExtra(PluginContainerActivity.EXTRA_PAGE))
        val official = list.findViewById<RecyclerView>(R.id.rvOfficialList)
        runUntil { itemsOf<PluginInfoBean>(official).isNotEmpty() }
        val names = itemsOf<PluginInfoBean>(official).map { it.pluginName }
        assertTrue(names.toString(), names.containsAll(listOf("Curtain Control", "Light Panel")))
        // The title bar's right icon opens PluginSearchFragment on the same page.
        list.findViewById<TitleBar>(R.id.titleBar).ivRight.performClick()
        runUntil { list.supportFragmentManager.fragments.any { it is PluginSearchFragment && it.isResumed } }

        val results = list.findViewById<RecyclerView>(R.id.rv_search_results)
        list.findViewById<EditText>(R.id.et_search).setText("curtain")
        // Waits for both the list becoming visible and its data, so an empty visible list does not
        // pass.
        runUntil { results.visibility == View.VISIBLE && itemsOf<PluginInfoBean>(results).isNotEmpty() }
        assertEquals(listOf("com.demo.curtain.panel"), itemsOf<PluginInfoBean>(results).map { it.pluginId })

        // A query that matches nothing must swap the results list for the state container.
        list.findViewById<EditText>(R.id.et_search).setText("no such plugin")
        val state = list.findViewById<View>(R.id.layout_state_container)
        runUntil { state.visibility == View.VISIBLE }
        assertEquals(View.GONE, results.visibility)
    }

    @Test
    fun aPluginIsInstalledWithAPauseOnTheWayListedAsInstalledAndUninstalled() {
        val main = market()
        val detail = main.openDetail("com.demo.big.a")
        val progress = detail.findViewById<TextView>(R.id.tvProgressAction)
        // The hold is taken before Get is tapped, so the download cannot finish before the pause
        // tap.
        val hold = PluginHandlers.holdDownloads(server)
        detail.findViewById<View>(R.id.btnPrimarySingleAction).performClick()
        runUntil { detail.shownOnly(R.id.layoutActionProgress) }

        detail.findViewById<View>(R.id.btnPauseResume).performClick()
        // Released only after pausing, so the pause takes effect while bytes are still pending.
        hold.countDown()
        // Formatting the paused string with an empty argument yields its fixed prefix, which the
        // progress text must start with.
        fun paused() = progress.text.startsWith(detail.getString(R.string.plugin_detail_paused, ""))
        runUntil { paused() }
        assertTrue(progress.text.toString(), paused())
        Thread.sleep(TIME) // the button takes no second tap within its filter's window
        detail.findViewById<View>(R.id.btnPauseResume).performClick()
        // The apply row alone marks the install as finished after resuming.
        runUntil { detail.shownOnly(R.id.layoutActionApply) }

        // Asked from Main while the detail page stays open, so the detail is used again below for
        // Delete.
        assertEquals(listOf("com.demo.big.a"), main.installedIds(listOf("com.demo.big.a")))

        detail.findViewById<View>(R.id.btnDelete).performClick()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Delete asks for confirmation first; this taps the dialog's delete action.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDialogDelete).performClick()
        // Back to the single action row means the plugin counts as not installed again.
        runUntil { detail.shownOnly(R.id.layoutActionSingle) }
        assertEquals(emptyList<String>(), main.installedIds(emptyList()))
    }

    @Test
    fun aCancelledDownloadInstallsNothing() {
        val main = market()
        val detail = main.openDetail("com.demo.big.b")
        // Held before the tap, as in the install test, so Cancel lands mid-download.
        val hold = PluginHandlers.holdDownloads(server)
        detail.findViewById<View>(R.id.btnPrimarySingleAction).performClick()
        runUntil { detail.shownOnly(R.id.layoutActionProgress) }
        detail.findViewById<View>(R.id.btnCancelDownload).performClick()
        hold.countDown()
        runUntil { detail.shownOnly(R.id.layoutActionSingle) }
        // After cancelling, the primary button offers Get again.
        assertEquals(detail.getString(R.string.plugin_get), detail.findViewById<TextView>(R.id.btnPrimarySingleAction).text.toString())
        assertEquals(emptyList<String>(), main.installedIds(emptyList()))
    }
}
