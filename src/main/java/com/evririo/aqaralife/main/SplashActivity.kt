/*
 * Decides where the app goes at launch: a guide shown once, then either the login flow or
 * MainActivity. The system splash screen stays up while launchGateResolved is false. Only the
 * guide branch sets it to true; the login and main branches finish this activity instead.
 * accountService is filled by ARouter in onCreate before super.onCreate runs, so later routing can
 * read it.
 */
package com.evririo.aqaralife.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.account.IAccount
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.ActivitySplashBinding
import com.evririo.aqaralife.main.launch.AppEntrySessionHelper
import com.evririo.aqaralife.main.launch.LaunchAccessGate
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding

    @Autowired(name = "/account/IAccount")
    var accountService: IAccount? = null
    /**
     * Written from a lifecycleScope coroutine and read by the splash screen's keep-on-screen
     * callback.
     */
    @Volatile
    private var launchGateResolved = false

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen polls this condition, so it keeps covering the UI until the guide is
        // shown or the activity finishes.
        installSplashScreen().setKeepOnScreenCondition {
            !launchGateResolved
        }
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Takes the first child of the content frame as the splash layout root; if there is none,
        // no binding, click handler or routing is set up.
        val contentView = (findViewById<View>(android.R.id.content) as? ViewGroup)
            ?.getChildAt(0)
            ?: return
        binding = ActivitySplashBinding.bind(contentView)
        showSplashState()
        binding.tvGuideAction.clickWithFilter {
            lifecycleScope.launch {
                handleGuideAction()
            }
        }
        lifecycleScope.launch {
            // A completed guide routes at once; otherwise the splash is released and routing waits
            // for a tap on tvGuideAction.
            if (LaunchGuidePrefs.isGuideCompleted(this@SplashActivity)) {
                continueLaunchRouting()
            } else {
                launchGateResolved = true
                showGuideState()
            }
        }
    }

    private suspend fun continueLaunchRouting() {
        val loggedIn = accountService?.isLogin() == true
        // Example: logged in but gate not ready clears the session and then opens login; logged
        // out marks the gate logged out and then opens login.
        if (!loggedIn || !LaunchAccessGate.isReady()) {
            if (accountService?.isLogin() == true) {
                AppEntrySessionHelper.clearSessionForFreshLogin()
            } else {
                LaunchAccessGate.markLoggedOut()
            }
            toLogin()
            return
        }
        // LaunchAccessGate 已就绪：先恢复当前 space，再进入 Main。
        SpaceManagerProvider.getManager().restoreCurrentSpace()
        toMain()
    }

    suspend fun handleGuideAction() {
        // The guide is recorded as done first, so later launches take the direct routing branch in
        // initData.
        LaunchGuidePrefs.markGuideCompleted(this)
        showSplashState()
        continueLaunchRouting()
    }

    private fun showSplashState() {
        binding.layoutSplashContent.isVisible = true
        binding.layoutGuideContent.isVisible = false
    }

    private fun showGuideState() {
        binding.layoutSplashContent.isVisible = false
        binding.layoutGuideContent.isVisible = true
    }

    private fun toMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun toLogin() {
        // These flags clear the existing task, so back navigation from login cannot return to this
        // screen.
        ARouter.getInstance().build("/api/goLogin")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
        finish()
    }
}
