/*
 * Reads the current language, picks the other one and taps its row on the language page reached
 * from the Profile tab. The page must store the choice, start MainActivity and finish. That start
 * intent is then built into a new MainActivity, which must show the Profile tab. Because the
 * target is chosen from the current option, the test works whichever language the run starts in.
 */
package com.evririo.aqaralife.profile

import android.content.Intent
import android.view.View
import cloud.CloudServer
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.MainActivity
import com.evririo.aqaralife.main.tab.ProfileFragment
import com.evririo.aqaralife.profile.model.ProfileLanguageManager
import com.evririo.aqaralife.profile.model.ProfileLanguageOption
import com.evririo.aqaralife.profile.ui.ProfileContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The language page from the Profile tab of Main (after log-in): choosing the other language applies it and reopens the app on the Profile tab. */
@RunWith(RobolectricTestRunner::class)
class ProfileLanguageTest {

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @Test
    fun anotherLanguageIsAppliedAndTheAppReopensOnTheProfileTab() {
        val app = RuntimeEnvironment.getApplication()
        val before = ProfileLanguageManager.getCurrentOption(app)
        // Any option other than ENGLISH switches to English; only ENGLISH switches to Simplified
        // Chinese.
        val (row, chosen) = if (before == ProfileLanguageOption.ENGLISH) R.id.row_language_chinese to ProfileLanguageOption.SIMPLIFIED_CHINESE
            else R.id.row_language_english to ProfileLanguageOption.ENGLISH
        AppSession.logIn(server)
        MainTabs.open(R.id.tab_profile).findViewById<View>(R.id.profile_row_language).performClick()
        val page = MainTabs.follow(ProfileContainerActivity::class.java)
        page.findViewById<View>(row).performClick()

        var main: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is kept in main for the
        // checks below.
        runUntil { main = shadowOf(page).nextStartedActivity; main != null }
        // The stored option is checked as soon as the restart intent exists.
        assertEquals(chosen, ProfileLanguageManager.getCurrentOption(app))
        assertEquals(MainActivity::class.java.name, main!!.component?.className)
        assertTrue(page.isFinishing)
        // Building a fresh MainActivity from that intent shows whether the intent itself leads
        // back to the Profile tab.
        val shell = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        runUntil { shell.supportFragmentManager.fragments.any { it is ProfileFragment && it.isVisible } }
        // single() also fails if more than one ProfileFragment is attached.
        assertTrue(shell.supportFragmentManager.fragments.single { it is ProfileFragment }.isVisible)
    }
}
