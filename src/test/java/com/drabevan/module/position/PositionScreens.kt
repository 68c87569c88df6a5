package com.drabevan.module.position

import com.drabevan.module.position.ui.PositionActivity
import com.evririo.aqaralife.AppSession.runUntil
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the activity the /position/IPosition provider asked for, as the system would. */
fun openedScreen(): PositionActivity {
    // The router runs its interceptors off the main thread, then starts the activity on it.
    val app = shadowOf(RuntimeEnvironment.getApplication())
    runUntil { app.peekNextStartedActivity() != null }
    val intent = app.nextStartedActivity
    assertEquals(PositionActivity::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(PositionActivity::class.java, intent).setup().get()
}

/** The screen of type F that the position activity shows, once it is there. */
inline fun <reified F> PositionActivity.screen(): F {
    runUntil { supportFragmentManager.fragments.any { it is F } }
    return supportFragmentManager.fragments.filterIsInstance<F>().first()
}
