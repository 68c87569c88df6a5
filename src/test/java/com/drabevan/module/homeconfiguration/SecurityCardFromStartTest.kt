package com.drabevan.module.homeconfiguration

import android.view.View
import android.widget.TextView
import cloud.CloudServer
import cloud.DashboardHandlers
import cloud.SpaceHandlers
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.createPanel
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownCards
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import com.drabevan.module.homeconfiguration.ui.fragment.HomePageFragment
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The home page's security card from the app's start, through the app's security service
 * (/security/ISecurity): an offline card's tip names the offline devices; arming a mode with an
 * abnormal device shows it, going back leaves the mode disarmed and arming anyway arms it; a tap on
 * the card opens nothing (the app has no security page).
 */
@RunWith(RobolectricTestRunner::class)
class SecurityCardFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var home: String

    @Before
    fun logInWithAHome() {
        val user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
        createPanel("Living room", home,
            PanelBoardEntity(type = Group.SECURITY_GUARD_PANEL.typeName, name = "Security", uiStyle = UIStyle(cardStyle = "security_guard_panel")))
    }

    @After
    fun close() = DashboardFromMain.close()

    private fun mode(name: String) = DashboardHandlers.securityOf(server, home).map { it.asJsonObject }.first { it["name"].asString == name }

    /** The cloud's view of a mode's device that is offline or abnormal. */
    private fun JsonObject.withAbnormalDevice(deviceName: String, room: String) = apply {
        addProperty("hasAbnormal", true)
        add("abnormalDevice", JsonArray().apply { add(JsonObject().apply { addProperty("deviceName", deviceName); addProperty("positionName", room) }) })
    }

    private fun View.securityModes() = all().filter { it.id == R.id.iv_security }.map { it.parent as View }

    private lateinit var page: HomePageFragment

    /** The security card, once it shows the home's modes (home, away, night, disarm). */
    private fun openCard(): View {
        page = DashboardFromMain.open()
        val cards = page.shownCards("Living room")
        var card: View? = null
        runUntil { card = (0 until cards.childCount).map { cards.getChildAt(it) }.firstOrNull { it.securityModes().size == 4 }; card != null }
        return card!!
    }

    /** The shared confirmation dialog the card's screen shows. */
    private fun dialog(): View {
        var dialog: SecondaryConfirmationDialog? = null
        runUntil { dialog = page.requireActivity().supportFragmentManager.fragments.filterIsInstance<SecondaryConfirmationDialog>().firstOrNull { it.isResumed }; dialog != null }
        return dialog!!.requireView()
    }

    private fun closed(dialog: View) = runUntil { !dialog.isAttachedToWindow }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun armed() = DashboardHandlers.securityOf(server, home).map { it.asJsonObject }.filter { it["enable"].asInt == 1 }.map { it["name"].asString }

    @Test
    fun anOfflineCardsTipNamesItsOfflineDevices() {
        mode("basic").withAbnormalDevice("Door sensor", "Hall").addProperty("isOffLine", 1)
        val card = openCard()

        card.securityModes()[1].performClick()
        val tip = dialog()
        assertEquals(string(R.string.security_text_subtitle_off_line), tip.text(R.id.tv_title))
        assertEquals("Door sensor (Hall)", tip.text(R.id.tvContent))
        tip.findViewById<View>(R.id.tv_confirm).performClick()
        closed(tip)
    }

    @Test
    fun armingAModeWithAnAbnormalDeviceShowsItAndArmsOnlyWhenIgnored() {
        mode("away").withAbnormalDevice("Window sensor", "Bedroom")
        val card = openCard()
        val description = card.findViewById<TextView>(R.id.fifth_text)

        // Away is refused for its device: going back leaves it disarmed with the card's description.
        card.securityModes()[1].performClick()
        var warning = dialog()
        assertEquals(string(R.string.abnormal_device), warning.text(R.id.tv_title))
        assertEquals("Window sensor (Bedroom)", warning.text(R.id.tvContent))
        warning.findViewById<View>(R.id.tv_cancel).performClick()
        closed(warning)
        assertEquals(string(R.string.security_text_desc), description.text.toString())
        assertEquals(listOf("basic"), armed())

        // Armed anyway: the cloud takes the arming that ignores the device.
        card.securityModes()[1].performClick()
        warning = dialog()
        warning.findViewById<View>(R.id.tv_confirm).performClick()
        runUntil { "away" in armed() }
        assertEquals(listOf("basic", "away"), armed())
    }

    @Test
    fun aTapOnTheCardOpensNothing() {
        val card = openCard()
        card.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
