package com.evririo.aqaralife.location

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.login.ui.activity.LoginWrapperActivity
import com.evririo.aqara.location.RegionListFragment
import com.evririo.aqara.location.repository.LocationHelper
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import com.evririo.aqaralife.R
import com.evririo.aqaralife.profile.ui.ProfileContainerActivity
import java.net.ServerSocket
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Region choice from the region row of Main's Profile tab (after log-in) (the profile container's region page, asked to log
 * out on a server change): the cloud's countries are listed, the current country only tells that the server is the
 * same, a country on another server asks for
 * confirmation, and once confirmed the user is logged out, the app uses that country (its addresses
 * still pointing at this machine's cloud) and the login screen opens.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the current country first, as a fresh app has it (it lives once per process)
class RegionChoiceTest {

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private fun rowsOf(list: RecyclerView): List<View> =
        (0 until list.childCount).map { list.getChildAt(it) }

    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Logs in and opens the region list from the Profile tab, once the cloud's countries are listed. */
    private fun openRegionList(): RecyclerView {
        AppSession.logIn(server)
        MainTabs.open(R.id.tab_profile).findViewById<View>(R.id.profile_row_region).performClick()
        val list = MainTabs.follow(ProfileContainerActivity::class.java).findViewById<RecyclerView>(R.id.rv_area)
        runUntil { rowsOf(list).any { "Germany" in textsOf(it) } }
        return list
    }

    @Test
    fun currentCountryIsTheSameServer() {
        val list = openRegionList()
        val current = LocationHelper.getCurrentCountry()!!
        rowsOf(list).first { current.name in textsOf(it) }.findViewById<View>(R.id.cell).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(list.context.getString(R.string.TheServerIsSame), ShadowToast.getTextOfLatestToast())
        assertNull("no server-change question", ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.tv_confirm))
        assertTrue(AppSession.account.isLogin())
    }

    @Test
    fun otherServersCountryIsConfirmedAndUsed() {
        val list = openRegionList()
        val before = LocationHelper.getCurrentCountry()
        val target = listOf("Germany" to "DEU", "United States" to "USA").first { it.second != before?.countryCode }
        val row = rowsOf(list).first { target.first in textsOf(it) }
        row.findViewById<View>(R.id.cell).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val popup = ShadowDialog.getLatestDialog()
        assertNotNull("another server's country asks first", popup)
        popup.findViewById<View>(R.id.tv_confirm).performClick()
        runUntil { LocationHelper.getCurrentCountry()?.countryCode == target.second }

        assertEquals(target.second, LocationHelper.getCurrentCountry()?.countryCode)
        val baseUrl = LumiConfigWrapper.getBaseUrl()
        assertTrue(baseUrl, baseUrl.startsWith(server.baseUrl().trimEnd('/')))
        assertEquals(baseUrl.trimEnd('/'), RetrofitUrlManager.getInstance().fetchDomain("life_open_api").toString().trimEnd('/'))
        assertFalse(AppSession.account.isLogin())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = mutableListOf<String?>()
        runUntil { generateSequence { app.nextStartedActivity }.forEach { started += it.component?.className }; LoginWrapperActivity::class.java.name in started }
        assertTrue("the login screen opens: $started", LoginWrapperActivity::class.java.name in started)
    }

    private fun fragmentsOf(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragmentsOf(it.childFragmentManager) }

    @Test
    fun regionsTheCloudDoesNotAnswerEndTheLoading() {
        AppSession.logIn(server)
        val main = MainTabs.open(R.id.tab_profile)
        val open = RetrofitUrlManager.getInstance().fetchDomain("life_open_api").toString()
        // A port nothing listens on: the region query fails as with no network.
        val closed = ServerSocket(0).use { it.localPort }
        RetrofitUrlManager.getInstance().putDomain("life_open_api", "http://127.0.0.1:$closed/")
        try {
            val toasts = ShadowToast.shownToastCount()
            main.findViewById<View>(R.id.profile_row_region).performClick()
            val page = MainTabs.follow(ProfileContainerActivity::class.java)
            var regions: RegionListFragment? = null
            runUntil { regions = fragmentsOf(page.supportFragmentManager).filterIsInstance<RegionListFragment>().firstOrNull(); regions?.mLoadingDialog != null }
            runUntil { regions!!.mLoadingDialog?.isShowing == false }
            assertFalse(regions!!.mLoadingDialog!!.isShowing)
            assertTrue("the failure is told", ShadowToast.shownToastCount() > toasts)
        } finally {
            RetrofitUrlManager.getInstance().putDomain("life_open_api", open)
        }
    }
}
