package com.drabevan.module.position

import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.position.ui.PositionActivity
import com.evririo.aqaralife.AppSession.runUntil

/**
 * Starts the activity the /position/IPosition provider asked for, as the system would (closed with the
 * test's other screens by DashboardFromMain.close).
 */
fun openedScreen(): PositionActivity = DashboardFromMain.next(PositionActivity::class.java)

/** The screen of type F that the position activity shows, once it is there. */
inline fun <reified F> PositionActivity.screen(): F {
    runUntil { supportFragmentManager.fragments.any { it is F } }
    return supportFragmentManager.fragments.filterIsInstance<F>().first()
}
