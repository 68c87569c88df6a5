/*
 * Both tests reach the RN debug page the same way: log in against the class's server, build Main,
 * tap the Profile tab and the RN debug row, take the intent that was started and build the page
 * from it. The first test works the loading-back switch and the clear-cache cell and checks
 * ArnBridge's singleton flag against the cell's selected state. The second types a host into the
 * IP popup and reads it back from PackagerConnectionSettings. The main looper is idled after each
 * tap so that posted work, such as a dialog appearing, has run before anything is read.
 */
package com.evririo.aqaralife.reactnative

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.drabevan.arn.ArnBridge
import com.drabevan.commonui.cell.CommonCell
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.MainActivity
import com.facebook.react.packagerconnection.PackagerConnectionSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import cloud.CloudServer

/**
 * The RN debug page from Main's Profile tab (its React Native debug row): a packager address typed
 * into its IP popup becomes React Native's debug server host (the default Metro port added when none
 * is typed) and is shown on the page.
 */
@RunWith(RobolectricTestRunner::class)
class ReactNativeDebugPageTest {
    /**
     * The server is started once for the class and is shared by both tests.
     */
    companion object {
        private lateinit var server: CloudServer

        @BeforeClass
        @JvmStatic
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @Test
    fun loadingBackTurnedOnAndConfirmedIsOnAndClearingTheCacheTurnsItOff() {
        val page = openPage()
        val loadingBack = page.findViewById<CommonCell>(R.id.enable_loading_back_switch)!!
        // A tap on the cell's switch.
        fun tap(cell: CommonCell) {
            // Simulates a tap on the switch at the cell's right side rather than on the cell as a
            // whole.
            cell.performRightClick(CommonCell.RIGHT_TYPE_SWITCH)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Turns the switch off first if it starts on, so the rest of the test always begins from
        // off.
        if (loadingBack.ivCellRightSelected) tap(loadingBack)
        assertFalse(ArnBridge.getInstance().supportLoadingBack)

        tap(loadingBack)
        // Turning the switch on opens a confirm dialog; the flag and the cell are checked only
        // after its confirm button is tapped.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ArnBridge.getInstance().supportLoadingBack)
        assertTrue(loadingBack.ivCellRightSelected)

        // Clearing the cache turns loading-back off again, on both the bridge and the cell.
        page.findViewById<View>(R.id.clear_cache_cell).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ArnBridge.getInstance().supportLoadingBack)
        assertFalse(loadingBack.ivCellRightSelected)
    }

    /** The page as Main's Profile tab opens it. */
    private fun openPage(): ReactNativeDebugActivity {
        val app = RuntimeEnvironment.getApplication() as Application
        AppSession.logIn(server)
        AppSession.routerOnThisApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_profile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.profile_row_rn_debug).performClick()
        // peekNextStartedActivity leaves the intent queued, so the following nextStartedActivity
        // call still returns it.
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ReactNativeDebugActivity::class.java.name, intent.component!!.className)
        // Started activities are not launched on their own here, so the page is built and set up
        // from the captured intent.
        val page = Robolectric.buildActivity(ReactNativeDebugActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun typedPackagerAddressBecomesTheDebugServerHost() {
        val app = RuntimeEnvironment.getApplication() as Application
        AppSession.logIn(server)
        AppSession.routerOnThisApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_profile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.profile_row_rn_debug).performClick()
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ReactNativeDebugActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(ReactNativeDebugActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val ipCell = page.findViewById<CommonCell>(R.id.id_ip_address_cell)!!
        ipCell.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = ShadowDialog.getLatestDialog()
        // Only a host is typed, with no port, so the page has to add one.
        popup.findViewById<EditText>(R.id.etInput)!!.setText("192.168.50.7")
        popup.findViewById<TextView>(R.id.tvConfirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("192.168.50.7:8081", PackagerConnectionSettings(app).debugServerHost)
        // The cell's left text must show the host with the port added; on failure the message
        // shows what it actually reads.
        assertTrue(ipCell.tvCellLeft.text.toString(), ipCell.tvCellLeft.text.contains("192.168.50.7:8081"))
    }
}
