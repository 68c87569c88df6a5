package com.evririo.aqaralife

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.util.Log
import com.alibaba.android.arouter.core.LogisticsCenter
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.init.IInitialization
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.chart.bean.config.DefaultChartConfig
import com.drabevan.module.homeconfiguration.LMHomeManager
import com.evririo.aqara.application.base.AppBuildConfig
import com.evririo.aqara.application.base.AppContext
import com.evririo.aqaralife.home.AppHomeRouter
import com.evririo.aqaralife.home.AppPanelPermissionStrategy
import com.evririo.aqaralife.init.ApplicationDelegate
import com.evririo.aqaralife.plugin.ui.PluginSwitchSessionController
import com.evririo.aqaralife.reactnative.LumiReactNativeBridgeService
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

/**
 * The Application the manifest names. It registers the route tables, starts the shared framework
 * (LumiCoreManager → AppDelegate → the configurations listed as manifest meta-data) with the cloud
 * base URL from the `cloud_base_url` setting (the system property `app.cloud.url` overrides it), sets the
 * older sibling's build settings, and runs ApplicationDelegate's hooks.
 */
class App : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        ApplicationDelegate.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        AppContext.setContext(this)
        registerRoutes()
        val baseUrl = System.getProperty("app.cloud.url") ?: getString(R.string.cloud_base_url)
        val debuggable = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        val config = LumiCoreManager.LumiCoreSDKConfig.builder()
            .baseUrl(baseUrl)
            .baseH5Url(baseUrl)
            .baseImageUrl(baseUrl.removeSuffix("/"))
            .baseDocsUrl(baseUrl)
            .build()
        setBuildConfig(debuggable, config)
        LumiCoreManager.getInstance().init(this, debuggable, config)
        RetrofitUrlManager.getInstance().putDomain(LIFE_OPEN_API, baseUrl)
        runInitializations()
        LumiReactNativeBridgeService.init(this)
        LumiChartManager.instance.initSDK(this, DefaultChartConfig())
        // The plugin-switch entry follows the activities from here: a plugin page opened for a device gets it.
        PluginSwitchSessionController.init(this)
        // The home page leaves to the app's own pages through its router, with the app's panel permissions.
        LMHomeManager.getInstance().setHomeRouter(AppHomeRouter())
        LMHomeManager.getInstance().setPanelPermissionStrategy(AppPanelPermissionStrategy)
        ApplicationDelegate.onCreate()
    }

    override fun onTerminate() {
        ApplicationDelegate.onTerminate()
        LumiReactNativeBridgeService.release()
        LumiCoreManager.getInstance().release(this)
        super.onTerminate()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ApplicationDelegate.onConfigurationChanged(newConfig)
    }

    /**
     * The older sibling's build settings, read by its helpers (web debugging, region, HTTP headers, the studio
     * page's address): the build's debuggable flag, the package's version name, the framework's default country,
     * the app identity handed to the framework, and the H5 base address from the `h5_base_url` setting (the system
     * property `app.h5.url` overrides it).
     */
    private fun setBuildConfig(debuggable: Boolean, config: LumiCoreManager.LumiCoreSDKConfig) {
        AppBuildConfig.isDebug = debuggable
        AppBuildConfig.versionName = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        AppBuildConfig.defaultCountryCode = com.drabevan.external.BuildConfig.DEFAULT_COUNTRY_CODE
        AppBuildConfig.AppId = config.appId.orEmpty()
        AppBuildConfig.AppKey = config.appKey.orEmpty()
        AppBuildConfig.BASE_H5_URL_V2 = System.getProperty("app.h5.url") ?: getString(R.string.h5_base_url)
    }

    /**
     * ARouter finds its tables by scanning the APK's dex files, which a JVM does not have; the tables
     * are registered by name before ARouter.init (which AppConfiguration runs). A table whose classes
     * are not in the build is skipped.
     */
    private fun registerRoutes() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        val tables = ROUTE_GROUPS.map { "$ROUTES.ARouter\$\$Root\$\$$it" } +
            PROVIDER_TABLES.map { "$ROUTES.ARouter\$\$Providers\$\$$it" } +
            "$ROUTES.ARouter\$\$Interceptors\$\$router"
        for (table in tables) {
            try {
                Class.forName(table)
                register.invoke(null, table)
            } catch (e: ClassNotFoundException) {
                Log.w("App", "route table not in the build: $table")
            }
        }
    }

    /**
     * The modules' start hooks (IInitialization, "initialized by core"), run once the framework is up. A module
     * not in the build is skipped.
     */
    private fun runInitializations() {
        for (name in INITIALIZATIONS) {
            val initialization = try {
                Class.forName(name).getDeclaredConstructor().newInstance() as IInitialization
            } catch (e: ClassNotFoundException) {
                Log.w("App", "module not in the build: $name")
                continue
            }
            initialization.init(null)
        }
    }

    companion object {
        const val LIFE_OPEN_API = "life_open_api"
        private const val ROUTES = "com.alibaba.android.arouter.routes"
        private val ROUTE_GROUPS = listOf(
            "arouterapi", "account", "app", "card_service", "device", "homepage", "lm_camera", "lm_car", "lm_device_function",
            "lm_face", "lm_module_web", "lm_msg_chart", "lm_path", "lm_rn", "location", "login",
            "module_core", "ota", "plugin", "position", "pre", "privacy", "profile", "reactnative",
            "region", "router", "security", "share", "share_helper", "space", "update", "wallpaper", "web"
        )
        private val INITIALIZATIONS = listOf(
            "com.drabevan.module.camera.push.CameraSDKAutoInitialization",
            "com.drabevan.sdk.device.function.LumiDeviceFunctionSDKAutoInitialization"
        )
        private val PROVIDER_TABLES = listOf("arouterapi", "app", "position", "Arn", "Moduleweb", "devicefunction", "router", "lmcamera", "homeconfiguration")
    }
}
