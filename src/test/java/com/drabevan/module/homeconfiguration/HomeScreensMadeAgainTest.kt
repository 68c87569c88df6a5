/*
 * Checks, under Robolectric, that a theme preview page and two guide dialogs come back after their
 * screen is recreated. Each test builds a plain FragmentActivity, adds the fragment or shows the
 * dialog, and idles the main looper so queued fragment work runs. It then recreates the activity,
 * idles again and looks up the restored fragment through the new activity's fragment manager. It
 * ends by pausing, stopping and destroying the activity.
 */
package com.drabevan.module.homeconfiguration

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabevan.module.homeconfiguration.base.BaseBottomSheetDialog
import com.drabevan.module.homeconfiguration.base.DialogFragmentFactory
import com.drabevan.module.homeconfiguration.ui.fragment.HomePanelThemePreviewFragment
import com.drabevan.module.homeconfiguration.ui.widget.NewCardGuideDialog
import com.drabevan.module.homeconfiguration.ui.widget.PanelShareGuideDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home module's pages and dialogs while the phone is turned: the screen made again shows them as they were. */
@RunWith(RobolectricTestRunner::class)
class HomeScreensMadeAgainTest {

    @Test
    fun theThemePreviewKeepsItsImagesWhenTheScreenIsMadeAgain() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // commitNow adds the fragment at once, and the "preview" tag is how the recreated screen's
        // copy is found below.
        screen.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HomePanelThemePreviewFragment(arrayListOf("https://example.invalid/a.png", "https://example.invalid/b.png")), "preview")
            .commitNow()
        // The fragment manager rebuilds the preview as a new instance, so the indicator only reads
        // right if the image list survives the saved state.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Lookup goes through the new activity; the instance created above belongs to the
        // destroyed one.
        val preview = screen.get().supportFragmentManager.findFragmentByTag("preview") as HomePanelThemePreviewFragment
        // Expects the first of the two images, so the restored page still knows there are two.
        assertEquals("1/2", preview.requireView().findViewById<TextView>(R.id.tvIndicator).text.toString())
        screen.pause().stop().destroy()
    }

    @Test
    fun theNewCardGuideOutlivesARecreatedScreenAndItsConfirmClosesIt() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        NewCardGuideDialog {}.show(screen.get())
        // Showing a dialog fragment commits asynchronously, so the looper must idle before the
        // guide exists to be saved.
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = screen.get().supportFragmentManager
        // single fails if recreation left no guide or more than one.
        val guide = fragments.fragments.single { it is NewCardGuideDialog }
        // Its action went with the old screen: confirm closes it.
        guide.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Null here means the confirm tap dismissed the restored guide.
        assertNull(fragments.fragments.firstOrNull { it is NewCardGuideDialog })
        screen.pause().stop().destroy()
    }

    @Test
    fun thePanelShareGuideOutlivesARecreatedScreenAndItsConfirmClosesIt() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // On a phone the home page shows the guide in a bottom sheet.
        DialogFragmentFactory.getDialogFragment(false).show(screen.get(), PanelShareGuideDialog {},
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The guide is a child of the sheet, not of the activity, so the sheet is found first and
        // its child manager is searched next.
        val sheet = screen.get().supportFragmentManager.fragments.single { it is BaseBottomSheetDialog }
        val guide = sheet.childFragmentManager.fragments.single { it is PanelShareGuideDialog }
        // Its action went with the old screen: Got it closes it.
        guide.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheet.childFragmentManager.fragments.firstOrNull { it is PanelShareGuideDialog })
        // Leaves the activity destroyed so nothing carries into the next test.
        screen.pause().stop().destroy()
    }
}
