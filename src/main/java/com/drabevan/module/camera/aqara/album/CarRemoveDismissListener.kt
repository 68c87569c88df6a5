/*
 * Click handler that just dismisses the dialog, ignoring the input string.
 */
package com.drabevan.module.camera.aqara.album

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener

class CarRemoveDismissListener : OnClickListener {
    override fun onClick(fragment: DialogFragment, input: String?) {
        fragment.dismiss()
    }
}
