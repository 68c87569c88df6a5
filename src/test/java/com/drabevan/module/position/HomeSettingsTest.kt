package com.drabevan.module.position

import androidx.lifecycle.LiveData
import cloud.CloudServer
import cloud.SpaceHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.IWallpaper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.viewmodel.LabelsViewModel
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
 * A home's settings as the module's models drive them against the cloud (nothing in the app opens the
 * room settings or the wallpaper page; inviting a member and their device permissions run from the
 * app's start in HomesFromStartTest): a room's type label is set, and the home's wallpaper is set
 * through the /wallpaper/IWallpaper provider.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSettingsTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    /** Keeps a LiveData active, as the screen observing it does. */
    private fun <T> LiveData<T>.watched(): LiveData<T> = apply { observeForever { } }

    private fun <T> await(flow: Flowable<ApiResponseWithJava<T>>): ApiResponseWithJava<T> {
        val subscriber = flow.filter { !it.isLoading }.take(1).test()
        runUntil { subscriber.valueCount() > 0 || subscriber.errorCount() > 0 }
        return subscriber.values().first()
    }

    @Test
    fun aRoomTypeLabelIsSet() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "Flat")
        val room = SpaceHandlers.addRoom(server, user, home, "Den")
        val labels = LabelsViewModel()
        val names = labels.mergeRoomLabels.watched()

        labels.queryRoomLabel(room)
        runUntil { labels.roomLabel.value?.isSuccess == true }
        val study = labels.roomLabel.value!!.data.first { it.defName == "Study" }.apply { choice = true }
        labels.setLabel(study, "101.1", room)
        runUntil { labels.setLabelResult.value?.isSuccess == true }
        labels.queryRoomLabel(room)
        runUntil { names.value == "Study" }

        assertEquals("Study", names.value)
    }

    @Test
    fun theHomesWallpaperIsSet() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "Flat")
        val wallpaper = ARouter.getInstance().build("/wallpaper/IWallpaper").navigation() as IWallpaper
        val list = await(wallpaper.queryWallpaperList())
        assertTrue(list.data, list.isSuccess)
        val forest = com.google.gson.JsonParser.parseString(list.data).asJsonArray
            .map { it.asJsonObject["picUrl"].asString }.first { it.endsWith("forest.png") }

        assertTrue(await(wallpaper.setWallpaper(forest, home)).isSuccess)
        assertEquals(forest, await(wallpaper.queryPositionBackground(home)).data)
    }
}
