package com.drabevan.module.camera

import android.app.Application
import android.os.Bundle
import cloud.BaseHandlers
import cloud.CloudServer
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.core.config.AppConfiguration
import com.drabevan.external.core.config.LifecycleConfiguration
import com.drabevan.external.core.config.RepositoryConfiguration
import com.drabevan.external.manager.session.ILumiUserInfo
import org.robolectric.Shadows.shadowOf

/**
 * The framework start as the app makes it (the manifest's configurations, LumiCoreManager.init against the cloud
 * stand-in) for a signed-in user, for the camera tests that run without the app's own start.
 */
fun startCameraFramework(app: Application): CloudServer {
    val server = CloudServer.start()
    BaseHandlers.registerApp(server, "app-9", "key-9")
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply {
        putString(RepositoryConfiguration::class.java.name, "ConfigRepository")
        putString(AppConfiguration::class.java.name, "ConfigApp")
        putString(LifecycleConfiguration::class.java.name, "ConfigLifecycle")
    }
    LumiCoreManager.getInstance().init(app, false, LumiCoreManager.LumiCoreSDKConfig.builder()
        .baseUrl(server.baseUrl()).appId("app-9").appKey("key-9").userInfo(CameraTestUser).build())
    return server
}

private object CameraTestUser : ILumiUserInfo {
    override fun getUserId() = "u-9"
    override fun getUserToken() = "tok-9"
    override fun getCountry() = "US"
    override fun getLanguage() = "en"
    override fun getArea() = "USA"
    override fun getSupportDeviceArea() = "USA"
}
