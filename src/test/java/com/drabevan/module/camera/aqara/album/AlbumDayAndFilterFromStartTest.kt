/*
 * Runs five end-to-end Robolectric tests on a camera's cloud clips against a server shared by the
 * class. Two tests use calendars, one on the playback tab and one on the album screen, to move the
 * list to a picked day. The others check the playback filter for an event type, for a named face,
 * and for a package pick that a cancelled filter must discard. openEventList goes from the camera
 * list to the playback tab, switches its timeline to the event list and waits for a given clip
 * count. listed, shown and row only read the UI, so runUntil can repeat them; each test adds its
 * clips to the cloud before opening any screen.
 */
package com.drabevan.module.camera.aqara.album

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import cloud.AlbumHandlers
import cloud.CameraHandlers
import cloud.CloudServer
import cloud.FaceHandlers
import cloud.SpaceHandlers
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.CameraPlaybackFragment
import com.drabevan.module.camera.PlaybackFromMain
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackListAdapter
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackListFragmentV2
import com.drabevan.module.camera.aqara.album.playback.AlbumPlaybackTimelineFragment
import com.drabevan.module.camera.ui.CalendarDialogFragment
import com.drabevan.module.camera.ui.dialog.BottomMultiFaceCheckDialog
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.permission.utils.PermissionUtils
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

/**
 * The cloud album of a camera's playback tab from the app's start (log-in, Main, the home page's monitoring card, the
 * camera's card, the playback tab), browsed by day from its calendar and filtered by event type from its filter.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumDayAndFilterFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var user: String
    private lateinit var home: String
    // A camera each test (the cloud keeps its clips for the whole class).
    private val yard = Camera("lumi.cam.album." + System.nanoTime(), "lumi.camera.gwpgl1", "Yard")

    @Before
    fun logInWithAHome() {
        // The user id is kept for addFace in the face test.
        user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
    }

    /**
     * Runs after each test, whether it passed or failed, and pairs with the log-in above.
     */
    @After
    fun close() = DashboardFromMain.close()

    /** The camera's playback tab, switched to its event list once that lists [count] clips. */
    private fun openEventList(count: Int): CameraPlaybackFragment {
        // Only the clip count is checked here; callers compare the names themselves.
        val playback = PlaybackFromMain.openPlayback(CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), yard.name))
        // The cloud album (the source the tab opens on) shows its timeline first, then takes the style switch.
        runUntil { playback.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is AlbumPlaybackTimelineFragment } }
        playback.requireView().findViewById<View>(R.id.iv_timeline_style).performClick()
        // Waits for the exact count and then asserts it, so a list that never reaches it fails
        // with the real size.
        runUntil { listed(playback).size == count }
        assertEquals(count, listed(playback).size)
        return playback
    }

    /** The clips the playback's event list shows, by name. */
    private fun listed(playback: CameraPlaybackFragment): List<String> {
        // Two levels of child fragments are searched because the list fragment is nested under a
        // child of the playback fragment. Until that fragment and its view exist, the result is an
        // empty list.
        val list = playback.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<AlbumPlaybackListFragmentV2>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_items)
        return (list?.adapter as? AlbumPlaybackListAdapter)?.data.orEmpty().mapNotNull { (it.userData as? GalleryData)?.videoName }
    }

    /** The dialog of [cls] once shown. */
    private fun <T : Dialog> shown(cls: Class<T>): T {
        var dialog: T? = null
        // Taking the last dialog that is showing means that, when a dialog of the same class is
        // opened again after a dismissal, the new one is returned and not the old one.
        runUntil { dialog = ShadowDialog.getShownDialogs().filterIsInstance(cls).lastOrNull { it.isShowing }; dialog != null }
        // Turns a wait that ended without a dialog into an assertion failure that names the class.
        return dialog ?: throw AssertionError("no ${cls.simpleName} shown")
    }

    /** The row of [dialog]'s list whose text view [textId] reads [text], once listed. */
    private fun row(dialog: Dialog, textId: Int, text: String): View {
        // The RecyclerView is looked up once, and only its rows are awaited.
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        var row: View? = null
        // The returned row is the item view that contains the matching text view, so sub-views
        // such as item_layout and nav_layout can be reached from it. The cast assumes the view
        // with textId is a TextView.
        runUntil { row = list.all().firstOrNull { it.id == textId && (it as TextView).text.toString() == text }?.let { list.findContainingItemView(it) }; row != null }
        return row ?: throw AssertionError("no row $text")
    }

    @Test
    fun aDayPickedInTheCalendarTakesTheListBackToThatDay() {
        val zone = ZoneId.systemDefault()
        // Example: if today is the 10th, day is the 8th and the older clip falls at noon on the
        // 7th, while today's clip is one minute old. After the 8th is picked, the list must hold
        // only the clip from the 7th.
        val day = LocalDate.now(zone).minusDays(2)
        val today = AlbumHandlers.addClip(server, yard.did, System.currentTimeMillis() - 60_000, 6, ByteArray(64))
        val older = AlbumHandlers.addClip(server, yard.did,
            day.minusDays(1).atTime(LocalTime.NOON).atZone(zone).toInstant().toEpochMilli(), 6, ByteArray(64))
        // Both clips must show before the day is picked, so the later loss of today's clip comes
        // from the pick.
        val playback = openEventList(2)
        playback.requireView().findViewById<View>(R.id.btn_calendar).performClick()
        var calendar: MaterialCalendarView? = null
        runUntil {
            // The calendar dialog is a child of the playback fragment and exposes its calendar as
            // materialCalendarView; the wait repeats until both are found.
            calendar = playback.childFragmentManager.fragments.filterIsInstance<CalendarDialogFragment>().firstOrNull()?.materialCalendarView
            calendar != null
        }
        // Moves the calendar to the day's month first. This matters when two days back is in the
        // previous month, for example when today is the 1st.
        calendar!!.setCurrentDate(day)
        // The day cell is found by its number among enabled text views only, and first throws if
        // none matches.
        calendar!!.all().first { it is TextView && it.isEnabled && it.text.toString() == day.dayOfMonth.toString() }.performClick()
        // The list starts at the picked day (its midnight): the clips from before it, not today's.
        runUntil { listed(playback) == listOf(older) }
        assertEquals(listOf(older), listed(playback))
        // Checked apart from the equality above, for a clearer failure when today's clip is the
        // one that stays.
        assertEquals(false, listed(playback).contains(today))
    }

    @Test
    fun anEventTypePickedInTheFilterListsOnlyItsClips() {
        // The clip expected to survive the animal row's filter is of type 6 and the other is of
        // type 5; they are 60 and 120 seconds old.
        val animal = AlbumHandlers.addClip(server, yard.did, System.currentTimeMillis() - 60_000, 6, ByteArray(64))
        AlbumHandlers.addClip(server, yard.did, System.currentTimeMillis() - 120_000, 5, ByteArray(64))
        val playback = openEventList(2)
        playback.requireView().findViewById<View>(R.id.btn_filter).performClick()
        val filter = shown(BottomMultipleCheckWithEnableItemDialog::class.java)
        // Ticks the animal row through its item_layout without opening its nav_layout, then
        // confirms the filter.
        row(filter, R.id.title_text_view, playback.getString(R.string.G350_image_animal_title)).findViewById<View>(R.id.item_layout).performClick()
        filter.findViewById<View>(R.id.confirm_button).performClick()
        runUntil { listed(playback) == listOf(animal) }
        assertEquals(listOf(animal), listed(playback))
    }
    @Test
    fun theFilesButtonOpensTheCamerasAlbumWhoseCalendarListsAPickedDaysClips() {
        val zone = ZoneId.systemDefault()
        val day = LocalDate.now(zone).minusDays(2)
        val today = AlbumHandlers.addClip(server, yard.did, System.currentTimeMillis() - 60_000, 6, ByteArray(64))
        // The day's clip lies at noon two days back, for example on the 8th when today is the
        // 10th. Picking the 8th must leave it alone in the list, without today's clip.
        val ofTheDay = AlbumHandlers.addClip(server, yard.did, day.atTime(LocalTime.NOON).atZone(zone).toInstant().toEpochMilli(), 6, ByteArray(64))
        // The camera hands its videos over (the files button shows), the phone's media permission granted.
        CameraHandlers.resourcesOf(server, yard.did)["support_SDvideo_download"] = "1"
        // Only the fragment's root view is kept, and the files button is found in it.
        val playback = PlaybackFromMain.openPlayback(CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), yard.name)).requireView()
        val files = playback.findViewById<View>(R.id.btn_files)
        // The button's visibility is awaited before the click instead of being assumed.
        runUntil { files.visibility == View.VISIBLE }
        // Granted before the click, so the media permission state is already set when the button
        // handles the press.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.PERMISSIONS_MEDIA_GROUP)
        files.performClick()
        // Takes the album activity that the click started.
        val album = DashboardFromMain.next(AlbumActivity::class.java)
        // Flattens the fragment tree depth first, each parent before its children, so nested list
        // fragments are reached.
        fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
        // Reads the first RecyclerView of the first resumed album list fragment. Items whose
        // userData is not GalleryData are dropped, and a missing adapter gives an empty list.
        fun clips(): List<String> = fragments(album.supportFragmentManager.fragments).filterIsInstance<AlbumListFragment>()
            .firstOrNull { it.isResumed }?.view?.all()?.filterIsInstance<RecyclerView>()?.firstOrNull()?.adapter
            .let { it as? BaseQuickAdapter<*, *> }?.data.orEmpty().mapNotNull { ((it as? ItemEntity<*>)?.userData as? GalleryData)?.videoName }
        // Compared as sets because only membership matters before the pick; the check after the
        // pick compares the exact list.
        runUntil { clips().toSet() == setOf(today, ofTheDay) }
        assertEquals(setOf(today, ofTheDay), clips().toSet())
        // The page's title opens its calendar; the day picked there.
        val page = fragments(album.supportFragmentManager.fragments).filterIsInstance<ViewPagerWithTabFragment>().first()
        page.requireView().findViewById<View>(R.id.tvTitle).performClick()
        var calendar: MaterialCalendarView? = null
        runUntil {
            // This calendar dialog is the commonui class, not the playback one imported above. Its
            // MaterialCalendarView is found by walking its views.
            calendar = page.childFragmentManager.fragments.filterIsInstance<com.drabevan.commonui.dialog.CalendarDialogFragment>().firstOrNull()
                ?.view?.all()?.filterIsInstance<MaterialCalendarView>()?.firstOrNull()
            calendar != null
        }
        // The same month move and day-cell pick as in the playback calendar test.
        calendar!!.setCurrentDate(day)
        calendar!!.all().first { it is TextView && it.isEnabled && it.text.toString() == day.dayOfMonth.toString() }.performClick()
        runUntil { clips() == listOf(ofTheDay) }
        assertEquals(listOf(ofTheDay), clips())
    }

    @Test
    fun packagePicksLeftWithACancelledFilterAreNotShownWhenItOpensAgain() {
        // A camera of another model, made per call with a unique did.
        val porch = Camera("lumi.cam.album.package." + System.nanoTime(), "lumi.camera.agl003", "Porch")
        val playback = PlaybackFromMain.openPlayback(CameraFromMain.openCamera(CameraFromMain.openList(server, home, porch), porch.name))
        // Only the timeline is awaited, because this test uses the filter dialog without the event
        // list.
        runUntil { playback.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is AlbumPlaybackTimelineFragment } }
        val packages = playback.getString(R.string.G5_package_notice_title)
        playback.requireView().findViewById<View>(R.id.btn_filter).performClick()
        val filter = shown(BottomMultipleCheckWithEnableItemDialog::class.java)
        // The package row's way on: package detection ticked there and confirmed, then the filter cancelled.
        row(filter, R.id.title_text_view, packages).findViewById<View>(R.id.nav_layout).performClick()
        val picker = shown(BottomMultiFaceCheckDialog::class.java)
        // Package detection is ticked in the picker, and the picker's confirm brings the filter
        // dialog back.
        row(picker, R.id.tvTitle, playback.getString(R.string.lm_lumi_camera_detail_has_package_detection)).performClick()
        picker.findViewById<View>(R.id.confirm).performClick()
        // The filter must be showing again before its cancel can be pressed.
        runUntil { filter.isShowing }
        filter.findViewById<View>(R.id.cancel_button).performClick()
        // Waiting until it is hidden keeps shown from returning this same dialog for the reopened
        // filter.
        runUntil { !filter.isShowing }
        // Opened again, the package row reads as the album's filter stands: none picked.
        playback.requireView().findViewById<View>(R.id.btn_filter).performClick()
        val again = shown(BottomMultipleCheckWithEnableItemDialog::class.java)
        val picked = row(again, R.id.title_text_view, packages).findViewById<TextView>(R.id.nav_text_view)
        // The nav text is compared with the app's own string resource, not with fixed text.
        assertEquals(playback.getString(R.string.device_all_close), picked.text.toString())
    }

    @Test
    fun aFacePickedInTheFilterListsOnlyTheClipsShowingIt() {
        // Both faces belong to the home and this camera; addFace needs the user kept in
        // logInWithAHome.
        val ann = FaceHandlers.addFace(server, user, home, yard.did, "Ann")
        val bob = FaceHandlers.addFace(server, user, home, yard.did, "Bob")
        val now = System.currentTimeMillis()
        // Clips 60, 90 and 120 seconds old list as withAnn, withBoth, then the clip with no face,
        // which must drop out once Ann is picked.
        val withAnn = AlbumHandlers.addClip(server, yard.did, now - 60_000, 7, ByteArray(64), longArrayOf(ann))
        // A clip showing both is listed (its row names them) and kept by the filter of one.
        val withBoth = AlbumHandlers.addClip(server, yard.did, now - 90_000, 7, ByteArray(64), longArrayOf(ann, bob))
        AlbumHandlers.addClip(server, yard.did, now - 120_000, 7, ByteArray(64))
        // All three clips must be listed before filtering, so the later drop comes from the
        // filter.
        val playback = openEventList(3)
        playback.requireView().findViewById<View>(R.id.btn_filter).performClick()
        val filter = shown(BottomMultipleCheckWithEnableItemDialog::class.java)
        // The faces' row (type 7) ticked, then its way on to the faces: the camera's and the home's named faces.
        val faces = row(filter, R.id.title_text_view, playback.getString(R.string.G5_preview_device_motion))
        // item_layout ticks the faces row, and nav_layout opens its face picker.
        faces.findViewById<View>(R.id.item_layout).performClick()
        faces.findViewById<View>(R.id.nav_layout).performClick()
        val picker = shown(BottomMultiFaceCheckDialog::class.java)
        // Ann's row is clicked as a whole. The picker's confirm then returns to the filter, whose
        // confirm applies the pick.
        row(picker, R.id.tvTitle, "Ann").performClick()
        picker.findViewById<View>(R.id.confirm).performClick()
        filter.findViewById<View>(R.id.confirm_button).performClick()
        runUntil { listed(playback) == listOf(withAnn, withBoth) }
        assertEquals(listOf(withAnn, withBoth), listed(playback))
    }
}
