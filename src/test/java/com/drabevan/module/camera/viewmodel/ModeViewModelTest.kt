package com.drabevan.module.camera.viewmodel

import cloud.CameraHandlers
import cloud.CloudServer
import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The camera page's modes (ModeViewModel over the cloud's resource endpoints): a mode switched on is written to the
 * camera and shown at once, and the camera page opened again reads it back as on.
 */
@RunWith(RobolectricTestRunner::class)
class ModeViewModelTest {
    companion object {
        private lateinit var server: CloudServer

        @BeforeClass
        @JvmStatic
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @Test
    fun aModeSwitchedOnIsWrittenAndReadBack() {
        AppSession.logIn(server)
        val did = "lumi.cam.modes"
        val page = ModeViewModel().apply { initViewModel(did, "lumi.camera.gwpagl01") }
        var written: ApiResponseWithJava<String>? = null
        page.writeNewMode("humans_track_enable", "1") { written = it }
        AppSession.runUntil { written != null }

        assertTrue(written!!.isSuccess)
        assertEquals("1", CameraHandlers.resourcesOf(server, did)["humans_track_enable"])
        assertTrue(page.getAttrOpen("humans_track_enable"))

        val reopened = ModeViewModel().apply { initViewModel(did, "lumi.camera.gwpagl01") }
        reopened.queryAllMode()
        AppSession.runUntil { reopened.currentHumanTrackingMode.value != null }
        assertEquals(true, reopened.currentHumanTrackingMode.value)
        assertEquals(false, reopened.getAttrOpen("pets_track_enable"))
    }
}
