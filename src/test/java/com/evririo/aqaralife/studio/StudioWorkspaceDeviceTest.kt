/*
 * Logs in, seeds workspace 7 with one device and a second device under workspace 8, opens the
 * studio page from the Profile tab, types the workspace id and type, and runs the request. The
 * device under 8 is the control: if it is missing from the response, the listing was filtered by
 * the typed id.
 */
package com.evririo.aqaralife.studio

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cloud.CloudServer
import cloud.ProfileHandlers
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import com.evririo.aqaralife.R
import com.evririo.aqaralife.studio.ui.StudioWorkspaceDeviceDemoActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The studio page from Main's Profile tab (after log-in) against the builder gateway stand-in: for the typed workspace it lists
 * the workspaces, then the devices under that workspace, and only those.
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
        // Workspace 7 exists with the name "Lab"; only "lab.lamp" is placed under it.
        ProfileHandlers.addWorkspace(server, 7, "Lab")
        ProfileHandlers.addStudioDevice(server, "workspace", 7, "lab.lamp", "Lab lamp")
        ProfileHandlers.addStudioDevice(server, "workspace", 8, "other.plug", "Other plug")

        MainTabs.open(R.id.tab_profile).findViewById<View>(R.id.profile_studio_device_list).performClick()
        val page = MainTabs.follow(StudioWorkspaceDeviceDemoActivity::class.java)
        page.findViewById<EditText>(R.id.editTypeId).setText("7")
        page.findViewById<EditText>(R.id.editType).setText("workspace")
        val button = page.findViewById<TextView>(R.id.btnRunValidation)
        button.performClick()
        val response = page.findViewById<TextView>(R.id.tvResponse)
        // Waits until the button is enabled again and the response names the expected device, so
        // the text is complete before it is checked.
        runUntil { button.isEnabled && response.text.contains("lab.lamp") }

        val text = response.text.toString()
        assertTrue(text, text.contains("lab.lamp"))
        // The device of workspace 8 must not appear in the response for workspace 7.
        assertFalse(text, text.contains("other.plug"))
    }
}
