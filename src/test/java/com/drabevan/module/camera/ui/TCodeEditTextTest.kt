package com.drabevan.module.camera.ui

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The camera's password dialog: a code box keeps one character, the one typed last, and the dialog opens on its plain hint. */
@RunWith(RobolectricTestRunner::class)
class TCodeEditTextTest {

    @Test
    fun aCharacterTypedAfterAPlusSignTakesItsPlace() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val box = TCodeEditText(activity)
        box.setText("+")
        box.text!!.append("5")
        assertEquals("5", box.text.toString())
    }

    /** The dialog given both hints before it is shown opens on the plain hint, not the error. */
    @Test
    fun theDialogOpensOnThePlainHint() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CameraPasswordFullScreenDialogFragment()
        dialog.setNormalSubTitle("Enter the password")
        dialog.setWrongSubTitle("Wrong password")
        dialog.showNow(activity.supportFragmentManager, null)
        assertEquals("Enter the password", dialog.passwordLayout.infoView.text.toString())
    }
}
