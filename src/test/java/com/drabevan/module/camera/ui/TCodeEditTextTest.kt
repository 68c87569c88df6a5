package com.drabevan.module.camera.ui

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A code box of the camera's password dialog keeps one character: the one typed last. */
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
}
