package com.evririo.aqaralife

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import cloud.CloudServer
import cloud.SpaceHandlers
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.main.MainActivity
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import com.evririo.aqaralife.state.Response
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Main tabs' tests: a signed-in user's main screen with a tab tapped, and the screens the app starts from there. */
object MainTabs {
    /** Logs a new user in with a home of [homeName] as the current one (what log-in and the home choice leave); returns (user, home). */
    fun logInWithHome(server: CloudServer, homeName: String): Pair<String, String> {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, homeName)
        chooseHome(home)
        return user to home
    }

    /** Makes the logged-in user's [home] the current one, as the home choice after log-in does. */
    fun chooseHome(home: String) {
        val manager = SpaceManagerProvider.getManager()
        runBlocking { manager.switchCurrentSpace((manager.querySpaces(null, true) as Response.Success).data.first { it.spaceId == home }) }
    }

    /** Opens Main as the app does after log-in and taps the tab [tabId]. */
    fun open(tabId: Int): MainActivity {
        AppSession.routerOnThisApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(tabId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** The next activity the app starts (ARouter starts some off the caller's turn). */
    fun nextStarted(): Intent {
        var started: Intent? = null
        runUntil { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started != null }
        return started ?: throw AssertionError("no activity started")
    }

    /** Follows the next started activity, which must be [cls], and opens it. */
    fun <T : Activity> follow(cls: Class<T>, intent: Intent = nextStarted()): T {
        assertEquals(cls.name, intent.component?.className)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }
}
