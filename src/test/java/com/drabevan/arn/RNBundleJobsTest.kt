package com.drabevan.arn

import cloud.CloudServer
import com.drabevan.arn.load.bundle.IRNBundleUpdateListener
import com.drabevan.arn.load.bundle.RNBundleUpdateStatus
import com.drabevan.arn.load.bundle.RNLocalBundleInfo
import com.drabevan.arn.common.bean.RNBundleUpdateEntity
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The RN host's bundles as the app's start leaves them: the prefab bundles and config copied out of
 * the assets and found by device model, a newer bundle on the cloud downloaded and installed over
 * the prefab one, and a model the cloud does not serve refused.
 */
@RunWith(RobolectricTestRunner::class)
class RNBundleJobsTest {
    companion object {
        lateinit var server: CloudServer

        @BeforeClass
        @JvmStatic
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private val bundles get() = LumiReactNativeManager.getInstance().bundleManager

    private class Recorder : IRNBundleUpdateListener {
        val statuses = mutableListOf<RNBundleUpdateStatus>()
        var installed: RNLocalBundleInfo? = null
        var error: Int? = null
        override fun onUpdateStatusChanged(
            status: RNBundleUpdateStatus, currentBundleInfo: RNBundleUpdateEntity?,
            updateTotalNumber: Int, localBundleInfo: RNLocalBundleInfo?
        ) {
            statuses += status
            if (localBundleInfo != null) installed = localBundleInfo
        }

        override fun onUpdateError(errorCode: Int, message: String) {
            error = errorCode
        }
    }

    /**
     * One test: the bundle folder is resolved once per process (RNLocalBundleFilePath), and an app
     * start that finds a base bundle there warms React Native up, whose engine does not run here.
     */
    @Test
    fun prefabBundlesAreFoundByModelThenANewerCloudBundleReplacesThemAndAnUnservedOneIsRefused() {
        runUntil { bundles.findBundleByModel("lumi.switch.demo01") != null && bundles.baseBundle != null }
        val page = bundles.findBundleByModel("lumi.switch.demo01")!!
        assertEquals("aqara.demo.switch", page.bundleId)
        assertEquals("1.0.0", page.version)
        assertTrue(File(page.executableBundleFilePath).readText().contains("registerComponent"))
        assertEquals("android_base", bundles.baseBundle!!.bundleId)
        assertNull(bundles.findBundleByModel("lumi.unknown.model"))

        val update = Recorder()
        bundles.updateBusinessBundleByModel("lumi.switch.demo01", update)
        runUntil { update.installed != null || update.error != null }
        assertNull(update.error)
        assertEquals(RNBundleUpdateStatus.SILENT_FINISH, update.statuses.last())
        assertTrue(update.statuses.containsAll(listOf(RNBundleUpdateStatus.CHECKING, RNBundleUpdateStatus.DOWNLOADING, RNBundleUpdateStatus.UNPACKING)))
        assertEquals("1.1.0", update.installed!!.version)
        assertEquals("1.1.0", bundles.findBundleByModel("lumi.switch.demo01")!!.version)
        assertTrue(server.seen.contains("GET /rn/bundles/aqara.demo.switch.zip"))

        val unserved = Recorder()
        bundles.updateBusinessBundleById("aqara.no.such.bundle", unserved)
        runUntil { unserved.error != null }
        assertEquals(30001, unserved.error)
        assertEquals(listOf(RNBundleUpdateStatus.CHECKING), unserved.statuses)
    }
}
