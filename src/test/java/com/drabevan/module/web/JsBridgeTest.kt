package com.drabevan.module.web

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.drabevan.external.LumiCoreManager
import com.drabevan.module.login.FrameworkStart
import com.drabevan.module.web.js.JsBridge
import com.drabevan.module.web.js.JsCallHandlerManager
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The in-app web page's JS bridge rules (a page's call answered from the start: ShellJobsTest's Community
 * page): a call without a method is not handled.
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
    fun aCallWithoutAMethodIsNotHandled() {
        assertNull(bridge.CallNative("""{"Parameters":{}}"""))
        assertNull(bridge.CallNative(""))
    }
}
