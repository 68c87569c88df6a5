package com.drabevan.module.web

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.drabevan.external.LumiCoreManager
import com.drabevan.module.login.FrameworkStart
import com.drabevan.module.web.js.JsBridge
import com.drabevan.module.web.js.JsCallHandlerManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The in-app web page's JS bridge: a page's CallNative reaches the handler for its method, which calls the
 * cloud and answers the page through H5Invoke on the page's web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsBridgeTest {
    private lateinit var web: LMWebView
    private lateinit var bridge: JsBridge

    @Before
    fun start() {
        FrameworkStart.start(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        web = LMWebView(activity)
        // As the web page joins them: the default handlers, a context on the page's controller, the bridge.
        val manager = JsCallHandlerManager().apply { registerDefaultHandlers() }
        bridge = JsBridge().apply {
            setJsCallSupport(manager.dispatcher, manager.createContext(activity, web.controller, web.webView))
        }
    }

    @After
    fun stop() = LumiCoreManager.getInstance().release(RuntimeEnvironment.getApplication())

    @Test
    fun aPageCallIsAnsweredWithTheCloudReply() {
        val call = """{"MethodName":"queryTransfer","Parameters":{"queryUrl":"/user/check/isreg","queryType":"POST",
            "onSuccess":"onRegistered","queryParams":{"account":"nobody@example.com"}}}"""

        assertEquals("handled", bridge.CallNative(call))
        val page = shadowOf(web.webView)
        FrameworkStart.runUntil { page.lastEvaluatedJavascript != null }
        val script = page.lastEvaluatedJavascript
        assertTrue(script, script.startsWith("H5Invoke(\"onRegistered\""))
        assertTrue(script, script.contains("isreg") && script.contains("0"))
    }

    @Test
    fun aCallWithoutAMethodIsNotHandled() {
        assertNull(bridge.CallNative("""{"Parameters":{}}"""))
        assertNull(bridge.CallNative(""))
    }
}
