/*
 * Hooks studio setup into the app's lifecycle callbacks. When the application is created it sets
 * up the device id and registers three named web JS handler factories. After each fragment view is
 * created, in debuggable builds only, a login fragment gets a full-size overlay whose button opens
 * a web activity through ARouter. The handler names passed to that activity must match the keys
 * registered at startup, so both lists have to change together.
 */
package com.drabevan.module.studio.base

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.ILifecycleConfiguration
import com.drabevan.arms.lifecycle.delegate.AppLifecycles
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.initDeviceId
import com.drabevan.module.studio.R
import com.drabevan.module.studio.access.AccessActionHandler
import com.drabevan.module.studio.access.OpenWebviewActionHandler
import com.drabevan.module.studio.access.ThemeModeActionHandler
import com.drabevan.module.web.js.handler.HandlerRegistryHelper

class ConfigLifecycle : ILifecycleConfiguration, LifecycleObserver {

    override fun injectActivityLifecycle(context: Context, lifecycles: MutableList<Application.ActivityLifecycleCallbacks>) {
    }

    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(object : AppLifecycles {
            override fun attachBaseContext(context: Context) {
            }

            override fun onCreate(application: Application) {
                // Runs once per application creation, so the handlers are registered before any
                // studio web page can ask for them.
                initNewCore(application)
            }

            override fun onTerminate(application: Application) {
            }
        })
    }

    override fun injectFragmentLifecycle(context: Context, lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>) {
        // Called for every fragment view in the managers this callback is attached to, so the
        // filtering below decides where the button appears.
        lifecycles.add(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                // The studio entry is only offered on the login screen of debuggable builds
                if (isLoginFragment(f) && LumiConfigWrapper.getDebuggable()) {
                    addStudioEntryButton(f, v)
                }
            }
        })
    }

    private fun addStudioEntryButton(fragment: Fragment, view: View) {
        // A root that is not a ViewGroup cannot hold the overlay, so no button is added for it.
        val root = view as? ViewGroup ?: return
        // The tagged-view lookup stops a second overlay from being added if the callback runs
        // again for the same view.
        if (root.findViewWithTag<View>(STUDIO_LAUNCH_OVERLAY_TAG) != null) return

        // Inflating with attachToRoot false returns the overlay itself, so it can be tagged before
        // it is added with explicit fill-parent params.
        val overlay = LayoutInflater.from(root.context).inflate(R.layout.lm_module_core_layout_login_studio_entry, root, false)
        overlay.tag = STUDIO_LAUNCH_OVERLAY_TAG

        val button = overlay.findViewById<View>(R.id.button)
        button.tag = STUDIO_LAUNCH_BUTTON_TAG
        button.setOnClickListener {
            launchStudioWebActivity(root.context, AccessActionHandler.STUDIO_URL)
        }

        root.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }


    private fun isLoginFragment(fragment: Fragment): Boolean {
        // Only the simple class name is compared, so any class with this name in any package
        // matches, and renaming the login class hides the button.
        return fragment.javaClass.simpleName == "LoginWithViewPagerFragment"
    }

    private fun initNewCore(application: Application) {
        application.initDeviceId()
        // Each key maps to a factory lambda, and the same three strings are sent as
        // handlerClassNames when the studio page opens.
        HandlerRegistryHelper.register("access-action") { AccessActionHandler() }
        HandlerRegistryHelper.register("theme-mode-action") { ThemeModeActionHandler() }
        HandlerRegistryHelper.register("open-webview-action") { OpenWebviewActionHandler() }
    }

    private fun launchStudioWebActivity(context: Context, url: String) {
        // Theme and language are read when the button is tapped, not when the overlay is built, so
        // the page gets the current values.
        val themeMode = ThemeModeActionHandler.resolveThemeMode(context)
        val language = ThemeModeActionHandler.resolveLanguageTag(context)
        ARouter.getInstance()
            .build("/lm_module_web/webActivity")
            .withString("url", url)
            .withBoolean(
                "hideTitleBar",
                true
            )
            .withBoolean(
                "enableJsCallHandler",
                true
            )
                .withBoolean(
                        "enableAutoAppendParams",
                        true
                )
                .withCharSequenceArray(
                    "handlerClassNames",
                    arrayOf<CharSequence>(
                        "access-action",
                        "theme-mode-action",
                        "open-webview-action"
                    )
                )
            .withString(
                "themeMode",
                themeMode
            )
            .withString(
                "language",
                language
            )
            .navigation()
    }

    companion object {
        /**
         * Marks the inflated overlay so addStudioEntryButton can detect one already present.
         */
        private const val STUDIO_LAUNCH_OVERLAY_TAG = "studio_launch_web_activity_overlay"
        private const val STUDIO_LAUNCH_BUTTON_TAG = "studio_launch_web_activity_button"
    }
}
