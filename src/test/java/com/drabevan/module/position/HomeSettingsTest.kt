package com.drabevan.module.position

import androidx.lifecycle.LiveData
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import com.drabevan.api.position.IPrivacyDevicePermission
import com.drabevan.module.position.model.repository.HomeShareRepository
import com.drabevan.module.position.privacy.model.HomePrivacyDevicePermissionRemoteModel
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.IWallpaper
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.viewmodel.HomeShareViewModel
import com.drabevan.module.position.viewmodel.LabelsViewModel
import com.drabevan.module.position.viewmodel.MemberManagerViewModel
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
 * A home's settings as the module's models drive them against the cloud: a member is invited,
 * listed and removed, a room's type label is set, and the home's wallpaper is set through the
 * /wallpaper/IWallpaper provider.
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
    fun aMemberIsInvitedListedAndRemoved() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "Flat")
        val share = HomeShareViewModel()
        share.inviteShareResult.watched()
        share.queryShare.watched()

        share.inviteShare(InviteShareBody(positionId = home, account = "guest@example.com", permission = 3, remark = "Guest"))
        runUntil { share.inviteShareResult.value?.isSuccess == true }
        share.queryShare(home)
        runUntil { share.queryShare.value?.isSuccess == true }
        val member = share.queryShare.value!!.data.single()
        assertEquals("Guest", member.getName())

        val manager = MemberManagerViewModel()
        manager.removeResult.watched()
        manager.removeOrUndoInvitation(member.shareId)
        runUntil { manager.removeResult.value?.isSuccess == true }
        share.queryShare(home)
        runUntil { share.queryShare.value?.isSuccess == true && share.queryShare.value!!.data.isEmpty() }
        assertTrue(share.queryShare.value!!.data.isEmpty())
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

    @Test
    fun aMembersDevicePermissionIsGranted() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "Flat")
        val camera = DeviceHandlers.addDevice(server, user, SpaceHandlers.addRoom(server, user, home, "Hall"), "Door camera", "Camera")
        val shareId = await(HomeShareRepository().inviteShare(InviteShareBody(positionId = home, account = "guest@example.com", permission = 3))).data.shareId
        val members = HomePrivacyDevicePermissionRemoteModel()
        assertEquals(listOf(false), await(members.queryPrivacyDeviceListByShareId(shareId, 3)).data.map { it.permission })

        val privacy = ARouter.getInstance().build("/privacy/device/IPrivacyDevicePermission").navigation() as IPrivacyDevicePermission
        assertTrue(await(privacy.authPrivacyDevicePermissionToUser(camera, home, listOf(shareId))).isSuccess)

        val devices = await(members.queryPrivacyDeviceListByShareId(shareId, 3)).data
        assertEquals(listOf("Door camera" to true), devices.map { it.deviceName to it.permission })
    }
}
