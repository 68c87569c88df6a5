package com.evririo.aqaralife.plugin

import android.widget.EditText
import android.widget.TextView
import com.drabevan.commonui.cell.CommonCell
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import com.evririo.aqaralife.plugin.web.PluginWebConfig
import com.evririo.aqaralife.plugin.web.PluginWebSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper

/**
 * The plugin web debug settings page (a Profile debug row): the host typed into its input popup is
 * saved (without scheme and trailing slash) and shown on the page.
 */
@RunWith(RobolectricTestRunner::class)
class PluginWebDebugSettingTest {

    companion object {
        @JvmStatic @BeforeClass
        fun cloud() {
            CloudSetup.start()
        }
    }

    @Test
    fun typedHostIsSavedAndShown() {
        val activity = Robolectric.buildActivity(PluginWebSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val ipCell = activity.findViewById<CommonCell>(R.id.ip_address_cell)
        ipCell.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<EditText>(R.id.etInput).setText("http://devbox.local:8081/")
        popup.findViewById<TextView>(R.id.tvConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("devbox.local:8081", PluginWebConfig.hostIp)
        assertTrue(ipCell.tvCellLeft.text.toString(), ipCell.tvCellLeft.text.contains("devbox.local:8081"))
    }
}
