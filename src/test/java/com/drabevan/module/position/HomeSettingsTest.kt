/*
 * Sets a home's wallpaper through the wallpaper service reached by its router path, then reads it
 * back. The cloud server starts once for the whole class. Each call's Flowable goes through await,
 * which keeps the app running until the first response that is not loading arrives.
 */
package com.drabevan.module.position

import cloud.CloudServer
import cloud.SpaceHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.IWallpaper
import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A home's wallpaper set through the /wallpaper/IWallpaper provider (nothing in the app calls the
 * provider: a room's type label, name and wallpaper run from the app's start in HomesFromStartTest).
 */
@RunWith(RobolectricTestRunner::class)
class HomeSettingsTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            // One server serves every test in the class, so its state carries over between tests.
            server = CloudSetup.start()
        }
    }

    private fun <T> await(flow: Flowable<ApiResponseWithJava<T>>): ApiResponseWithJava<T> {
        // Loading emissions are dropped and take(1) ends the stream at the first real response.
        val subscriber = flow.filter { !it.isLoading }.take(1).test()
        runUntil { subscriber.valueCount() > 0 || subscriber.errorCount() > 0 }
        // If only an error arrived, values() is empty and first() throws.
        return subscriber.values().first()
    }

    @Test
    fun theHomesWallpaperIsSet() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "Flat")
        val wallpaper = ARouter.getInstance().build("/wallpaper/IWallpaper").navigation() as IWallpaper
        val list = await(wallpaper.queryWallpaperList())
        assertTrue(list.data, list.isSuccess)
        // The list's JSON array is read for picUrl fields, and the one ending in forest.png is
        // chosen. first throws if there is none.
        val forest = com.google.gson.JsonParser.parseString(list.data).asJsonArray
            .map { it.asJsonObject["picUrl"].asString }.first { it.endsWith("forest.png") }

        assertTrue(await(wallpaper.setWallpaper(forest, home)).isSuccess)
        // The background query must return the exact URL that was set.
        assertEquals(forest, await(wallpaper.queryPositionBackground(home)).data)
    }
}
