/*
 * Tests the installed-plugin DAO directly through PluginDeviceDatabase, under a plain Application
 * so the app's own application class does not start. Three rows go in: two the test treats as
 * ready (status 1) and one as failed (status 2). The listing, the per-id lookups and a delete are
 * then checked against those rows.
 */
package com.evririo.aqaralife.plugin

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.db.PluginDeviceDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The installed list rests on the plugin_install table: only ready installs are listed, newest
 * first; a failed install stays out of the list, and uninstalling removes the row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstalledPluginRecordTest {

    /**
     * Only id, status and time vary between rows; pluginName reuses the id and every other field
     * is fixed.
     */
    private fun record(id: String, status: Int, at: Long) = InstalledPluginEntity(
        pluginId = id, pluginName = id, pluginType = "h5", version = "1.0.0", installPath = "/p/$id",
        updatedAt = at, installStatus = status, packageSize = 10, sha256 = ""
    )

    @Test
    fun readyInstallsAreListedNewestFirstAndUninstallRemovesThem() = runBlocking {
        val dao = PluginDeviceDatabase.getInstance(RuntimeEnvironment.getApplication()).installedPluginDao()
        dao.insertOrReplace(record("a.old", 1, 100))
        dao.insertOrReplace(record("b.new", 1, 200))
        dao.insertOrReplace(record("c.failed", 2, 300))

        // first() takes the flow's current list. b.new (200) comes before a.old (100), so the list
        // is newest first. c.failed (300) is the newest row, yet it is missing, so the status
        // filter applies before the ordering.
        assertEquals(listOf("b.new", "a.old"), dao.getAll().first().map { it.pluginId })
        // The failed row is not returned by the per-id observer either.
        assertNull(dao.observeByPluginId("c.failed").first())

        dao.deleteByPluginId("b.new")
        assertEquals(listOf("a.old"), dao.getAll().first().map { it.pluginId })
        // The one-shot lookup agrees with the flow that the deleted row is gone.
        assertNull(dao.getByPluginId("b.new"))
    }
}
