/*
 * Each test builds a dialog on a FragmentActivity, drives it with performClick, and uses
 * ShadowLooper.idleMainLooper to run work queued on the main looper before asserting. Plain
 * dialogs are checked for their values reaching their listeners. Dialog fragments are checked for
 * surviving a recreate or a save-and-restore of their screen, with their confirm still closing
 * them afterwards. dayCell locates a calendar day's cell by its text.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.drabevan.commonui.R
import com.drabevan.commonui.dialog.wheel.picker.SinglePickerRecyclerWheelDialog
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener
import com.drabevan.sdk.device.function.common.widgets.dialogs.BottomTextContentDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/** The shared dialogs open and hand what the user picked to their listeners. */
@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest {

    /**
     * Built again for every test, since JUnit creates a new instance per test method.
     */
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

        // Index 2 is "Weekly". Idling the looper lets the selection settle before confirm reads
        // it.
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

        // Clicking the checkbox's layout toggles the box to checked before the left button reports
        // it.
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

        // Spaces only: confirm stays disabled, and the keyboard's Done must not confirm either.
        // The assert messages describe the failure.
        field.setText("   ")
        assertFalse("a blank name can be confirmed", confirm.isEnabled)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        ShadowLooper.idleMainLooper()
        assertNull("Done confirms a blank name", named)
        field.setText("Living room")
        assertTrue(confirm.isEnabled)
        // The listener dismisses the dialog, so after the click it is no longer showing.
        confirm.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Living room", named)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun imageAlertDialogShowsItsContent() {
        val dialog = CustomerAlertDialogWithImage.Builder(activity).apply { content = "Firmware 2.1 is ready." }.build()
        dialog.show()
        // BaseDialog's frame has the id content too; the text view is inside the frame's child.
        val body = dialog.findViewById<ViewGroup>(R.id.content).getChildAt(0)
        assertEquals("Firmware 2.1 is ready.", body.findViewById<TextView>(R.id.content).text.toString())
    }

    @Test
    fun editDialogKeepsLengthLimitWhenTypingAtStart() {
        val field = ClearableEditDialog.Builder(activity).setMaxLength(5).create().editText
        field.setText("abcde")
        field.setSelection(0)
        field.text!!.insert(0, "x")
        // The field is already at the limit of 5, so the insert at the start is refused: the text
        // stays "abcde" rather than becoming "xabcd".
        assertEquals("abcde", field.text.toString())
    }

    @Test
    fun calendarReturnsTappedDayAndDisablesDaysNotListed() {
        val first = LocalDate.now().withDayOfMonth(1)
        // Noon of the first of the current month, in the system zone, as epoch milliseconds. It is
        // the only date passed to show.
        val noon = first.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        var picked: CalendarDay? = null
        val dialog = CalendarDialogFragment()
        dialog.setOnDateSelectedListener(object : CalendarDialogFragment.OnDateSelectedListener {
            override fun onDialogDateLive() {}
            override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                picked = date
            }
        })
        dialog.show(activity.supportFragmentManager, listOf(noon))
        ShadowLooper.idleMainLooper()
        val calendar = dialog.requireView().findViewById<MaterialCalendarView>(R.id.widget_calendar)

        // Only the listed day's cell is enabled, so day 2 must be disabled.
        assertFalse("a day that is not listed can be picked", dayCell(calendar, 2).isEnabled)
        dayCell(calendar, 1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(CalendarDay.from(first), picked)
        // Picking a day also dismisses the dialog fragment.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun updateDialogOutlivesARecreatedScreen() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        UpdateDialog({}, {}).title("Version 2.1").rightBtnText("Update").show(controller.get())
        ShadowLooper.idleMainLooper()

        // Recreation destroys the activity, and the FragmentManager has to bring the dialog back.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is UpdateDialog })
    }

    @Test
    fun validateConfirmDialogOutlivesARestoredProcessAndItsConfirmClosesIt() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ValidateConfirmDialog.Builder(controller.get().supportFragmentManager).setTitle("Delete home").show()
        ShadowLooper.idleMainLooper()
        val state = Bundle()
        controller.saveInstanceState(state).pause().stop().destroy()

        // The process is gone: the screen comes back from its saved state, the listeners did not.
        val restored = Robolectric.buildActivity(FragmentActivity::class.java).setup(state)
        ShadowLooper.idleMainLooper()
        val fragments = restored.get().supportFragmentManager
        val dialog = fragments.fragments.single { it is ValidateConfirmDialog } as ValidateConfirmDialog
        assertEquals("Delete home", dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        // The test types "home" before confirming. The dialog must close even though the restored
        // instance lost its listeners.
        dialog.requireView().findViewById<EditText>(R.id.edit_text).setText("home")
        dialog.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(fragments.fragments.firstOrNull { it is ValidateConfirmDialog })
    }

    @Test
    fun bottomTextContentDialogOutlivesARecreatedScreenAndItsConfirmClosesIt() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        BottomTextContentDialog.Builder().setTitle("Replacement failed").setContent("Try again later.")
            .setConfirmBtn("Got it", OnItemClickListener { _, dialog -> (dialog as BottomTextContentDialog).dismiss() })
            .build().show(controller.get().supportFragmentManager, "Error-Replace-Dialog")
        ShadowLooper.idleMainLooper()

        controller.recreate()
        ShadowLooper.idleMainLooper()
        val fragments = controller.get().supportFragmentManager
        val dialog = fragments.fragments.single { it is BottomTextContentDialog } as BottomTextContentDialog
        assertEquals("Replacement failed", dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        // Only a confirm button was set, so cancel stays hidden after recreation.
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.tv_cancel).visibility)
        dialog.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(fragments.fragments.firstOrNull { it is BottomTextContentDialog })
    }

    /**
     * Starts from child 1 and treats each later child as a LinearLayout row of TextView cells. The
     * first cell whose text equals the day number is returned.
     */
    private fun dayCell(calendar: MaterialCalendarView, day: Int): TextView =
        (1 until calendar.childCount).flatMap { row -> (calendar.getChildAt(row) as LinearLayout).let { r -> (0 until r.childCount).map { r.getChildAt(it) as TextView } } }
            .first { it.text.toString() == day.toString() }
}
