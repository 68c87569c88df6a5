/*
 * Dialog click handler that only dismisses the given dialog, with the input string unused.
 */
package com.drabevan.module.camera.aqara.album

import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.dialog.OnClickListener

class CarEditorDismissListener : OnClickListener {
    override fun onClick(fragment: DialogFragment, input: String?) {
        fragment.dismiss()
    }
}
