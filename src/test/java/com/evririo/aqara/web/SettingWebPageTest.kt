package com.evririo.aqara.web

import com.drabevan.module.web.ui.WebFragment
import com.evririo.aqara.web.commonpage.SettingWebActivity
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older sibling's settings web page: its starter opens the page, which loads the given address in the web fragment. */
@RunWith(RobolectricTestRunner::class)
class SettingWebPageTest {

    companion object {
        @JvmStatic @BeforeClass
        fun cloud() {
            CloudSetup.start()
        }
    }

    @Test
    fun theStarterOpensThePageWithItsAddress() {
        val app = RuntimeEnvironment.getApplication()
        val url = System.getProperty("app.cloud.url")!!.trimEnd('/') + "/pages/settings.html"
        SettingWebActivity.startWebPage(app, url, "Settings", null, false)
        var started: android.content.Intent? = null
        runUntil { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(SettingWebActivity::class.java.name, started!!.component?.className)

        val page = Robolectric.buildActivity(SettingWebActivity::class.java, started).setup().get()
        runUntil { page.supportFragmentManager.fragments.any { it is WebFragment } }
        val web = page.supportFragmentManager.fragments.filterIsInstance<WebFragment>().single()
        runUntil { web.getWebView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val loaded = shadowOf(web.getWebView()!!).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith(url))
    }
}
