package com.evririo.aqaralife.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import com.drabevan.module.login.LoginStateManager
import com.drabevan.module.web.js.JsBridge
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import com.evririo.aqara.location.repository.LocationHelper
import com.evririo.aqaralife.main.launch.LaunchAccessGate
import com.evririo.aqaralife.main.model.CommunityViewModel
import com.evririo.aqaralife.main.sync.SyncLoadingActivity
import com.evririo.aqaralife.main.tab.CommunityFragment
import com.evririo.aqaralife.main.tab.DeviceListFragment
import com.evririo.aqaralife.main.tab.ProfileFragment
import com.evririo.aqaralife.plugin.ui.PluginFragment
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import com.evririo.aqaralife.space.ui.SelectSpaceActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking

/**
 * From log-in to the main screen as the app runs it: the log-in result leads to the choose-a-home
 * screen, the chosen home becomes current, the first sync runs to its end and Main opens on the
 * Plugin tab; each tab opens when tapped, Community shows its page (the app's own by default, the
 * area's from the cloud, none outside the app's addresses; its JS bridge answers the page's calls),
 * and Back leaves only when pressed twice in a row.
 */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun router() = AppSession.routerOnThisApplication()

    private fun <T : Activity> next(cls: Class<T>): T {
        var intent: Intent? = null
        runUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(cls.name, intent!!.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun SelectSpaceActivity.tapRow(name: String) {
        val list = findViewById<RecyclerView>(R.id.select_space_list)
        runUntil { list.measuredWidth > 0 && (0 until list.childCount).any { row(list, it, name) } }
        (0 until list.childCount).first { row(list, it, name) }.let { list.getChildAt(it).performClick() }
    }

    private fun row(list: RecyclerView, index: Int, name: String) =
        list.getChildAt(index).findViewById<android.widget.TextView>(R.id.select_space_item_name)?.text == name

    @Test
    fun afterLogInTheChosenHomeIsSyncedAndMainOpensOnThePluginTab() {
        val user = AppSession.logIn(server)
        SpaceHandlers.addHome(server, user, "Flat")
        val house = SpaceHandlers.addHome(server, user, "House")
        DeviceHandlers.addDevice(server, user, house, "Lamp", "Light")

        // The login screens end with this result; the app answers it with the choose-a-home screen.
        LoginStateManager.getInstance().setLoginResult("go_main", 0)
        val select = next(SelectSpaceActivity::class.java)
        select.tapRow("House")
        select.findViewById<View>(R.id.select_space_confirm).performClick()

        val sync = next(SyncLoadingActivity::class.java)
        assertTrue(LaunchAccessGate.isReady())
        assertEquals(house, SpaceManagerProvider.getManager().currentSpace?.spaceId)
        val main = next(MainActivity::class.java)
        assertTrue(sync.isFinishing)
        assertTrue(main.findViewById<View>(R.id.tab_plugin).isSelected)
        assertFalse(main.findFragment(PluginFragment::class.java).isHidden)

        // The next cold start (guide already seen) goes straight to Main with the chosen home.
        runBlocking { LaunchGuidePrefs.markGuideCompleted(app) }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        next(MainActivity::class.java)
        assertEquals(house, SpaceManagerProvider.getManager().currentSpace?.spaceId)
    }

    /** Main opened on its Community tab; its page's web view once it has loaded an address starting with [page]. */
    private fun communityPage(page: String): Pair<MainActivity, WebView> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_community).performClick()
        var web: WebView? = null
        runUntil {
            web = main.findFragment(CommunityFragment::class.java).view?.let { firstWebView(it) }
            web?.let { shadowOf(it).lastLoadedUrl }?.startsWith(page) == true
        }
        assertTrue(shadowOf(web!!).lastLoadedUrl, shadowOf(web!!).lastLoadedUrl.startsWith(page))
        return main to web!!
    }

    @Test
    fun communityShowsThePageTheCloudGivesForTheArea() {
        val user = AppSession.logIn(server)
        val area = LocationHelper.getServerCode2(app).orEmpty()
        // With no community entrance for the area, the tab loads the app's own community page.
        val default = "https://community.vendor.example/h5/?type=app"
        communityPage(default)

        // An entrance outside the app's own addresses is refused: the page stays on the default one.
        val outside = "https://forum.elsewhere.example/"
        SpaceHandlers.setCommunityEntrance(server, area, "AH_Forum_global", outside)
        val (shell, refused) = communityPage(default)
        val model = ViewModelProvider(shell.findFragment(CommunityFragment::class.java))[CommunityViewModel::class.java]
        runUntil { model.communityUrl.value == outside }
        assertEquals(outside, model.communityUrl.value)
        assertTrue(shadowOf(refused).lastLoadedUrl.startsWith(default))

        val page = "https://community.brand.example/forum"
        SpaceHandlers.setCommunityEntrance(server, area, "AH_Forum_global", page)
        val web = communityPage(page).second
        // The web page adds the app's parameters (theme, language) to the address, and the
        // signed-in user's id: the framework knows the user the log-in saved.
        assertTrue(shadowOf(web).lastLoadedUrl.contains("userId=$user"))

        // A call the page makes through the app's JS bridge is answered with the cloud's reply.
        val bridge = shadowOf(web).getJavascriptInterface("lmApp") as JsBridge
        bridge.CallNative("""{"MethodName":"queryTransfer","Parameters":{"queryUrl":"/user/check/isreg","queryType":"POST",
            "onSuccess":"onRegistered","queryParams":{"account":"nobody@example.com"}}}""")
        runUntil { shadowOf(web).lastEvaluatedJavascript?.startsWith("H5Invoke(\"onRegistered\"") == true }
        assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.contains("isreg"))

        // A value the cloud's address already carries encoded (a space as %20) reaches the page as given.
        val encoded = "https://community.brand.example/forum?topic=a%20b"
        SpaceHandlers.setCommunityEntrance(server, area, "AH_Forum_global", encoded)
        communityPage(encoded)
    }

    private fun MainActivity.tabFragment(cls: Class<out Fragment>) = supportFragmentManager.fragments.first { cls.isInstance(it) }

    private fun firstWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun eachTabOpensWhenTappedAndBackLeavesOnlyWhenPressedTwice() {
        AppSession.logIn(server)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = listOf<Pair<Int, Class<out Fragment>>>(
            R.id.tab_device to DeviceListFragment::class.java,
            R.id.tab_community to CommunityFragment::class.java,
            R.id.tab_profile to ProfileFragment::class.java,
            R.id.tab_plugin to PluginFragment::class.java
        )
        for ((tab, fragment) in tabs) {
            main.findViewById<View>(tab).performClick()
            runUntil { !main.tabFragment(fragment).isHidden }
            assertTrue(main.findViewById<View>(tab).isSelected)
            tabs.forEach { (_, other) -> assertEquals(other != fragment, main.tabFragment(other).isHidden) }
        }

        main.onBackPressed()
        assertEquals(main.getString(R.string.common_press_again_to_exit_program), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
