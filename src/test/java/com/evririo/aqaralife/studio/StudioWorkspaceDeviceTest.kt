package com.evririo.aqaralife.studio

import cloud.CloudServer
import cloud.ProfileHandlers
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.studio.bean.StudioDeviceListRequest
import com.evririo.aqaralife.studio.repository.StudioWorkspaceDeviceDemoRepository
import com.evririo.aqaralife.studio.repository.StudioWorkspaceDeviceDemoRepository.ValidationResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The studio page's request chain against the builder gateway stand-in: the workspaces are listed,
 * then the devices under the asked workspace, and only those.
 */
@RunWith(RobolectricTestRunner::class)
class StudioWorkspaceDeviceTest {

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @Test
    fun devicesOfTheAskedWorkspaceAreListed() {
        AppSession.logIn(server)
        ProfileHandlers.addWorkspace(server, 7, "Lab")
        ProfileHandlers.addStudioDevice(server, "workspace", 7, "lab.lamp", "Lab lamp")
        ProfileHandlers.addStudioDevice(server, "workspace", 8, "other.plug", "Other plug")

        val result = runBlocking {
            StudioWorkspaceDeviceDemoRepository().validateRequestChain(StudioDeviceListRequest(typeId = 7, type = "workspace"))
        }

        assertTrue(result.toString(), result is ValidationResult.Success)
        val text = (result as ValidationResult.Success).responseText
        assertTrue(text, text.contains("lab.lamp"))
        assertFalse(text, text.contains("other.plug"))
    }
}
