package com.evririo.aqaralife.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cloud.CloudServer
import com.drabevan.module.web.ui.WebActivity
import com.drabevan.external.utils.TIME
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.MainActivity
import com.evririo.aqaralife.profile.ui.ProfileContainerActivity
import com.evririo.aqaralife.share.forum.ui.ForumShareDemoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Profile pages from the app's start (log-in, Main, the Profile tab tapped): About shows the app's
 * version; the help row opens the help page on the web page, and the sync-info row its page; the forum
 * row's page asks for a title and, its signing secret being blanked, reports the post as failed.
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

    /** Taps the Profile tab's row [row] of a signed-in user's Main. */
    private fun tapRow(row: Int): MainActivity {
        AppSession.logIn(server)
        val main = MainTabs.open(R.id.tab_profile)
        main.findViewById<View>(row).performClick()
        return main
    }

    @Test
    fun aboutShowsTheVersion() {
        tapRow(R.id.profile_row_about)
        val about = MainTabs.follow(ProfileContainerActivity::class.java)
        val version = about.findViewById<TextView>(R.id.profileAboutVersion).text.toString()
        assertEquals(about.getString(R.string.profile_about_version, "1.0.0"), version)
    }

    @Test
    fun theHelpRowOpensTheHelpPage() {
        val main = tapRow(R.id.profile_row_help_center)
        val help = MainTabs.nextStarted()
        assertEquals(WebActivity::class.java.name, help.component?.className)
        assertTrue(help.getStringExtra("url")!!.contains("device-sync-instruction"))
        assertEquals(main.getString(R.string.profile_row_help_center_title), help.getStringExtra("title"))
    }

    @Test
    fun theSyncInfoRowOpensItsPage() {
        tapRow(R.id.profile_row_sync_info)
        val page = MainTabs.follow(ProfileContainerActivity::class.java)
        assertEquals(ProfileContainerActivity.PAGE_SYNC_INFO, page.intent.getStringExtra(ProfileContainerActivity.EXTRA_PAGE))
        page.findViewById<View>(R.id.profile_sync_cta).performClick()
        assertEquals(page.getString(R.string.coming_soon_title), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theForumRowsPageAsksForATitleAndCannotSignThePostWithItsBlankedSecret() {
        tapRow(R.id.profile_share_forum)
        val page = MainTabs.follow(ForumShareDemoActivity::class.java)
        val share = page.findViewById<View>(R.id.buttonShare)
        page.findViewById<EditText>(R.id.editTitle).setText(" ")
        share.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(page.getString(R.string.forum_share_demo_error_empty_title), ShadowToast.getTextOfLatestToast())

        // the forum's signing secret is blanked in the code: the post is refused before any request
        Thread.sleep(TIME) // the button takes no second tap within its filter's window
        page.findViewById<EditText>(R.id.editTitle).setText("Hello")
        share.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.forum_share_demo_error_create_failed) }
        assertEquals(page.getString(R.string.forum_share_demo_error_create_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(share.isEnabled)
    }
}
