/*
 * Drives the terms flow end to end: a cloud server started once for the class backs the log-in,
 * the test taps from Main's Profile tab into the terms page, follows the document's started intent
 * into the web page and finds its WebView by walking the view tree. It then builds the revoke page
 * from the intent the terms page started and advances the main looper past the button's delay. It
 * seeds the stored consent as true, confirms the dialog, and checks that the consent was
 * withdrawn, the page is finishing and login was started.
 */
package com.evririo.aqaralife.profile

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.drabevan.module.login.ui.activity.LoginWrapperActivity
import com.drabevan.module.web.ui.WebActivity
import com.evririo.aqara.application.utils.SPUtils
import com.evririo.aqaralife.AppSession.runUntil
import cloud.CloudServer
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import com.evririo.aqaralife.R
import com.evririo.aqaralife.profile.ui.ProfileContainerActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * The terms page from the Profile tab of Main (after log-in): a row opens its document, which the web
 * page loads; the revoke page opened from it keeps its button off until the countdown has run, then
 * withdraws the stored consent and returns to login.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTermsTest {

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    /**
     * Depth-first search that returns the view itself if it is a WebView, otherwise the first
     * non-null match among the children in index order; a leaf view or a group with no WebView
     * inside gives null.
     */
    private fun firstWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun termsOpenTheirDocumentAndRevokingReturnsToLogin() {
        // The application's shadow records activities started through the application context;
        // each nextStartedActivity call removes the intent it returns.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        AppSession.logIn(server)
        MainTabs.open(R.id.tab_profile).findViewById<View>(R.id.profile_row_terms).performClick()
        val terms = MainTabs.follow(ProfileContainerActivity::class.java)
        terms.findViewById<View>(R.id.row_terms_of_usage).performClick()
        var document: Intent? = null
        // Keeps polling until a start is recorded, so the intent kept is the first one after the
        // row's tap.
        runUntil { document = app.nextStartedActivity; document != null }
        val address = "https://cdn.vendor.example/cdn/app/mainland/static/docs/Life-Terms-of-Service-Agreement-en.html"
        // The web page loads the document (the app's own document host is on its address list).
        val page = MainTabs.follow(WebActivity::class.java, document!!)
        var web: WebView? = null
        // The page may attach its WebView or start loading later, so the loop waits until both a
        // WebView and a loaded URL exist.
        runUntil { web = firstWebView(page.window.decorView); web?.let { shadowOf(it).lastLoadedUrl } != null }
        // startsWith lets the loaded URL carry a query or fragment after the document's address;
        // the message shows the actual URL on failure.
        assertTrue(shadowOf(web!!).lastLoadedUrl, shadowOf(web!!).lastLoadedUrl.startsWith(address))

        terms.findViewById<View>(R.id.card_revoke_container).performClick()
        // This start goes through the terms activity itself, so it is read from that activity's
        // shadow, not the application's.
        val revokeIntent = shadowOf(terms).nextStartedActivity
        assertEquals(ProfileContainerActivity.PAGE_TERMS_PRIVACY_REVOKE, revokeIntent.getStringExtra(ProfileContainerActivity.EXTRA_PAGE))
        val revoke = Robolectric.buildActivity(ProfileContainerActivity::class.java, revokeIntent).setup().get()
        val button = revoke.findViewById<TextView>(R.id.button_revoke_authorization)
        assertFalse(button.isEnabled)
        // Runs every main-looper task due within six seconds of simulated time, which includes the
        // countdown that enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(button.isEnabled)

        SPUtils.put(revoke, "agree_terms_privacy", true, "share_data")
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The read's default is true, so a missing key would also read true; only a written false
        // passes.
        assertEquals(false, SPUtils.get(revoke, "agree_terms_privacy", true, "share_data"))
        assertTrue(revoke.isFinishing)
        var login: Intent? = null
        // Login is started through the application context.
        runUntil { login = app.nextStartedActivity; login != null }
        assertEquals(LoginWrapperActivity::class.java.name, login?.component?.className)
    }
}
