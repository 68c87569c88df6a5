package com.drabevan.module.position

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.HomeHandlers
import cloud.LoginHandlers
import cloud.SpaceHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.api.position.ISupportPosition
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.indexpicker.IndexPickerView
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.tapPopupRow
import com.drabevan.module.position.model.entity.result.AddressInfo
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.privacy.HomePrivacyDevicePermissionGuideDialog
import com.drabevan.module.position.ui.PositionActivity
import com.drabevan.module.position.ui.fragment.home.CreateNewHomeFragment
import com.drabevan.module.position.ui.fragment.home.HomeManagerFragment
import com.drabevan.module.position.ui.adpater.MembersAdapter
import com.drabevan.module.position.ui.adpater.PrivacyDevicePermissionAdapter
import com.drabevan.module.position.ui.dialog.InviteMemberDialog
import com.drabevan.module.position.ui.dialog.MemberPermissionDialog
import com.drabevan.module.position.viewmodel.PositionViewModel
import com.drabevan.module.position.viewmodel.RoomManagerViewModel
import com.drabevan.module.position.ui.adpater.LabelsAdapter
import com.drabevan.module.position.ui.adpater.WallpaperAdapter
import com.drabevan.module.position.ui.fragment.room.LabelsFragment
import com.drabevan.module.position.ui.fragment.room.RoomSettingFragment
import com.drabevan.module.position.ui.fragment.wallpaper.WallpaperSettingFragment
import com.drabevan.module.position.viewmodel.WallpaperSettingViewModel
import com.drabevan.module.position.ui.fragment.address.AddressListFragment
import com.drabevan.module.position.ui.fragment.home.HomeSettingFragment
import com.drabevan.module.position.ui.fragment.room.CreateNewRoomFragment
import com.drabevan.module.position.ui.fragment.room.RoomManagerFragment
import com.drabevan.module.position.ui.fragment.share.InviteMemberFragment
import com.drabevan.module.position.ui.fragment.share.MemberAgreedFragment
import com.drabevan.module.position.ui.fragment.share.MemberManagerFragment
import com.drabevan.module.position.ui.fragment.share.MemberWaitingAgreeFragment
import com.evririo.aqara.location.repository.LocationHelper
import com.drabevan.common.service.share.IAppShare
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.position.model.entity.ShareEvent
import com.evririo.aqara.share.ShareDialog
import com.evririo.aqara.share.ShareType
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.MainActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL

/**
 * Homes as a user manages them from the home page's home menu (the app's start: log-in, Main, the home
 * page): a new home is named and saved in family management (an empty name is refused with the code's
 * message), the current home renamed and deleted in its settings, its address chosen there (which gives
 * it its time zone, its list's side index jumping to a letter), a member invited there with the use of the home's camera and the invitation withdrawn (an
 * account of a kind the region does not take refused; an account the cloud does not know sent the invitation by e-mail), a member who has not
 * answered reminded by SMS, a member who accepted removed, a room added in room management, the rooms reordered there (Finish saves the order), the homes reordered in family management, a home's
 * devices counted on its settings' Devices row (its rooms on Room management), which opens their list (Main's device list, of that home); a room's
 * settings opened from its row in room management: its type label chosen, the room renamed and deleted,
 * its wallpaper chosen.
 */
@RunWith(RobolectricTestRunner::class)
class HomesFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @Before
    fun router() = AppSession.routerOnThisApplication()

    @After
    fun close() = DashboardFromMain.close()

    private inline fun <reified F : Fragment> PositionActivity.shown(): F {
        runUntil { supportFragmentManager.fragments.any { it is F && it.isResumed } }
        return supportFragmentManager.fragments.last { it is F && it.isResumed } as F
    }

    /**
     * The home page from Main with the current home; its home name's menu, then the row [entry] of that
     * menu (family management, home settings, room management).
     */
    private fun fromTheHomePagesMenu(entry: Int, home: String): PositionActivity {
        val page = DashboardFromMain.open()
        // Main has the homes module load the user's homes; the home page's menu offers the current one's pages.
        val positions = ARouter.getInstance().build("/position/PositionSupportService").navigation() as ISupportPosition
        runUntil { positions.getCurrentHome()?.homeId == home }
        var name: View? = null
        runUntil { name = page.view?.all()?.lastOrNull { it.id == R.id.tv_home_name && it.hasOnClickListeners() }; name != null }
        name!!.performClick()
        page.requireActivity().tapPopupRow(page.getString(entry))
        return openedScreen()
    }

    /** Types into the name dialog the cell opened and confirms it. */
    private fun enterName(name: String) {
        var dialog: ClearableEditDialog? = null
        runUntil { dialog = ShadowDialog.getLatestDialog() as? ClearableEditDialog; dialog?.isShowing == true }
        dialog!!.editText.setText(name)
        dialog!!.findViewById<View>(R.id.right_button).performClick()
    }

    @Test
    fun aHomeIsCreatedInFamilyManagementAndAnEmptyNameIsRefused() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val screen = fromTheHomePagesMenu(R.string.home_manage_family_manage, cabin)
        screen.shown<HomeManagerFragment>().requireView().findViewById<View>(R.id.iv_add_new_home).performClick()
        val create = screen.shown<CreateNewHomeFragment>().requireView()

        create.findViewById<View>(R.id.cc_home_name).performClick()
        enterName("  ")
        assertEquals(screen.getString(R.string.device_dialog_limit_character), ShadowToast.getTextOfLatestToast())
        enterName("Lake house")
        create.findViewById<View>(R.id.tv_save).performClick()

        val list = screen.shown<HomeManagerFragment>()
        runUntil { list.getAdapter().data.any { it.mainInfo == "Lake house" } }
        assertEquals(listOf("Cabin", "Lake house"), list.getAdapter().data.map { it.mainInfo })
    }

    @Test
    fun theHomeIsRenamedAndDeletedInItsSettings() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        SpaceHandlers.addHome(server, user, "Flat")
        val screen = fromTheHomePagesMenu(R.string.home_manage_home_setting, cabin)

        val settings = screen.shown<HomeSettingFragment>().requireView()
        settings.findViewById<View>(R.id.cc_home_name).performClick()
        enterName("Beach cabin")
        runUntil { settings.findViewById<CommonCell>(R.id.cc_home_name).tvCellRight.text == "Beach cabin" }
        // The switch-home row names the home by its new name too.
        assertEquals("Beach cabin", settings.findViewById<CommonCell>(R.id.cc_switch_name).tvCellLeft.text.toString())

        settings.findViewById<View>(R.id.tv_del).performClick()
        var dialog: SecondaryConfirmationDialog? = null
        runUntil { dialog = screen.supportFragmentManager.findFragmentByTag("delete_home") as? SecondaryConfirmationDialog; dialog?.view != null }
        dialog!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        runUntil { cloudHomes(user) == listOf("Flat") }
        assertEquals(listOf("Flat"), cloudHomes(user))
    }

    @Test
    fun theHomesAddressIsChosenInItsSettingsAndGivesItsTimeZone() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val screen = fromTheHomePagesMenu(R.string.home_manage_home_setting, cabin)
        val settings = screen.shown<HomeSettingFragment>().requireView()

        settings.findViewById<View>(R.id.cc_address).performClick()
        // Country, province, city: each level a page of its own.
        listOf("Japan", "Tokyo", "Shinjuku").forEachIndexed { level, place ->
            runUntil { screen.supportFragmentManager.fragments.count { it is AddressListFragment && it.isResumed } == level + 1 }
            tapAddress(screen.shown(), place)
        }
        runUntil { cloudHome(user, cabin).get("locationId")?.asString == "loc.jp.13.shinjuku" }
        assertEquals("GMT+09:00", cloudHome(user, cabin).get("timeZone").asString)
        runUntil { settings.findViewById<CommonCell>(R.id.cc_time_zone).tvCellRight.text.contains("+09") }
        assertTrue(settings.findViewById<CommonCell>(R.id.cc_address).tvCellRight.text.contains("Shinjuku"))
    }

    /** An address in a half-hour zone: the home made current keeps the half hour of its time zone. */
    @Test
    fun aHalfHourTimeZoneKeepsItsMinutesInTheCurrentHome() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val screen = fromTheHomePagesMenu(R.string.home_manage_home_setting, cabin)
        screen.shown<HomeSettingFragment>().requireView().findViewById<View>(R.id.cc_address).performClick()
        listOf("India", "Maharashtra", "Mumbai").forEachIndexed { level, place ->
            runUntil { screen.supportFragmentManager.fragments.count { it is AddressListFragment && it.isResumed } == level + 1 }
            tapAddress(screen.shown(), place)
        }
        val positions = ARouter.getInstance().build("/position/PositionSupportService").navigation() as ISupportPosition
        runUntil { positions.getCurrentHome()?.locationId == "loc.in.mh.mumbai" }
        assertEquals("+5:30", positions.getCurrentHomeTimeZone())
    }

    @Test
    fun theAddressListJumpsToTheLetterTouchedInItsSideIndex() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val screen = fromTheHomePagesMenu(R.string.home_manage_home_setting, cabin)
        screen.shown<HomeSettingFragment>().requireView().findViewById<View>(R.id.cc_address).performClick()
        val countries = screen.shown<AddressListFragment>()
        val rows = countries.getAdapter().data
        // The index lists the countries' initials once they are in.
        val bar = countries.requireView().findViewById<IndexPickerView>(R.id.side_index_bar)
        val letters = listOf("F", "G", "I", "J", "M", "S", "U")
        runUntil { countries.addressViewModel.indexChar.value == letters && rows.any { (it as AddressInfo).isTitle } && bar.height > 0 }
        val japan = rows.indexOfFirst { (it as AddressInfo).isTitle && it.title == "J" }
        val list = countries.mRecyclerView.layoutManager as LinearLayoutManager
        assertEquals(0, list.findFirstVisibleItemPosition())

        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width / 2f, bar.height * (letters.indexOf("J") + 0.5f) / letters.size, 0))
        runUntil { list.findFirstVisibleItemPosition() == japan }
        assertEquals(japan, list.findFirstVisibleItemPosition())
    }

    @Test
    fun aRoomIsAddedInRoomManagementAndListed() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        SpaceHandlers.addRoom(server, user, cabin, "Kitchen")
        val screen = fromTheHomePagesMenu(R.string.home_manage_room_manage, cabin)
        var rooms = screen.shown<RoomManagerFragment>()
        runUntil { rooms.getAdapter().data.size == 1 }

        rooms.requireView().findViewById<View>(R.id.iv_add).performClick()
        val create = screen.shown<CreateNewRoomFragment>().requireView()
        create.findViewById<View>(R.id.cc_room_name).performClick()
        enterName("Attic")
        create.findViewById<View>(R.id.tv_save).performClick()

        rooms = screen.shown<RoomManagerFragment>()
        runUntil { rooms.getAdapter().data.size == 2 }
        assertEquals(listOf("Kitchen", "Attic"), rooms.getAdapter().data.map { (it as PositionViewBean<*>).mainInfo })
    }

    @Test
    fun theRoomsAreReorderedInRoomManagementAndFinishSavesTheOrder() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        listOf("Hall", "Loft", "Den").forEach { SpaceHandlers.addRoom(server, user, cabin, it) }
        val screen = fromTheHomePagesMenu(R.string.home_manage_room_manage, cabin)
        val page = screen.shown<RoomManagerFragment>()
        val list = page.getAdapter()
        // Dragged once the cloud's answer has replaced the rows the page first showed (see the homes' reorder).
        val model = ViewModelProvider(page)[RoomManagerViewModel::class.java]
        runUntil { model.homeRoomsForUI.value?.isSuccess == true && list.data.size == 3 }

        page.requireView().findViewById<View>(R.id.iv_sort).performClick()
        dragSecondRowAboveFirst(list) // Loft above Hall
        runUntil { model.isModified.value == true }
        val finish = page.requireView().findViewById<View>(R.id.public_toolbar_right)
        finish.performClick()

        runUntil { rooms(user, cabin) == listOf("Loft", "Hall", "Den") }
        assertEquals(listOf("Loft", "Hall", "Den"), rooms(user, cabin))
        // Sorting is left once the cloud took the order.
        runUntil { finish.visibility == View.GONE }
        assertEquals(View.GONE, finish.visibility)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.iv_sort).visibility)
    }

    @Test
    fun aRoomTappedWhileSortingLeavesSortingOnTheRoomListWithTheSavedOrder() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        listOf("Hall", "Loft").forEach { SpaceHandlers.addRoom(server, user, cabin, it) }
        val screen = fromTheHomePagesMenu(R.string.home_manage_room_manage, cabin)
        val page = screen.shown<RoomManagerFragment>()
        val list = page.getAdapter()
        val model = ViewModelProvider(page)[RoomManagerViewModel::class.java]
        runUntil { model.homeRoomsForUI.value?.isSuccess == true && list.data.size == 2 }

        page.requireView().findViewById<View>(R.id.iv_sort).performClick()
        dragSecondRowAboveFirst(list) // Loft above Hall
        runUntil { model.isModified.value == true }
        // A row tapped while sorting asks whether to leave sorting without saving: Exit.
        tapRow(list.recyclerView, 0)
        var exit: View? = null
        runUntil { exit = ShadowDialog.getLatestDialog()?.findViewById(R.id.tv_dialog_right); exit?.isShown == true }
        exit!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Still on the room list, out of sorting, in the order the cloud keeps.
        assertEquals(false, screen.isFinishing)
        assertEquals(page, screen.shown<RoomManagerFragment>())
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.iv_sort).visibility)
        assertEquals(listOf("Hall", "Loft"), list.data.map { (it as PositionViewBean<*>).mainInfo })
        assertEquals(listOf("Hall", "Loft"), rooms(user, cabin))
    }

    @Test
    fun aMemberIsInvitedFromTheHomesSettingsWithTheUseOfACameraAndTheInvitationWithdrawn() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val camera = DeviceHandlers.addDevice(server, user, SpaceHandlers.addRoom(server, user, cabin, "Hall"), "Door camera", "Camera")
        LoginHandlers.addAccount(server, "guest@example.com")
        val (screen, invite) = invitePage(cabin)
        // The home's camera, whose use its owner gives a member device by device, ticked.
        val devices = invite.requireView().findViewById<RecyclerView>(R.id.position_recycler_view)
        val rows = devices.adapter as PrivacyDevicePermissionAdapter
        runUntil { rows.data.any { it.deviceId == camera } }
        val index = rows.data.indexOfFirst { it.deviceId == camera } + rows.headerLayoutCount
        devices.scrollToPosition(index)
        var row: View? = null
        runUntil { row = devices.findViewHolderForAdapterPosition(index)?.itemView?.findViewById(R.id.cell_device); row != null }
        row!!.performClick()
        // The account field heads the page's list (of the devices a member may be given).
        invite.edAccount!!.setText("guest@example.com")
        invite.tvToolbarRight!!.performClick()
        // Asked whether the member may use the ticked devices: yes.
        var authorize: SecondaryConfirmationDialog? = null
        runUntil { authorize = invite.parentFragmentManager.fragments.filterIsInstance<SecondaryConfirmationDialog>().firstOrNull { it.view != null }; authorize != null }
        authorize!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()

        // The member's page: the invitation waits for the guest's answer.
        val member = screen.shown<MemberManagerFragment>()
        var waiting: View? = null
        runUntil { waiting = member.childFragmentManager.fragments.filterIsInstance<MemberWaitingAgreeFragment>().firstOrNull()?.view; waiting != null }
        runUntil { shares().any { it.get("positionId").asString == cabin } && grants(camera).isNotEmpty() }
        assertEquals(shares().filter { it.get("positionId").asString == cabin }.map { it.get("shareId").asString }, grants(camera))
        waiting!!.findViewById<View>(R.id.tvAction).performClick()
        var confirm: View? = null
        runUntil { confirm = ShadowDialog.getLatestDialog()?.findViewById(R.id.tv_dialog_right); confirm?.isShown == true }
        confirm!!.performClick()
        runUntil { shares().none { it.get("positionId").asString == cabin } }
        assertTrue(shares().none { it.get("positionId").asString == cabin })
    }

    /** The help on a member's use of devices open as the phone is turned: the screen made again shows it, and Got it closes it. */
    @Test
    fun theDevicePermissionGuideOutlivesARecreatedScreen() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        HomePrivacyDevicePermissionGuideDialog {}.show(screen.get().supportFragmentManager, "PrivacyDevicePermissionGuideDialog")
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = screen.get().supportFragmentManager
        fragments.findFragmentByTag("PrivacyDevicePermissionGuideDialog")!!.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Fragment>(), fragments.fragments)
        screen.pause().stop().destroy()
    }

    @Test
    fun aMemberWhoAcceptedIsRemovedFromTheHomesSettings() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val member = memberPage(cabin, acceptedGuest(user, cabin))
        var agreed: View? = null
        runUntil { agreed = member.childFragmentManager.fragments.filterIsInstance<MemberAgreedFragment>().firstOrNull()?.view; agreed != null }
        agreed!!.findViewById<View>(R.id.tvActionAccept).performClick()
        var confirm: View? = null
        runUntil { confirm = ShadowDialog.getLatestDialog()?.findViewById(R.id.tv_dialog_right); confirm?.isShown == true }
        confirm!!.performClick()

        runUntil { shares().none { it.get("positionId").asString == cabin } }
        assertTrue(shares().none { it.get("positionId").asString == cabin })
    }

    @Test
    fun aMemberWhoAcceptedIsGivenARemarkNameOnTheirPage() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val guest = acceptedGuest(user, cabin)
        val member = memberPage(cabin, guest)
        var agreed: View? = null
        runUntil { agreed = member.childFragmentManager.fragments.filterIsInstance<MemberAgreedFragment>().firstOrNull()?.view; agreed != null }
        agreed!!.findViewById<View>(R.id.ivEdit).performClick()
        enterName("Grandma")

        // The cloud keeps it; the page shows it and the home's members, asked again, read it.
        val remark = agreed!!.findViewById<TextView>(R.id.tvRemark)
        val members = member.parentFragmentManager.fragments.filterIsInstance<HomeSettingFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.members_rv).adapter as MembersAdapter
        runUntil { members.data.any { it.shareId == guest && it.remark == "Grandma" } && remark.text.toString() == "Grandma" }
        assertEquals("Grandma", shares().first { it.get("shareId").asString == guest }.get("remark").asString)
        assertEquals("Grandma", remark.text.toString())
        assertEquals("Grandma", members.data.first { it.shareId == guest }.remark)
    }

    @Test
    fun anInviteeAccountOfAKindTheRegionDoesNotTakeIsRefusedAndAnAccountItTakesInvited() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        LoginHandlers.addAccount(server, "ines.varga@example.com")
        val (screen, invite) = invitePage(cabin)
        val region = LocationHelper.getCurrentCountry()
        // A region whose log-in takes e-mail addresses only.
        LocationHelper.applyCountry(LocationHelper.getAllCountries().first { it.countryCode == "DEU" })
        try {
            val sent = { server.seen.count { it.endsWith("/position/share/invite") } }
            val before = sent()
            invite.edAccount!!.setText("ines.varga-at-example")
            invite.tvToolbarRight!!.performClick()
            assertEquals(screen.getString(R.string.christ_wrong_email_format), ShadowToast.getTextOfLatestToast())
            assertEquals(before, sent())

            invite.edAccount!!.setText("ines.varga@example.com")
            Thread.sleep(600) // the send button's click filter
            invite.tvToolbarRight!!.performClick()
            runUntil { shares().any { it.get("positionId").asString == cabin } }
            assertEquals(listOf("ines.varga@example.com"), shares().filter { it.get("positionId").asString == cabin }.map { it.get("account").asString })
        } finally {
            LocationHelper.applyCountry(region)
        }
    }

    @Test
    fun anInviteeTheCloudDoesNotKnowIsSentTheInvitationByEmail() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val (_, invite) = invitePage(cabin)
        invite.edAccount!!.setText("newcomer@example.com")
        invite.tvToolbarRight!!.performClick()
        // The cloud knows no such account: the page offers to send the invitee a message.
        var send: View? = null
        runUntil { send = ShadowDialog.getLatestDialog()?.findViewById(R.id.tv_dialog_right); send?.isShown == true }
        send!!.performClick()

        val mail = shareTo(invite, ShareType.EMAIL)
        assertEquals("mailto:newcomer@example.com", mail.dataString)
        // The text names the inviter and the invitation's page, which the cloud serves.
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = text.substringAfter(": ")
        assertTrue(text, text.contains(" invites you to join a home: ") && link.contains("/familyInvite?isReg=0&username="))
        assertTrue(URL(link).readText().contains("invites you to join a home"))
        assertTrue(shares().none { it.get("positionId").asString == cabin })
    }

    @Test
    fun theInvitersNameWithASpaceReachesTheInvitationPageAsWritten() {
        val user = AppSession.logIn(server)
        AppSession.account.setNickName("Ines Varga")
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val (_, invite) = invitePage(cabin)
        invite.edAccount!!.setText("newcomer@example.com")
        invite.tvToolbarRight!!.performClick()
        var send: View? = null
        runUntil { send = ShadowDialog.getLatestDialog()?.findViewById(R.id.tv_dialog_right); send?.isShown == true }
        send!!.performClick()

        // The name in the link is encoded, so the link is whole and its page reads the name back as written.
        val link = shareTo(invite, ShareType.EMAIL).getStringExtra(Intent.EXTRA_TEXT)!!.substringAfter(": ")
        assertTrue(link, link.contains("username=Ines%20Varga&"))
        assertTrue(URL(link).readText().contains("Ines Varga invites you to join a home"))
    }

    @Test
    fun aMemberWhoHasNotAnsweredIsRemindedBySms() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        (shares() as MutableList<JsonObject>).add(JsonObject().apply {
            addProperty("shareId", "share.waiting"); addProperty("positionId", cabin); addProperty("hostId", user)
            addProperty("account", "13812345678"); addProperty("state", 2)
            addProperty("permission", 3); addProperty("remark", "Nora"); addProperty("createTime", System.currentTimeMillis())
        })
        val member = memberPage(cabin, "share.waiting")
        var waiting: MemberWaitingAgreeFragment? = null
        runUntil { waiting = member.childFragmentManager.fragments.filterIsInstance<MemberWaitingAgreeFragment>().firstOrNull { it.view != null }; waiting != null }
        waiting!!.requireView().findViewById<View>(R.id.tvRemind).performClick()

        val sms = shareTo(waiting!!, ShareType.SMS)
        assertEquals("smsto:13812345678", sms.dataString)
        assertTrue(sms.getStringExtra("sms_body")!!.contains("/familyInvite?isReg=1&username="))
    }

    @Test
    fun theHomesAreReorderedInFamilyManagement() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        SpaceHandlers.addHome(server, user, "Flat")
        val screen = fromTheHomePagesMenu(R.string.home_manage_family_manage, cabin)
        val list = screen.shown<HomeManagerFragment>()
        val homes = list.getAdapter()
        // A user drags once the list has settled: the page first shows the homes it keeps, then those of the cloud's
        // answer, which replace the rows and count as unmodified, so a drag made before that answer is undone.
        val model = ViewModelProvider(list)[PositionViewModel::class.java]
        runUntil { model.mPositionLiveData.value?.isSuccess == true }
        assertEquals(listOf("Cabin", "Flat"), homes.data.map { it.mainInfo })

        list.requireView().findViewById<View>(R.id.iv_sort).performClick()
        dragSecondRowAboveFirst(homes) // Flat above Cabin
        // The page compares the new order with the loaded one before its save sends it.
        runUntil { model.isModified.value == true }
        list.requireView().findViewById<View>(R.id.tv_confirm).performClick()

        runUntil { HomeHandlers.children(server, user, "").map { it.get("name").asString } == listOf("Flat", "Cabin") }
        assertEquals(listOf("Flat", "Cabin"), HomeHandlers.children(server, user, "").map { it.get("name").asString })
        // Sorting is left once the cloud took the order, with the list in it.
        runUntil { list.requireView().findViewById<View>(R.id.tv_confirm).visibility == View.GONE }
        assertEquals(listOf("Flat", "Cabin"), homes.data.map { it.mainInfo })
    }

    @Test
    fun aHomesDevicesRowCountsItsDevicesAndOpensTheirList() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val flat = SpaceHandlers.addHome(server, user, "Flat")
        val hall = SpaceHandlers.addRoom(server, user, flat, "Hall")
        SpaceHandlers.addRoom(server, user, flat, "Den")
        listOf("Lamp" to "Light", "Plug" to "Outlet", "Sensor" to "MotionSensor").forEach { (name, type) -> DeviceHandlers.addDevice(server, user, hall, name, type) }
        // Flat's settings from its row in family management, Cabin being the current home.
        val screen = fromTheHomePagesMenu(R.string.home_manage_family_manage, cabin)
        val homes = screen.shown<HomeManagerFragment>().getAdapter()
        runUntil { homes.data.any { it.mainInfo == "Flat" } }
        tapRow(homes.recyclerView, homes.data.indexOfFirst { it.mainInfo == "Flat" })
        val devices = screen.shown<HomeSettingFragment>().requireView().findViewById<CommonCell>(R.id.cc_device_manager)
        runUntil { devices.tvCellRight.text == "3" }
        assertEquals("3", devices.tvCellRight.text)
        assertEquals("2 rooms", devices.rootView.findViewById<CommonCell>(R.id.cc_room_manager).tvCellRight.text)

        devices.performClick()
        // Main's device list, of Flat.
        val rows = DashboardFromMain.next(MainActivity::class.java).findViewById<RecyclerView>(R.id.home_recycler)
        val names = { (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.device_name)?.text?.toString() } }
        runUntil { names().size == 3 }
        assertEquals(listOf("Lamp", "Plug", "Sensor"), names())
    }

    @Test
    fun aRoomsTypeIsChosenInItsSettings() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val den = SpaceHandlers.addRoom(server, user, cabin, "Den")
        val (screen, settings) = roomSettings(cabin)

        settings.requireView().findViewById<View>(R.id.cc_room_type).performClick()
        val labels = screen.shown<LabelsFragment>().requireView().findViewById<RecyclerView>(R.id.rv_items)
        val rows = labels.adapter as LabelsAdapter
        runUntil { rows.data.any { it.defName == "Study" } }
        tapRow(labels, rows.data.indexOfFirst { it.defName == "Study" })

        runUntil { tags("$den/101.1").isNotEmpty() }
        assertEquals(listOf(rows.data.first { it.defName == "Study" }.tagId), tags("$den/101.1"))
        runUntil { settings.requireView().findViewById<CommonCell>(R.id.cc_room_type).tvCellRight.text == "Study" }
        assertEquals("Study", settings.requireView().findViewById<CommonCell>(R.id.cc_room_type).tvCellRight.text)
    }

    @Test
    fun aRoomIsRenamedAndDeletedInItsSettings() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        SpaceHandlers.addRoom(server, user, cabin, "Den")
        SpaceHandlers.addRoom(server, user, cabin, "Hall")
        val (screen, settings) = roomSettings(cabin)

        settings.requireView().findViewById<View>(R.id.cc_home_name).performClick()
        enterName("Library")
        runUntil { rooms(user, cabin) == listOf("Library", "Hall") }
        assertEquals(listOf("Library", "Hall"), rooms(user, cabin))

        settings.requireView().findViewById<View>(R.id.tv_delete).performClick()
        runUntil { rooms(user, cabin) == listOf("Hall") }
        // Back in room management, whose list is reloaded without it.
        val list = screen.shown<RoomManagerFragment>().getAdapter()
        runUntil { list.data.map { (it as PositionViewBean<*>).mainInfo } == listOf("Hall") }
        assertEquals(listOf("Hall"), list.data.map { (it as PositionViewBean<*>).mainInfo })
    }

    @Test
    fun aRoomsWallpaperIsChosenInItsSettings() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val den = SpaceHandlers.addRoom(server, user, cabin, "Den")
        val (screen, settings) = roomSettings(cabin)

        settings.requireView().findViewById<View>(R.id.cc_home_wallpaper).performClick()
        val page = screen.shown<WallpaperSettingFragment>()
        val grid = page.requireView().findViewById<RecyclerView>(R.id.rv_items)
        val wallpapers = grid.adapter as WallpaperAdapter
        // The page marks the room's wallpaper (none yet: the first) once the cloud's list is in.
        val model = ViewModelProvider(page)[WallpaperSettingViewModel::class.java]
        runUntil { model.selectedWallpaperIndex.value != null }
        tapRow(grid, wallpapers.data.indexOfFirst { it.picUrl.endsWith("forest.png") })
        page.requireView().findViewById<View>(R.id.public_toolbar_right).performClick()

        val room = { HomeHandlers.children(server, user, cabin).first { it.get("spaceId").asString == den } }
        runUntil { room().get("background")?.asString.orEmpty().endsWith("forest.png") }
        assertTrue(room().get("background").asString.endsWith("forest.png"))
        screen.shown<RoomSettingFragment>()
    }

    /** The home's invite page from its settings: invite, as a member of this app (not through a chat app), as a plain user. */
    private fun invitePage(home: String): Pair<PositionActivity, InviteMemberFragment> {
        val screen = fromTheHomePagesMenu(R.string.home_manage_home_setting, home)
        screen.shown<HomeSettingFragment>().requireView().findViewById<View>(R.id.members_invite).performClick()
        shownDialog<InviteMemberDialog>(screen).requireView().findViewById<View>(R.id.iv_aqara).performClick()
        shownDialog<MemberPermissionDialog>(screen).requireView().findViewById<View>(R.id.tv_confirm).performClick()
        return screen to screen.shown()
    }

    /** The member's row of the share in the home's settings tapped: the member's page. */
    private fun memberPage(home: String, shareId: String): MemberManagerFragment {
        val screen = fromTheHomePagesMenu(R.string.home_manage_home_setting, home)
        val members = screen.shown<HomeSettingFragment>().requireView().findViewById<RecyclerView>(R.id.members_rv)
        runUntil { (members.adapter as? MembersAdapter)?.data?.any { it.shareId == shareId } == true }
        tapRow(members, (members.adapter as MembersAdapter).data.indexOfFirst { it.shareId == shareId })
        return screen.shown()
    }

    /** A guest (guest@example.com) who accepted the owner's invitation to [home] on their own phone: the share's id. */
    private fun acceptedGuest(user: String, home: String): String {
        val shareId = "share.guest.$home"
        (shares() as MutableList<JsonObject>).add(JsonObject().apply {
            addProperty("shareId", shareId); addProperty("positionId", home); addProperty("hostId", user)
            addProperty("guestId", "200001"); addProperty("account", "guest@example.com"); addProperty("state", 1)
            addProperty("permission", 3); addProperty("remark", "Guest"); addProperty("createTime", System.currentTimeMillis())
        })
        return shareId
    }

    /** The share dialog the page showed, its [type] tapped: the intent the phone was asked to start. */
    private fun shareTo(page: Fragment, type: ShareType): Intent {
        var item: View? = null
        runUntil {
            val list = (page.childFragmentManager.findFragmentByTag("ShareDialog") as? ShareDialog)?.view?.findViewById<RecyclerView>(R.id.rv_share)
            item = list?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { row -> row.tag == type } }
            item != null
        }
        item!!.performClick()
        var sent: Intent? = null
        runUntil { shadowOf(page.requireActivity()).nextStartedActivity?.let { sent = it }; sent?.action == Intent.ACTION_SENDTO }
        return sent!!
    }

    /** Room management from the home page's menu, then the first room's row: its settings. */
    private fun roomSettings(home: String): Pair<PositionActivity, RoomSettingFragment> {
        val screen = fromTheHomePagesMenu(R.string.home_manage_room_manage, home)
        val rooms = screen.shown<RoomManagerFragment>().getAdapter()
        runUntil { rooms.data.isNotEmpty() }
        tapRow(rooms.recyclerView, 0)
        return screen to screen.shown()
    }

    /** The list's second row dragged above its first (both on screen): its ItemTouchHelper callback, called as a drag calls it. */
    private fun dragSecondRowAboveFirst(list: BaseQuickAdapter<*, *>) {
        val rows = list.recyclerView
        var from: RecyclerView.ViewHolder? = null
        var to: RecyclerView.ViewHolder? = null
        runUntil { from = rows.findViewHolderForAdapterPosition(1); to = rows.findViewHolderForAdapterPosition(0); from != null && to != null }
        val drag = list.draggableModule.itemTouchHelperCallback
        drag.onSelectedChanged(from, ItemTouchHelper.ACTION_STATE_DRAG)
        assertTrue(drag.onMove(rows, from!!, to!!))
        drag.onMoved(rows, from!!, 1, to!!, 0, 0, 0)
        drag.clearView(rows, from!!)
    }

    /** Taps the row at [index] of the list, scrolled to as a user does. */
    private fun tapRow(list: RecyclerView, index: Int) {
        list.scrollToPosition(index)
        var row: View? = null
        runUntil { row = list.findViewHolderForAdapterPosition(index)?.itemView; row != null }
        row!!.performClick()
    }

    /** The names of a home's rooms the cloud holds. */
    private fun rooms(user: String, home: String) = HomeHandlers.children(server, user, home).map { it.get("name").asString }

    /** The labels the cloud holds for a room and label kind ("room/kind"). */
    private fun tags(key: String) = server.stateOf<Map<String, List<String>>>("home.tags") { mutableMapOf() }[key].orEmpty()

    private inline fun <reified D : androidx.fragment.app.DialogFragment> shownDialog(screen: PositionActivity): D {
        var found: D? = null
        runUntil {
            found = screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments + (it.parentFragment?.childFragmentManager?.fragments ?: emptyList()) }
                .filterIsInstance<D>().lastOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    /** The shares (members) the cloud lets use the device. */
    private fun grants(device: String) = server.stateOf<Map<String, List<String>>>("home.privacy") { mutableMapOf() }[device].orEmpty()

    /** The home shares (invitations) the cloud holds. */
    @Suppress("UNCHECKED_CAST")
    private fun shares() = server.stateOf<List<JsonObject>>("home.shares") { mutableListOf() }

    /** The names of the homes the cloud holds for the user. */
    @Suppress("UNCHECKED_CAST")
    private fun cloudHomes(user: String) = (server.state["space.homes"] as Map<String, List<JsonObject>>)[user].orEmpty()
        .filter { it.get("parentSpaceId").asString.isEmpty() }.map { it.get("name").asString }

    /** The cloud's record of the user's home. */
    @Suppress("UNCHECKED_CAST")
    private fun cloudHome(user: String, home: String) =
        (server.state["space.homes"] as Map<String, List<JsonObject>>)[user].orEmpty().first { it.get("spaceId").asString == home }

    /** Taps the address row of the place in the list (scrolled to, as a user does). */
    private fun tapAddress(list: AddressListFragment, place: String) {
        val rows = list.getAdapter()
        runUntil { rows.data.any { (it as AddressInfo).location?.name == place && !it.isTitle } }
        tapRow(rows.recyclerView, rows.data.indexOfFirst { (it as AddressInfo).location?.name == place && !it.isTitle })
    }

    /** The invitation's share targets open as the phone is turned: the screen made again offers them, and e-mail still goes to the invitee. */
    @Test
    fun theShareTargetsOutliveARecreatedScreen() {
        AppSession.logIn(server)
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        screen.get().supportFragmentManager.beginTransaction().add(Fragment(), "page").commitNow()
        // the invitation the invite page hands on for an invitee the cloud does not know
        val invitation = ShareEvent(userName = "Ines", receiverEmail = "newcomer@example.com", hasPhoneNum = false)
        (ARouter.getInstance().build("/share/IShare").navigation() as IAppShare)
            .showShare(screen.get().supportFragmentManager.findFragmentByTag("page")!!, screen.get(), invitation.toJson())
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val mail = shareTo(screen.get().supportFragmentManager.findFragmentByTag("page")!!, ShareType.EMAIL)
        assertEquals("mailto:newcomer@example.com", mail.dataString)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/familyInvite?isReg=0&username=Ines&"))
        screen.pause().stop().destroy()
    }
}
