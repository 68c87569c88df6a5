package com.evririo.aqaralife.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import cloud.CloudServer
import cloud.ProfileHandlers
import com.drabevan.module.web.ui.WebActivity
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.tab.ProfileFragment
import com.evririo.aqaralife.profile.ui.ProfileContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import me.yokeyword.fragmentation.SupportActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Profile pages as the Profile tab opens them (ProfileContainerActivity with its page extra): About
 * shows the app's version; on the account page an empty nickname is refused with the page's prompt and
 * nothing is sent to the cloud; the tab's help row opens the help page on the web page, and its sync-info
 * row the sync-info page.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilePagesTest {

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private fun open(page: String): ProfileContainerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfileContainerActivity::class.java)
            .putExtra(ProfileContainerActivity.EXTRA_PAGE, page)
        val activity = Robolectric.buildActivity(ProfileContainerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The next activity started (ARouter starts them after its interceptors, off the caller's turn). */
    private fun nextStarted(next: () -> Intent?): Intent {
        var started: Intent? = null
        AppSession.runUntil { started = next(); started != null }
        return started!!
    }

    @Test
    fun aboutShowsTheVersion() {
        val activity = open(ProfileContainerActivity.PAGE_ABOUT)
        val version = activity.findViewById<TextView>(R.id.profileAboutVersion).text.toString()
        assertEquals(activity.getString(R.string.profile_about_version, "1.0.0"), version)
    }

    @Test
    fun accountPageRefusesAnEmptyNickname() {
        val user = AppSession.logIn(server)
        val activity = open(ProfileContainerActivity.PAGE_ACCOUNT)

        fun typeNickname(text: String) {
            activity.findViewById<android.view.View>(R.id.rowNickname).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val popup = ShadowDialog.getLatestDialog()
            popup.findViewById<EditText>(R.id.et_dialog_input).setText(text)
            popup.findViewById<TextView>(R.id.tv_dialog_input_confirm).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        typeNickname("   ")
        assertEquals(activity.getString(R.string.edit_name_prompt), ShadowToast.getTextOfLatestToast())

        assertTrue(!ProfileHandlers.userOf(server, user).has("nickName"))
    }

    @Test
    fun theTabsHelpRowOpensTheHelpPage() {
        val tab = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        val frame = FrameLayout(tab).apply { id = View.generateViewId() }
        tab.setContentView(frame)
        tab.loadRootFragment(frame.id, ProfileFragment())
        shadowOf(Looper.getMainLooper()).idle()
        tab.findViewById<View>(R.id.profile_row_help_center).performClick()
        val help = nextStarted { shadowOf(tab).nextStartedActivity }
        assertEquals(WebActivity::class.java.name, help.component?.className)
        assertTrue(help.getStringExtra("url")!!.contains("device-sync-instruction"))
        assertEquals(tab.getString(R.string.profile_row_help_center_title), help.getStringExtra("title"))
    }

    @Test
    fun theTabsSyncInfoRowOpensItsPage() {
        val tab = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        val frame = FrameLayout(tab).apply { id = View.generateViewId() }
        tab.setContentView(frame)
        tab.loadRootFragment(frame.id, ProfileFragment())
        shadowOf(Looper.getMainLooper()).idle()
        tab.findViewById<View>(R.id.profile_row_sync_info).performClick()
        val started = nextStarted { shadowOf(tab).nextStartedActivity }
        assertEquals(ProfileContainerActivity.PAGE_SYNC_INFO, started.getStringExtra(ProfileContainerActivity.EXTRA_PAGE))
        val page = Robolectric.buildActivity(ProfileContainerActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<View>(R.id.profile_sync_cta).performClick()
        assertEquals(page.getString(R.string.coming_soon_title), ShadowToast.getTextOfLatestToast())
    }
}
