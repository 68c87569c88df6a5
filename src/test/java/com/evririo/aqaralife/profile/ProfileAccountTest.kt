/*
 * Drives the account page reached from the Profile tab's avatar after log-in, each test logging in
 * afresh against one cloud server. Nickname changes go through an input dialog, and the user's
 * cloud record is read back through ProfileHandlers.userOf. The avatar test registers a crop
 * activity in the shadow package manager, then answers the gallery pick and the crop with
 * receiveResult in that order. The last test builds the page itself so it can recreate it while
 * the picture choice is open.
 */
package com.evririo.aqaralife.profile

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cloud.CloudServer
import cloud.ProfileHandlers
import com.drabevan.external.utils.TIME
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import com.evririo.aqaralife.R
import com.evririo.aqaralife.profile.ui.PhotoPickDialog
import com.evririo.aqaralife.profile.ui.ProfileContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The account page from the app's start (the Profile tab's avatar): a new nickname is reported to the
 * cloud and shown, an empty one is refused with the page's prompt; a picture picked from the gallery
 * and cropped is uploaded as the avatar.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAccountTest {

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    /** Logs in and opens the account page from the Profile tab's avatar; returns (user, page). */
    private fun accountPage(): Pair<String, ProfileContainerActivity> {
        val user = AppSession.logIn(server)
        MainTabs.open(R.id.tab_profile).findViewById<View>(R.id.profile_avatar).performClick()
        val page = MainTabs.follow(ProfileContainerActivity::class.java)
        // The container activity picks the page from this extra; the account page must be the one
        // asked for.
        assertEquals(ProfileContainerActivity.PAGE_ACCOUNT, page.intent.getStringExtra(ProfileContainerActivity.EXTRA_PAGE))
        return user to page
    }

    @Test
    fun aNewNicknameIsReportedAndShownAndAnEmptyOneRefused() {
        val (user, page) = accountPage()
        // Each call taps the row again and fills the newest dialog, so a second call needs the
        // row's tap filter to have passed.
        fun typeNickname(text: String) {
            page.findViewById<View>(R.id.rowNickname).performClick()
            runUntil { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.et_dialog_input) != null }
            val popup = ShadowDialog.getLatestDialog()
            popup.findViewById<EditText>(R.id.et_dialog_input).setText(text)
            popup.findViewById<TextView>(R.id.tv_dialog_input_confirm).performClick()
        }

        // Input of only spaces counts as empty: the page's prompt is shown and the cloud record
        // gets no nickName.
        typeNickname("   ")
        runUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.edit_name_prompt) }
        assertEquals(page.getString(R.string.edit_name_prompt), ShadowToast.getTextOfLatestToast())
        assertTrue(!ProfileHandlers.userOf(server, user).has("nickName"))

        Thread.sleep(TIME) // the row takes no second tap within its filter's window
        typeNickname("Robin")
        val shown = page.findViewById<TextView>(R.id.valueNickname)
        // The shown value is awaited first, then the cloud record is checked for the same name.
        runUntil { shown.text == "Robin" }
        assertEquals("Robin", shown.text.toString())
        assertEquals("Robin", ProfileHandlers.userOf(server, user).get("nickName").asString)
    }

    @Test
    fun aPickedAndCroppedPictureIsUploadedAsTheAvatar() {
        val (user, page) = accountPage()
        // a crop app on the phone
        val crop = Intent("com.android.camera.action.CROP")
        val cropApp = ComponentName("com.example.crop", "com.example.crop.Crop")
        shadowOf(page.packageManager).addActivityIfNotPresent(cropApp)
        shadowOf(page.packageManager).addIntentFilterForActivity(cropApp, IntentFilter(crop.action).apply { addDataType("image/*") })

        page.findViewById<View>(R.id.profileAvatar).performClick()
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_pick_album) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_pick_album).performClick()

        // the gallery answers with a picture
        val pick = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // A 64-byte temporary file, bytes 0 to 63, serves as the picked picture.
        val picture = File.createTempFile("gallery", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Delivers RESULT_OK with the file's Uri to the page as the reply to that exact intent.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        // the crop app writes the cropped picture where it is asked to
        var started: Intent? = null
        runUntil { started = shadowOf(page).nextStartedActivity; started != null }
        // If no crop starts, the failure message carries the latest toast text.
        val cropping = started ?: throw AssertionError("no crop started: " + ShadowToast.getTextOfLatestToast())
        assertEquals(crop.action, cropping.action)
        @Suppress("DEPRECATION")
        val output = cropping.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        page.contentResolver.openOutputStream(output)!!.use { it.write(ByteArray(32) { 7 }) }
        // The result intent is empty, so the page has to read the picture from the output Uri it
        // chose.
        shadowOf(page).receiveResult(cropping, Activity.RESULT_OK, Intent())

        // The upload is finished once the user's cloud record holds avatarUrl.
        runUntil { ProfileHandlers.userOf(server, user).has("avatarUrl") }
        val url = ProfileHandlers.userOf(server, user).get("avatarUrl").asString
        assertTrue(url, url.contains("avatars/"))
    }

    /** The choice of a picture open as the phone is turned: the page made again shows it, and Cancel closes it. */
    @Test
    fun thePictureChoiceOutlivesARecreatedPageAndCancelClosesIt() {
        AppSession.logIn(server)
        MainTabs.open(R.id.tab_profile).findViewById<View>(R.id.profile_avatar).performClick()
        // The page is built from the intent Main started, keeping the controller so the test can
        // recreate it.
        val screen = Robolectric.buildActivity(ProfileContainerActivity::class.java, MainTabs.nextStarted()).setup()
        // Runs the main looper's pending work so the page is fully shown before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        screen.get().findViewById<View>(R.id.profileAvatar).performClick()
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_pick_album) != null }

        // Destroys and rebuilds the activity; the fragment manager restores the picture-choice
        // sheet.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = screen.get().supportFragmentManager
        // single() also checks that restoring did not leave two sheets.
        val sheet = fragments.fragments.single { it is PhotoPickDialog }
        sheet.requireView().findViewById<View>(R.id.tv_pick_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancel must remove the sheet from the fragment manager, not just hide it.
        assertNull(fragments.fragments.firstOrNull { it is PhotoPickDialog })
        // Ends the controller's lifecycle so the activity does not outlive the test.
        screen.pause().stop().destroy()
    }
}
