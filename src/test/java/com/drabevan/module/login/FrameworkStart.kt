package com.drabevan.module.login

import android.app.Application
import android.os.Bundle
import android.os.Looper
import cloud.CloudServer
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$account`
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.core.config.AppConfiguration
import com.drabevan.external.core.config.LifecycleConfiguration
import com.drabevan.external.core.config.RepositoryConfiguration
import org.robolectric.Shadows.shadowOf

/**
 * The framework start as the app makes it (the manifest's configurations, LumiCoreManager.init against the
 * cloud stand-in), with the account provider's route group that the login jobs look up.
 */
object FrameworkStart {
    fun start(app: Application): CloudServer {
        val server = CloudServer.start()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply {
            putString(RepositoryConfiguration::class.java.name, "ConfigRepository")
            putString(AppConfiguration::class.java.name, "ConfigApp")
            putString(LifecycleConfiguration::class.java.name, "ConfigLifecycle")
            putString(com.drabevan.module.account.config.LifecycleConfiguration::class.java.name, "ConfigLifecycle")
        }
        LumiCoreManager.getInstance().init(app, false, LumiCoreManager.LumiCoreSDKConfig.builder()
            .baseUrl(server.baseUrl()).appId("app-login").appKey("key-login").build())
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$account`())
        return server
    }

    /** Runs the main looper until the condition holds (or 10 s pass), as the app's main thread would. */
    fun runUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
