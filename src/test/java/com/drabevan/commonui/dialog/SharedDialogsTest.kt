package com.drabevan.commonui.dialog

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabevan.commonui.R
import com.drabevan.commonui.dialog.wheel.picker.SinglePickerRecyclerWheelDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The shared dialogs open and hand what the user picked to their listeners. */
@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun pickerReturnsPickedItemOnConfirm() {
        val picker = SinglePickerRecyclerWheelDialog(activity, "Repeat", listOf("Once", "Daily", "Weekly"))
        var picked: String? = null
        var pickedIndex = -1
        picker.setOnContentPickListener { picked = it }
        picker.setOnIndexPickListener { pickedIndex = it }
        picker.show()
        assertTrue(picker.dialog.isShowing)
        assertEquals("Repeat", picker.dialog.findViewById<TextView>(R.id.tv_dialog_title).text.toString())

        picker.selectIndex(2)
        ShadowLooper.idleMainLooper()
        picker.dialog.findViewById<TextView>(R.id.tv_confirm).performClick()

        assertEquals("Weekly", picked)
        assertEquals(2, pickedIndex)
    }

    @Test
    fun alertDialogReportsCheckboxChoiceWithLeftButton() {
        var checked: Boolean? = null
        val dialog = CustomAlertDialog.Builder(activity)
            .title("Delete camera")
            .content("The camera is removed from the home.")
            .setCheckboxContent("Also delete its recordings")
            .addCheckBoxLeftListener("Delete", object : CustomAlertDialog.OnCheckBoxDialogLeftClickListener {
                override fun onDialogLeftClick(view: View?, isChecked: Boolean, dialog: Dialog?) {
                    checked = isChecked
                }
            })
            .setRight("Cancel")
            .build()
        dialog.show(activity)
        assertTrue(dialog.isShowing)
        assertEquals("Delete camera", dialog.findViewById<TextView>(R.id.tv_title).text.toString())

        dialog.findViewById<View>(R.id.layout_dialog_checkbox).performClick()
        dialog.findViewById<View>(R.id.tv_dialog_left).performClick()
        assertEquals(true, checked)
    }

    @Test
    fun renameDialogReturnsTypedNameAndRefusesBlank() {
        var named: String? = null
        val dialog = CustomRenameDialog(activity)
        dialog.setConfirmListener { d, name -> named = name; d.dismiss() }
        dialog.show()
        val field = dialog.findViewById<EditText>(R.id.ed_rename)
        val confirm = dialog.findViewById<TextView>(R.id.tvRight)

        field.setText("   ")
        assertFalse("a blank name can be confirmed", confirm.isEnabled)
        field.setText("Living room")
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Living room", named)
        assertFalse(dialog.isShowing)
    }
}
