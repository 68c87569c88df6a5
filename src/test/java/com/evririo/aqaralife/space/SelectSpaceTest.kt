package com.evririo.aqaralife.space

import android.app.Application
import android.os.Bundle
import android.os.Looper
import cloud.BaseHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.core.config.AppConfiguration
import com.drabevan.external.core.config.LifecycleConfiguration
import com.drabevan.external.core.config.RepositoryConfiguration
import com.drabevan.external.manager.session.ILumiUserInfo
import com.evririo.aqara.application.base.AppContext
import com.evririo.aqaralife.space.model.SelectSpaceConfirmState
import com.evririo.aqaralife.space.model.SelectSpaceViewModel
import com.evririo.aqaralife.space.repository.DefaultSpaceStore
import com.evririo.aqaralife.space.repository.SharedPrefsSpaceLocalDataSource
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Choosing a home after log-in: the choose-a-home model lists the homes the cloud holds for the user,
 * confirming one makes it the current space, and it is kept for the next start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectSpaceTest {
    private lateinit var server: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = CloudServer.start()
        BaseHandlers.registerApp(server, "app-6", "key-6")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply {
            putString(RepositoryConfiguration::class.java.name, "ConfigRepository")
            putString(AppConfiguration::class.java.name, "ConfigApp")
            putString(LifecycleConfiguration::class.java.name, "ConfigLifecycle")
        }
        LumiCoreManager.getInstance().init(app, false, LumiCoreManager.LumiCoreSDKConfig.builder()
            .baseUrl(server.baseUrl()).appId("app-6").appKey("key-6").userInfo(User).build())
        // What the app's start does before any screen: the older sibling's context holder.
        AppContext.setContext(app)
    }

    @After
    fun stop() = LumiCoreManager.getInstance().release(app)

    @Test
    fun confirmedHomeBecomesCurrentAndIsKept() {
        SpaceHandlers.addHome(server, User.userId, "Flat")
        val house = SpaceHandlers.addHome(server, User.userId, "House")
        val model = SelectSpaceViewModel().apply { shouldRestorePreviousSelection = false }

        model.loadSpaces()
        runUntil { model.uiState.value?.isLoading == false }
        val spaces = model.uiState.value!!.spaces
        assertEquals(listOf("Flat", "House"), spaces.map { it.name })

        model.selectSpace(spaces.first { it.spaceId == house })
        model.confirmSelection()
        runUntil { model.confirmState.value is SelectSpaceConfirmState.Success }

        assertEquals(house, SpaceManagerProvider.getManager().currentSpace?.spaceId)
        assertEquals("House", DefaultSpaceStore(SharedPrefsSpaceLocalDataSource()).currentSpace?.name)
    }

    private fun runUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private object User : ILumiUserInfo {
        override fun getUserId() = "u-6"
        override fun getUserToken() = "tok-6"
        override fun getCountry() = "US"
        override fun getLanguage() = "en"
        override fun getArea() = "USA"
        override fun getSupportDeviceArea() = "USA"
    }
}
