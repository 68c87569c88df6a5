package com.drabevan.module.camera.component

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.drabevan.module.camera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The camera's paged guide dialog while the phone is turned: the screen made again shows it with its pages. */
@RunWith(RobolectricTestRunner::class)
class ViewPageGuideDialogTest {

    @Test
    fun theGuideKeepsItsPagesWhenTheScreenIsMadeAgain() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ViewPageGuideDialog(listOf(R.layout.uplus_box_photo_item, R.layout.uplus_box_photo_item))
            .show(screen.get().supportFragmentManager, "guide")
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val guide = screen.get().supportFragmentManager.findFragmentByTag("guide") as ViewPageGuideDialog
        val pages = guide.requireView().findViewById<ViewPager>(R.id.vp)
        assertEquals(2, pages.adapter!!.count)
        // Its listener went with the old screen: confirm on the last page closes it.
        val confirm = guide.requireView().findViewById<View>(R.id.btn_confirm)
        confirm.performClick()
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("guide"))
        screen.pause().stop().destroy()
    }
}
