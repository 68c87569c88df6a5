package com.drabevan.module.camera.setting.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.drabevan.module.camera.R
import com.drabevan.module.camera.setting.dialog.BottomSingleCheckWithEnableItemDialog.Choice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The camera settings' single-choice sheet with rows that can be turned off, as the doorbell's work modes use it. */
@RunWith(RobolectricTestRunner::class)
class BottomSingleCheckWithEnableItemDialogTest {

    /** A row turned off shows its title and its description in grey. */
    @Test
    fun aRowTurnedOffIsGrey() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val stay = Choice("Stay", "2", "Stays awake", false, false)
        val dialog = BottomSingleCheckWithEnableItemDialog.Builder(activity).setTitle("Work mode").setChoices(mutableListOf(stay)).build()
        val binder = BottomSingleCheckWithEnableItemDialog.ChoiceItemViewBinder {}
        val row = binder.onCreateViewHolder(LayoutInflater.from(activity), dialog.recyclerView)
        binder.onBindViewHolder(row, stay)
        val grey = activity.resources.getColor(R.color.color_C5C5C5)
        assertEquals(grey, row.titleView.currentTextColor)
        assertEquals(grey, row.subTitleView.currentTextColor)
    }
}
