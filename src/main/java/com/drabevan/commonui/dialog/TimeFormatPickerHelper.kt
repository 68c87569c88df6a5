/*
 * Opens an hour-and-minute picker in 12-hour or 24-hour style and reports the chosen time to block
 * as two integers plus the Dialog on screen. The style defaults to the LumiConfigWrapper setting,
 * and dialogBlock gets the dialog just before show so callers can adjust it.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.Context
import com.drabevan.module.camera.ui.dialog.wheel.picker.TimePickerDialog
import com.drabevan.external.LumiConfigWrapper

object TimeFormatPickerHelper {

    fun Context.showTimePickerDialog(
        hour: Int,
        minute: Int,
        title: String,
        is12Hour: Boolean = LumiConfigWrapper.is12HourFormat(),
        dialogBlock: (Dialog) -> Unit = {},
        block: (Int, Int, Dialog) -> Unit
    ) {
        if (is12Hour) {
            val dialog = Hour12AndNotSetDialog(this)
            dialog.notSet.removeLastOrNull()
            dialog.setTitle(title)
            dialog.set24Time(hour, minute)
            dialog.setCyclic(false, true, true)
            // Takes the first component of each picked value, and a missing or non-numeric one
            // becomes 0.
            dialog.setOn24TimeHourListener { _, hours, min ->
                block(hours?.first?.toIntOrNull() ?: 0, min?.first?.toIntOrNull() ?: 0, dialog)
            }

            dialogBlock(dialog)
            dialog.show()
        } else {
            // The kit's hour-and-minute picker (type 1) is camera's TimePickerDialog; its minute
            // wheel is set by setSecondIndex.
            val utcDialog = TimePickerDialog(this, title, true, TimePickerDialog.TYPE_HOUR_MINUTE)
            utcDialog.setHourIndex(hour)
            utcDialog.setSecondIndex(minute)
            utcDialog.setTimePickListener(object : TimePickerDialog.OnTimePickListener {
                override fun onTimePick(hour: String?, minute: String?) {
                    // Hour and minute arrive as strings, so "07" gives 7, while null or a
                    // non-number gives 0.
                    block(hour?.toIntOrNull() ?: 0, minute?.toIntOrNull() ?: 0, utcDialog.dialog)
                }
            })
            dialogBlock(utcDialog.dialog)
            utcDialog.show()
        }
    }
}
